// Stand-in for the Facebook Audience Network SDK, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
