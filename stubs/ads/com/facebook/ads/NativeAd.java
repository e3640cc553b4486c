// Stand-in for the Facebook Audience Network SDK, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Carries placeholder text and no image. */
public class NativeAd implements Ad {
    private AdListener listener;

    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public String getAdTitle() {
        return "Native ad";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "Placeholder for an ad's text.";
    }

    public String getAdCallToAction() {
        return "Learn more";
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
