/*
 * Gallery screen that fetches a list of Data items from the web API and shows them in a two-column
 * grid, where each row is either a Glide-loaded image or a native ad slot. Tapping a row stores
 * its position in posTemp, flips a flag in the "admob" shared preferences so successive taps
 * alternate between the ADMBAd interstitial and the com.facebook.ads interstitial, and shows the
 * chosen one if it is loaded. The photo screen opens at once when no ad is ready, or else when the
 * ad closes. The com.facebook.ads interstitial reports to this activity, whose
 * onInterstitialDismissed opens the photo screen and loads the next ad. Both interstitials start
 * loading in onCreate so a tap can find one ready.
 */
package techno.info.kurtidesignapp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import techno.info.kurtidesignapp.R;
import techno.info.kurtidesignapp.model.Data;
import techno.info.kurtidesignapp.model.ResponseKurti;
import techno.info.kurtidesignapp.util.ADMBAd;
import techno.info.kurtidesignapp.util.Constant;
import techno.info.kurtidesignapp.util.Utils;
import techno.info.kurtidesignapp.webapi.ApiClient;
import techno.info.kurtidesignapp.webapi.ApiInterface;

public class SpaceGalleryActivity extends AppCompatActivity implements InterstitialAdListener {
    static final String TAG = "SpaceGalleryActivity";
    RecyclerView recyclerView;
    /**
     * Replaced by the fetched list in onResponse and read in onInterstitialDismissed; before a
     * successful fetch it is empty.
     */
    ArrayList<Data> imageList = new ArrayList<>();
    private NativeAd nativeAd;
    private AdView adView;
    private LinearLayout nativeAdView;
    private InterstitialAd interstitialAd;
    SharedPreferences pref;
    Data spTemp;
    /**
     * Position of the last tapped row, read when an interstitial closes to open that row; it can
     * be RecyclerView.NO_POSITION.
     */
    int posTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_gallery);

        // Both interstitials start loading before the grid is set up, so one may be ready by the
        // first tap.
        ADMBAd.loadInterstial(this);

        loadInterstitialAd();
        showBannerAd();

        // Two columns per row of the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView = findViewById(R.id.rv_images);
        // Tells RecyclerView that adapter content changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Same preferences file that the row click handler reads and flips.
        pref = getSharedPreferences("admob", Context.MODE_PRIVATE);

        setGallery();
    }


    private void showBannerAd() {
        adView = new AdView(SpaceGalleryActivity.this, SpaceGalleryActivity.this.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
    }

    private void setGallery() {
        // The table_id string resource selects the list to fetch; enqueue runs the call in the
        // background and Retrofit delivers the callback on the main thread on Android.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseKurti> call = apiInterface.getKurtiList(getString(R.string.table_id));
        call.enqueue(new Callback<ResponseKurti>() {
            @Override
            public void onResponse(Call<ResponseKurti> call, Response<ResponseKurti> response) {

                Log.i(TAG, "onResponse: " + response.body());

                try {
                    // A non-success status or an empty body leaves the grid without an adapter;
                    // any exception while building it is only printed.
                    if (response.isSuccessful() && response.body() != null) {

                        // Both imageList and the adapter take their list from getData().
                        imageList = response.body().getData();

                        Log.i(TAG, "onResponse: get data" + response.body().getData() + "-->"
                                + response.body().getData().size());
                        ImageGalleryAdapter adapter = new ImageGalleryAdapter(SpaceGalleryActivity.this, response.body().getData());
                        recyclerView.setAdapter(adapter);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseKurti> call, Throwable t) {
                // A failed call is only logged; the grid stays empty and is not retried.
                Log.i(TAG, "onFailure: ");
            }
        });
    }

    /**
     * Of the interstitial callbacks, only onInterstitialDismissed acts; the others are empty.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }


    @Override
    public void onInterstitialDismissed(Ad ad) {

        // Opens the tapped row after the ad closes, then starts loading the next interstitial so a
        // later tap of this kind can show it.
        startPhotoActivity(posTemp, imageList);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Uses one row layout for every item: each holder carries both an image area and a native ad
     * container, and binding shows one and hides the other based on the item's native-ad flag.
     */
    private class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.MyViewHolder> {
        private ArrayList<Data> mSpacePhotos;
        private Context mContext;

        ImageGalleryAdapter(Context context, ArrayList<Data> spacePhotos) {
            mContext = context;
            mSpacePhotos = spacePhotos;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
            return new MyViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final Data spacePhoto = mSpacePhotos.get(position);

            // The loaded flag lives on the Data item, and the ad's view in the holder, so an ad
            // row requests a native ad again only when it is bound into a holder that holds none.
            if (spacePhoto.getmNativeAdFlag()) {
                Log.e("this is for naitve ad", " tada" + position);
                holder.mImageParent.setVisibility(View.GONE);
                holder.nativeAdParent.setVisibility(View.VISIBLE);
                if (!spacePhoto.getNativeLoaded() || holder.nativeAdParent.getChildCount() == 0) {
                    spacePhoto.setNativeLoaded(true);
                    showNativeAd(holder.nativeAdParent);
                }

            } else {
                Log.e("image", " here" + position);
                holder.mImageParent.setVisibility(View.VISIBLE);
                holder.nativeAdParent.setVisibility(View.GONE);

                ImageView mPhotoImageView = holder.mPhotoImageView;
                // The spinner shows until either listener callback hides it; both return false, so
                // Glide still puts the image or its error drawable into the view.
                holder.mProgress.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(Constant.IMG_URL + spacePhoto.getImage())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFirstResource) {
                                holder.mProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
                                holder.mProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(mPhotoImageView);
            }
        }

        @Override
        public int getItemCount() {
            return mSpacePhotos.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView mPhotoImageView;
            RelativeLayout mImageParent;
            LinearLayout nativeAdParent;
            ProgressBar mProgress;

            MyViewHolder(View itemView) {
                super(itemView);

                mPhotoImageView = itemView.findViewById(R.id.iv_photo);
                mProgress = itemView.findViewById(R.id.progress);
                mImageParent = itemView.findViewById(R.id.photo_parent);
                nativeAdParent = itemView.findViewById(R.id.native_ad_container);
                // Ad rows get this listener too, so tapping one also goes through the interstitial
                // path and opens that position.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Alternate between AdMob and Facebook interstitials on each click
                Utils.pref = mContext.getSharedPreferences("admob", Context.MODE_PRIVATE);
                // Reads the flag with default true and stores its inverse. First tap: reads true,
                // stores false, takes the com.facebook.ads branch; second tap: reads false, stores
                // true, takes the ADMBAd branch.
                Utils.isAdmob = Utils.pref.getBoolean("admob", true);
                Utils.pref.edit().putBoolean("admob", !Utils.isAdmob).apply();

                spTemp = mSpacePhotos.get(getAdapterPosition());
                posTemp = getAdapterPosition();

                if (!Utils.isAdmob) {
                    if (ADMBAd.mInterstitialAd.isLoaded()) {
                        // The listener is replaced on every show, so onAdClosed opens the row
                        // tapped this time and then starts loading the next ADMBAd interstitial.
                        ADMBAd.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                ADMBAd.loadInterstial(SpaceGalleryActivity.this);
                                startPhotoActivity(posTemp, mSpacePhotos);
                            }

                        });
                        ADMBAd.mInterstitialAd.show();
                    } else {
                        // No ADMBAd ad ready, so the row opens at once with no ad shown.
                        startPhotoActivity(posTemp, mSpacePhotos);
                    }

                } else {
                    // When this ad closes, onInterstitialDismissed in this activity opens the row
                    // at posTemp.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        startPhotoActivity(posTemp, mSpacePhotos);
                    }
                }
            }

        }

    }

    /**
     * Each ad row gets its own new NativeAd request, and the nativeAd field is overwritten every
     * time; the container passed in belongs to the holder being bound.
     */
    private void showNativeAd(final LinearLayout nativeAdContainer) {
        nativeAd = new NativeAd(this, this.getResources().getString(R.string.fb_native_id));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fb_native_mainac", "failed" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad that answered, not the field, which a later row's request reassigns.
                final NativeAd nativeAd = (NativeAd) ad;

                LayoutInflater inflater = LayoutInflater.from(SpaceGalleryActivity.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdContainer, false);
                // Clears the recycled container so it ends up holding only the ad that just
                // loaded.
                nativeAdContainer.removeAllViews();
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

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SpaceGalleryActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action views are registered as click targets on this
                // row's container.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        nativeAd.loadAd();
    }

    /**
     * Passes the whole list and the chosen index as extras, so the photo screen gets every item
     * and starts at that index.
     */
    private void startPhotoActivity(int position, ArrayList<Data> photos) {
        // getAdapterPosition returns NO_POSITION when the holder has no adapter position; no screen
        // is opened then.
        if (position != RecyclerView.NO_POSITION) {
            Intent intent = new Intent(SpaceGalleryActivity.this, SpacePhotoActivity.class);
            intent.putExtra("SpacePhotoActivity.SPACE_PHOTO", photos);
            intent.putExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", position);
            startActivity(intent);
        }
    }
}
