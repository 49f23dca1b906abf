/*
 * Callback held by a WordItemClickListener that reaches that listener's MainActivity: one override
 * requests another ad, another saves the puzzle, and an error override prints a message.
 */
package com.fenbedex.android.motscaches;

class InterstitialCallback extends com.google.android.gms.ads.g.c_2 {


        final WordItemClickListener owner;

        InterstitialCallback(WordItemClickListener owner) {

                super();

                this.owner = owner;

                }

        @Override
        public void a(com.google.android.gms.ads.a_2 adError) {
                // Called when fullscreen content failed to show.
                System.out.println("Ad failed to display with error : " + adError.c());
                }

        @Override
        public void b() {
                }


        /**
         * Goes through owner.activity, the MainActivity that built the listener.
         */
        @Override
        public void a() {

                owner.activity.requestAd();
                }


        @Override
        public void a(com.google.android.gms.ads.g.a_2 interstitialAd) {

                // The save runs here rather than in onItemClick, which only shows the ad and
                // leaves the selection cleared.
                owner.activity.savePuzzle();

                }
        }
