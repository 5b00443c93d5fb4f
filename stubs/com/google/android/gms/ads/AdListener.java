// Stand-in for Google's ads SDK (not served here): ad callbacks; c() is the ad-closed callback.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }
}
