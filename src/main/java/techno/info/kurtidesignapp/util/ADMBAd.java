/*
 * Keeps the one AdMob interstitial in a static field that the gallery reads. Each loadInterstial
 * call replaces the field with a new ad and starts its load, so callers can tell a fresh request
 * by the field's identity.
 */
package techno.info.kurtidesignapp.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import techno.info.kurtidesignapp.R;

/**
 * The AdMob interstitial that the gallery shows on AdMob's turns.
 */
public class ADMBAd {
    public static InterstitialAd mInterstitialAd;

    public static void loadInterstial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
