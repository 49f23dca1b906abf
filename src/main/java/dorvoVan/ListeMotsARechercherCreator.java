/*
 * Parcel creator that rebuilds a ListeMotsARechercher through its Parcel constructor and allocates
 * arrays of that type.
 */
package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;

final class ListeMotsARechercherCreator implements Parcelable.Creator<ListeMotsARechercher>
{
	@Override
	public ListeMotsARechercher createFromParcel(Parcel in) {
		return new ListeMotsARechercher(in);
	}

	@Override
	public ListeMotsARechercher[] newArray(int size) {
		return new ListeMotsARechercher[size];
	}
}
