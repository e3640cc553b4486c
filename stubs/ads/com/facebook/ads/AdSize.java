// Stand-in for the Facebook Audience Network SDK, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
