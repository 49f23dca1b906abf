/*
 * Shows or hides MainActivity's banner adView according to the outcome of the Google Mobile Ads
 * load, and calls the activity's onAdReady when the ad is closed.
 */
package com.fenbedex.android.motscaches;

import com.google.android.gms.ads.AdListener;

import android.view.View;

class BannerAdListener extends AdListener {


        final MainActivity activity;

        BannerAdListener(MainActivity activity) {

                super();

                this.activity = activity;

                }


        @Override
        public void onAdFailedToLoad(int err) {
                // GONE rather than INVISIBLE, so a banner that failed to load takes no layout
                // space.
                activity.adView.setVisibility(View.GONE);
                }


        @Override
        public void onAdLoaded() {
                activity.adView.setVisibility(View.VISIBLE);
                }

        @Override
        public void onAdClosed() {
                activity.onAdReady();
                }
	}
