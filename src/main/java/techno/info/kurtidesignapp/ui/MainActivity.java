/*
 * Home screen that shows one native ad and one banner ad in its own layout, asks for
 * external-storage write permission if it is not held, and wires three buttons: one opens the
 * gallery screen when a network is available, and two open store pages. The back key is caught to
 * show an exit dialog that loads its own native and banner ads into the dialog's view, and
 * finishes the activity only on its yes button. showNativeAd and showBannerAd serve both places,
 * and their isExit flag picks whether the container comes from the activity or the dialog view.
 * The permission request and its result handler are paired by MY_PERMISSIONS_REQUEST_CODE.
 */
package techno.info.kurtidesignapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import techno.info.kurtidesignapp.R;
import techno.info.kurtidesignapp.util.Utils;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity {

    /**
     * Banner made by the latest showBannerAd call; the exit dialog's call replaces this reference,
     * while the earlier banner stays in its container.
     */
    private AdView adView;
    /**
     * Ad made by the latest showNativeAd call; each call overwrites it before loading.
     */
    private NativeAd nativeAd;
    /**
     * Both are set in onAdLoaded: the container found in the activity or dialog, and the ad layout
     * inflated into it.
     */
    private LinearLayout nativeAdContainer, nativeAdView;
    RelativeLayout lout_splash;
    static final String TAG = "MainActivity";
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult; results with any
     * other code are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Anchor for the permission snackbars. It is assigned before requestPermission runs, so it is
     * set by the time a result arrives.
     */
    RelativeLayout relativeLayout;
    /**
     * Holds one permission, so grantResults[0] in the result handler is the answer for it.
     */
    String[] perms = {WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lout_splash = findViewById(R.id.lout_splash);

        // A null view with isExit false makes both methods look up their containers in this
        // activity's layout; the view is read only when isExit is true.
        showNativeAd(null, false);
        showBannerAd(null,false);

        relativeLayout = findViewById(R.id.main_layout);

        // Asks only when not already granted; the answer arrives later in
        // onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();
        }

        Button btn = findViewById(R.id.btn_show_gallery);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery fetches its list over the network, so without a connection a toast
                // and an alert are shown and the gallery is not opened.
                if (Utils.isNetworkAvailable(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, SpaceGalleryActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showToast(MainActivity.this, "No Network Connection!!!");
                    Utils.showAlertDialog(MainActivity.this, "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                }

            }
        });

        Button others = findViewById(R.id.other_apps);
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the store developer page with the devname string resource appended;
                // ACTION_VIEW lets the system choose the app that handles it.
                Intent ot = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/developer?id="
                                + MainActivity.this.getResources().getString(R.string.devname)));
                startActivity(ot);
            }

        });

        Button rate = findViewById(R.id.btn_rate_us);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store details page for the package id written into this URL.
                Intent rt = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.kvs.babyshoes"));
                startActivity(rt);
            }
        });
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE);
        // checkSelfPermission answers PERMISSION_GRANTED or PERMISSION_DENIED; only the first
        // gives true.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity.this, perms, MY_PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE:
                // An empty result, as when the request is interrupted, shows no snackbar and does
                // nothing else.
                if (grantResults.length > 0) {
                    boolean writeAccept = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (writeAccept) {
                        Snackbar.make(relativeLayout, "Permission Granted, Now you can access data and camera.", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(relativeLayout, "Permission Denied, You cannot access data and camera.", Snackbar.LENGTH_SHORT).show();

                        // shouldShowRequestPermissionRationale exists on Activity from API 23,
                        // hence the version guard; below it a denial ends with the snackbar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // True when the user has denied before without choosing not to be
                            // asked again; the dialog's OK then requests again with the same code,
                            // so this handler runs once more.
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to all the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(perms, MY_PERMISSIONS_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only OK runs okListener; Cancel has no listener and just closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Builds a new banner each call. With isExit true the container is taken from the given dialog
     * view, which must then be non-null; otherwise it comes from the activity layout.
     */
    private void showBannerAd(final View view, final boolean isExit) {

        adView = new AdView(this, this.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer;
        if (isExit) {
            adContainer = view.findViewById(R.id.banner_container);
        } else {
            adContainer = findViewById(R.id.banner_container);
        }

        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default finish does not happen; every
        // back press builds a new dialog. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.exit_dialog, null);

            builder.setView(view);
            // Not cancelable: back or an outside touch does not close it, only the two buttons do.
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();
            // The ads are requested before the dialog is shown; the native ad fills the dialog
            // view whenever it loads, which may be after the dialog is visible.
            showNativeAd(view, true);
            showBannerAd(view, true);

            final Button btn_yes = view.findViewById(R.id.btn_yes);
            Button btn_no = view.findViewById(R.id.btn_no);


            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                    // The dialog is dismissed first so its window is not still showing when the
                    // activity goes away.
                    finish();
                }
            });

            btn_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts an asynchronous request; nothing is added to the screen until onAdLoaded runs.
     * dialogView is read only when isExit is true.
     */
    private void showNativeAd(final View dialogView, final boolean isExit) {
        nativeAd = new NativeAd(this, this.getResources().getString(R.string.fb_native_id));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the container is left as it was, with no ad view added.
                Log.e("mainActi- fbnative E:", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Views are filled from the ad that answered, not the nativeAd field, which every
                // call to this method reassigns.
                final NativeAd nativeAd = (NativeAd) ad;
                if (isExit) {
                    nativeAdContainer = dialogView.findViewById(R.id.native_ad_container);
                } else {
                    nativeAdContainer = findViewById(R.id.native_ad_container);
                }
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                // The container supplies layout parameters, but attachToRoot is false, so the view
                // is added explicitly on the next line.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdContainer, false);

                // Appends without removing existing children; the activity container is filled
                // once per onCreate, and each exit dialog has a freshly inflated container.
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action views are registered as click targets, with
                // the container as the ad's view.
                nativeAd.registerViewForInteraction(nativeAdContainer,clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is set before loadAd so no callback is missed.
        nativeAd.loadAd();
    }
}
