/*
 * Listener for MainActivity whose two overrides only print a failure or success message to
 * standard output and leave the activity untouched.
 */
package com.fenbedex.android.motscaches;

class InterstitialLoadListener extends com.google.android.gms.ads.g.d {


        final MainActivity activity;

        InterstitialLoadListener(MainActivity activity) {

                super();

                this.activity = activity;

                }


        @Override
        public void a(com.google.android.gms.ads.k err) {
                // The number or text that err.c() returns is added to the log line.
                System.out.println("Ad failed to load with error : "+err.c());
                }

        @Override
        public void a() {
                System.out.println("Ad successfully loaded.");
                }
	}
