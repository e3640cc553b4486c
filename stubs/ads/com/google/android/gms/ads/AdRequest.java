// Stand-in for Google Mobile Ads, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
