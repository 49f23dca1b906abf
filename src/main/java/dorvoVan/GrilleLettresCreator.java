/*
 * Parcel creator that rebuilds a GrilleLettres through its Parcel constructor and allocates
 * GrilleLettres arrays.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;

final class GrilleLettresCreator implements Parcelable.Creator<GrilleLettres>
{
	@Override
	public GrilleLettres createFromParcel(Parcel in) {
		return new GrilleLettres(in);
	}

	@Override
	public GrilleLettres[] newArray(int size) {
		return new GrilleLettres[size];
	}
}
