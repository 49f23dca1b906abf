package dorvoVan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs DorvoVan.CREATOR by calling the package-private DorvoVan(Parcel) constructor.
 */
final class DorvoVanCreator implements Parcelable.Creator<DorvoVan>
{
	@Override
	public DorvoVan createFromParcel(Parcel in) {
		return new DorvoVan(in);
	}

	@Override
	public DorvoVan[] newArray(int size) {
		return new DorvoVan[size];
	}
}
