package com.fenbedex.android.motscaches;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected(...) moves the pager, to the index given by tab.getPosition(). The other two callbacks do nothing.
 */
class TabSelectionListener implements TabLayout.OnTabSelectedListener {


        final AfficherDorvoVan cache;
        final ViewPager pager;

        TabSelectionListener(AfficherDorvoVan cache, ViewPager pager) {

                this.cache = cache;
                this.pager = pager;

                }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
                }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
                }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
                }
        }
