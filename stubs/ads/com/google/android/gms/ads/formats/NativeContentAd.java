// Stand-in for Google Mobile Ads, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

/** Carries placeholder text, no images and no logo. */
public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }

    public CharSequence getHeadline() {
        return "Content ad";
    }

    public CharSequence getBody() {
        return "Placeholder for an ad's text.";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public CharSequence getAdvertiser() {
        return "Advertiser";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public NativeAd.Image getLogo() {
        return null;
    }
}
