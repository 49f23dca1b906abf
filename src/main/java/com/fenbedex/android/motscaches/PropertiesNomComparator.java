package com.fenbedex.android.motscaches;

import java.util.Comparator;
import java.util.Properties;

/**
 * Orders Properties by their Nom entry. Both entries need a Nom value.
 */
class PropertiesNomComparator implements Comparator<Properties> {


        @Override
        public int compare(Properties first, Properties second) {

                // Trier sur le nom alphabétique

                String firstName = first.getProperty("Nom");
                // String.compareTo compares UTF-16 code units, so the order is case-sensitive:
                // "Zoo" sorts before "arbre".
                String secondName = second.getProperty("Nom");

                // Return whatever the compareTo method returns.

                // Return <0 if the this string sorts before the other string.
                // Return >0 if the other string sorts before the this string.
                // Return 0 if the two strings occupy the same place.

                return firstName.compareTo(secondName);

        	}

	}
