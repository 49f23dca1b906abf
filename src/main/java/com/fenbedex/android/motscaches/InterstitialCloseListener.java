/*
 * Relays the ad-closed callback of the Google Mobile Ads AdListener to MainActivity.onAdDismissed,
 * using the activity given at construction.
 */
package com.fenbedex.android.motscaches;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed() has an effect here; onAdFailedToLoad(int) is empty.
 */
class InterstitialCloseListener extends AdListener {


        final MainActivity activity;

        InterstitialCloseListener(MainActivity activity) {

                super();

                this.activity = activity;

                }


        /**
         * A load failure leaves the activity untouched, so nothing is hidden or requested again
         * from here.
         */
        @Override
        public void onAdFailedToLoad(int err) {

                }

        @Override
        public void onAdClosed() {

                activity.onAdDismissed();

                }
        }
