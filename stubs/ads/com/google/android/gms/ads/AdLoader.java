// Stand-in for Google Mobile Ads, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    private AdLoader(NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.contentAdListener = contentAdListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> contentAdListener.onContentAdLoaded(new NativeContentAd()));
    }

    public static class Builder {
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(contentAdListener);
        }
    }
}
