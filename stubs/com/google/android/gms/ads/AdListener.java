// Stand-in for Google's ads SDK (not served here): the ad callbacks that the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
