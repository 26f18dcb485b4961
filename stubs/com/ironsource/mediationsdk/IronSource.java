// Stand-in for the IronSource ad SDK, which no registry here serves. There is no ad network, so
// no interstitial is ever ready.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }
}
