package com.fenbedex.android.motscaches;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Only b(...) moves the pager, to the index given by tab.c(). The other two callbacks do nothing.
 */
class TabSelectionListener implements TabLayout.c_2 {


        final AfficherDorvoVan cache;
        final ViewPager pager;

        TabSelectionListener(AfficherDorvoVan cache, ViewPager pager) {

                this.cache = cache;
                this.pager = pager;

                }

        @Override
        public void b(TabLayout.f tab) {
                pager.setCurrentItem(tab.c());
                }

        @Override
        public void a(TabLayout.f tab) {
                }

        @Override
        public void c(TabLayout.f tab) {
                }
        }
