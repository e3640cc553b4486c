// Stand-in for the Facebook Audience Network SDK, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** A banner: a line of placeholder text once loaded. */
public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> setText("Banner ad"));
    }
}
