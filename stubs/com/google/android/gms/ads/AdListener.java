// Stand-in for Google's ads SDK (not served here): ad callbacks; onAdClosed() fires when a shown ad is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
