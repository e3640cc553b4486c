// Stand-in for Google Mobile Ads, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
