// Stand-in for Google Mobile Ads, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
