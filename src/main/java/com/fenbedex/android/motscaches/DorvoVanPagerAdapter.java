/*
 * Two-page FragmentPagerAdapter: page 0 is a DorvoVanFragment and page 1 is a ListeMotsFragment.
 * Each fragment returned by instantiateItem is kept in a SparseArray keyed by position, so
 * getFragment(pos) gives callers the live page. destroyItem removes that entry. getItem returns
 * the stored fragment if there is one and otherwise builds a new one for the position.
 */
package com.fenbedex.android.motscaches;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class DorvoVanPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {


        /**
         * Holds only pages that are currently instantiated, filled by instantiateItem and emptied
         * by destroyItem.
         */
        SparseArray<Fragment> fragments = new SparseArray<Fragment>();
        androidx.fragment.app.FragmentManager fragmentManager = null;

        public DorvoVanPagerAdapter(androidx.fragment.app.FragmentManager fm) {
                super(fm);

                fragmentManager = fm;
                }

        @Override
        public int getCount() {
                // Two pages, 0 and 1, matching the two cases in getItem(int).
                return 2;
                }

        @Override
        public Fragment getItem(int position) {

                // A fragment already stored for this position is returned as is, so no duplicate
                // is built for it.
                Fragment f = this.getFragment(position);

                if (f == null) {

                        switch (position) {
                                case 0 :

                                        return new DorvoVanFragment();

                                case 1 :

                                        return new ListeMotsFragment();

                                // Any position outside 0 and 1 gives null; getCount keeps the
                                // pager within those two.
                                default :

                                        return null;
                        		}
                		}
                else {

                        return f;
                		}
        		}

        /**
         * Returns null for a page that has not been instantiated yet or has since been destroyed.
         */
        public Fragment getFragment(int pos) {
                return fragments.get(pos);
        		}

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = this.getFragment(position);

                // Only the first call for a position goes to super.instantiateItem. Later calls return the
                // cached fragment.
                if (f == null) {
                        f = (Fragment) super.instantiateItem(container, position);
                        fragments.put(position, f);
                		}

                return f;
        		}

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
                // Drop the cache entry before delegating, so the next instantiateItem(container, position)
                // builds the fragment afresh.
                this.fragments.remove(position);

                super.destroyItem(container, position, object);
        		}
	}
