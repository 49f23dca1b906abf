/*
 * Parcel creator rebuilding a Lettre from its Parcel constructor and allocating Lettre arrays.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;

final class LettreCreator implements Parcelable.Creator<Lettre>
{
	@Override
	public Lettre createFromParcel(Parcel in) {
		return new Lettre(in);
	}

	@Override
	public Lettre[] newArray(int size) {
		return new Lettre[size];
	}
}
