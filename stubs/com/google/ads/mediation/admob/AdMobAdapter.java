// Stand-in for the ads SDK: the mediation adapter class. Only its class literal is used, as the key
// of the network extras in an ad request; it does nothing.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
