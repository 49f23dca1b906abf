package com.fenbedex.android.motscaches;

import android.view.View;

/**
 * Switches banner visibility. GONE, unlike INVISIBLE, also frees the banner's space in the layout.
 */
class BannerAdListener extends com.google.android.gms.ads.b_2 {


        final MainActivity activity;

        BannerAdListener(MainActivity activity) {

                super();

                this.activity = activity;

                }


        @Override
        public void b(int err) {
                activity.adView.setVisibility(View.GONE);
                }


        @Override
        public void L() {
                activity.adView.setVisibility(View.VISIBLE);
                }

        @Override
        public void I() {
                activity.onAdReady();
                }
	}
