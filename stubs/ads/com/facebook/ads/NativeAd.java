// Stand-in for the Facebook Audience Network SDK, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Carries placeholder text once loaded, and no image. */
public class NativeAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public String getAdTitle() {
        return loaded ? "Native ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdBody() {
        return loaded ? "Placeholder for an ad's text." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // The stand-in's ads have no images.
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        // Clicks on a stand-in ad go nowhere.
    }
}
