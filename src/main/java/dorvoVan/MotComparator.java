/*
 * Orders words by comparing their getConvertedValue results with compareTo.
 */
package dorvoVan;

import java.util.Comparator;

class MotComparator implements Comparator<Mot> {
	@Override     
	public int compare(Mot leMot, Mot unAutreMot)     {          
		return leMot.getConvertedValue().compareTo(unAutreMot.getConvertedValue());     
	}
}
