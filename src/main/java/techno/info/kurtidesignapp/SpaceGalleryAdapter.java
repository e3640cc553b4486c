/*
 * Feeds a RecyclerView with photo tiles and native ad tiles, with one ad after every four photos.
 * getItemCount, getItemViewType and the index arithmetic in onBindViewHolder must agree on that
 * spacing, so that each adapter position maps either to an ad slot or to a photo index. Photo
 * tiles load their image with Glide. A tap may first show an interstitial from one of two ad
 * networks, and then startPhotoActivity opens the viewer with the whole list and the tapped index.
 * The tap stores that index in posTemp because the Facebook dismiss callback, set once in
 * loadInterstitialAd, reads it later.
 */
package techno.info.kurtidesignapp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

import techno.info.kurtidesignapp.model.Data;
import techno.info.kurtidesignapp.ui.SpacePhotoActivity;
import techno.info.kurtidesignapp.util.ADMBAd;
import techno.info.kurtidesignapp.util.Constant;
import techno.info.kurtidesignapp.util.Utils;

public class SpaceGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The photo list, read by index here and passed whole to startPhotoActivity; the adapter never
     * adds to it or removes from it.
     */
    private ArrayList<Data> mSpacePhotos;
    private Context mContext;
    /**
     * Created once per adapter and reloaded after each dismissal, so the next tap can show it
     * again.
     */
    private InterstitialAd interstitialAd;
    Data spTemp;
    /**
     * Set by each tap before any ad is shown; the Facebook dismiss callback opens whatever index
     * is stored here at that moment.
     */
    int posTemp;

    public SpaceGalleryAdapter(Context context, ArrayList<Data> spacePhotos) {
        mContext = context;
        mSpacePhotos = spacePhotos;
        // Loading here gives the ad time to arrive before the first tap; if it has not loaded yet,
        // the tap opens the photo directly.
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(mContext, mContext.getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override


            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The viewer opens only once the ad is closed, and the reload that follows
                // prepares an ad for the next tap.
                startPhotoActivity(posTemp, mSpacePhotos);
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();
    }


    /**
     * Holds a photo tile's image, its progress spinner and its parent layout, looked up once when
     * the tile is inflated.
     */
    public static class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView mPhotoImageView;
        RelativeLayout mImageParent;
        ProgressBar mProgress;

        public ImageTypeViewHolder(View itemView) {
            super(itemView);
            mPhotoImageView = itemView.findViewById(R.id.iv_photo);
            mProgress = itemView.findViewById(R.id.progress);
            mImageParent = itemView.findViewById(R.id.photo_parent);
        }
    }

    public static class ADViewHolder extends RecyclerView.ViewHolder {
        FrameLayout nativeAdParent;

        public ADViewHolder(View itemView) {
            super(itemView);
            nativeAdParent = itemView.findViewById(R.id.nativeAdParent);
        }
    }


    /**
     * AD_CONTENT has no initializer, so it is 0 and differs from VIEW_CONTENT's 1;
     * onCreateViewHolder and onBindViewHolder compare view types against these two values.
     */
    public static int VIEW_CONTENT = 1;
    public static int AD_CONTENT;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Ad slots get an empty container that showNativeContentAd fills later; every other view
        // type gets a photo tile.
        if (viewType == AD_CONTENT) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_container, parent, false);
            return new ADViewHolder(root);
        }
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
        return new ImageTypeViewHolder(root);
    }

    @Override
    public int getItemViewType(int position) {
        // every fifth slot shows a native ad
        if (position % 5 == 4) {
            // With position % 5 == 4, positions 4, 9 and 14 get ads. getItemCount() adds these
            // slots to the photo list size.
            return AD_CONTENT;
        }
        return VIEW_CONTENT;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {

        // The holder's own type decides the cast, so it always matches the class that
        // onCreateViewHolder built for it.
        if (viewHolder.getItemViewType() == AD_CONTENT) {
            //      Advance Ad
            ADViewHolder adHolder = (ADViewHolder) viewHolder;
            FrameLayout nativeAdParent = adHolder.nativeAdParent;
            // Every bind sends a fresh native ad request, including when a recycled ad holder
            // scrolls back into view.
            showNativeContentAd(nativeAdParent, mContext);
        } else {
            final ImageTypeViewHolder holder = (ImageTypeViewHolder) viewHolder;
            final ImageView mPhotoImageView = holder.mPhotoImageView;
            // Each ad slot before this one shifts the photo index back by one.
            final int index = position - position / 5;
            // Position 6 gives 6 - 6/5 = 5, and position 10 gives 10 - 2 = 8. Ad positions such as
            // 4 never reach this line.
            final Data data = mSpacePhotos.get(index);
            // The spinner shows while Glide loads; both listener callbacks hide it, so it goes
            // away on success and on failure.
            holder.mProgress.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Constant.IMG_URL + data.getImage())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.mProgress.setVisibility(View.GONE);
                            // Returning false leaves the default handling to Glide, so the result
                            // still reaches the ImageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.mProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(mPhotoImageView);

            mPhotoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // alternate between AdMob and Facebook interstitials on each click
                    Utils.pref = mContext.getSharedPreferences("admob", Context.MODE_PRIVATE);
                    // The stored flag starts as true. The first tap reads true, takes the Facebook
                    // branch and stores false; the second tap reads false and takes the AdMob
                    // branch.
                    Utils.isAdmob = Utils.pref.getBoolean("admob", true);
                    Utils.pref.edit().putBoolean("admob", !Utils.isAdmob).apply();

                    spTemp = mSpacePhotos.get(index);
                    posTemp = index;
                    if (!Utils.isAdmob) {
                        if (ADMBAd.mInterstitialAd.isLoaded()) {
                            // The listener is replaced just before show, so closing the ad reloads
                            // the AdMob interstitial and then opens the photo at posTemp.
                            ADMBAd.mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    ADMBAd.loadInterstial(mContext);
                                    startPhotoActivity(posTemp, mSpacePhotos);
                                }
                            });
                            ADMBAd.mInterstitialAd.show();
                        } else {
                            // With no AdMob ad ready, the photo opens right away and the tap never
                            // waits.
                            startPhotoActivity(posTemp, mSpacePhotos);
                        }
                    } else {
                        // When the Facebook ad is shown, the photo is opened from
                        // onInterstitialDismissed instead of here.
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            startPhotoActivity(posTemp, mSpacePhotos);
                        }
                    }
                }
            });
        }
    }

    private void startPhotoActivity(int position, ArrayList<Data> mSpacePhotos) {
        // NO_POSITION is -1; the indexes passed in are worked out from bound positions, so this
        // guard only drops that value.
        if (position != RecyclerView.NO_POSITION) {
            Intent intent = new Intent(mContext, SpacePhotoActivity.class);
            // The viewer gets the entire list plus the index, not just the tapped photo.
            intent.putExtra("SpacePhotoActivity.SPACE_PHOTO", mSpacePhotos);
            intent.putExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", position);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // One ad slot follows every four photos.
        return mSpacePhotos.size() + mSpacePhotos.size() / 4;
    }





    public void showNativeContentAd(final FrameLayout frameLayout, final Context mContext) {
        // Each call builds its own loader, so every bound ad slot requests and fills its own ad.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.admobadvance));
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                // Show the content ad.
                NativeContentAdView contentView = (NativeContentAdView) LayoutInflater.from(mContext).inflate(R.layout.ad_unit, null);
                populateContentAdView(contentAd, contentView);
                // Clearing first means a rebound container shows only the newest ad, never a stack
                // of them.
                frameLayout.removeAllViews();
                frameLayout.addView(contentView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the container keeps whatever it held before, and the error code is
                // shown in a short toast.
                Toast.makeText(mContext, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Registers each child view with the ad view under its asset role, then fills the views from
     * the ad's assets.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; with an empty list the image view keeps its current
        // content.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            // INVISIBLE rather than GONE keeps the logo's space in the layout, so the other views
            // do not shift.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Called after the asset views are registered and filled, so the ad is bound to a fully
        // prepared view.
        adView.setNativeAd(nativeContentAd);
    }
}
