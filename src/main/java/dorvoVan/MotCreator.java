/*
 * Parcel creator rebuilding a Mot through its Parcel constructor and allocating Mot arrays.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;

final class MotCreator implements Parcelable.Creator<Mot>
{
	@Override
	public Mot createFromParcel(Parcel in) {
		return new Mot(in);
	}

	@Override
	public Mot[] newArray(int size) {
		return new Mot[size];
	}
}
