package com.fenbedex.android.motscaches;

/**
 * Only I() has an effect here; b(int) is empty.
 */
class InterstitialCloseListener extends com.google.android.gms.ads.b_2 {


        final MainActivity activity;

        InterstitialCloseListener(MainActivity activity) {

                super();

                this.activity = activity;

                }


        @Override
        public void b(int err) {

                }

        @Override
        public void I() {

                activity.onAdDismissed();

                }
        }
