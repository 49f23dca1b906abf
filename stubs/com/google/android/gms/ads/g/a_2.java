// Stand-in for the ads SDK: the reward a rewarded ad grants once watched. It carries nothing.
package com.google.android.gms.ads.g;

public class a_2 {
}
