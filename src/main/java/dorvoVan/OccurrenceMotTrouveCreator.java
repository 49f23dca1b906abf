/*
 * Parcel creator rebuilding an OccurrenceMotTrouve through its package-private Parcel constructor
 * and allocating arrays of it.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;

final class OccurrenceMotTrouveCreator implements Parcelable.Creator<OccurrenceMotTrouve>
{
	@Override
	public OccurrenceMotTrouve createFromParcel(Parcel in) {
		return new OccurrenceMotTrouve(in);
	}

	@Override
	public OccurrenceMotTrouve[] newArray(int size) {
		return new OccurrenceMotTrouve[size];
	}
}
