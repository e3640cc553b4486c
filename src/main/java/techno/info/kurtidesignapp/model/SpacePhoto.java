/*
 * Holds one photo's URL and title, along with two flags: whether the entry stands for a native ad,
 * and whether that ad has loaded. getSpacePhotos supplies a fixed list of twenty entries, each
 * built with the ad flag false. Only the URL and the title go through a Parcel, written and read
 * in the same order. An entry rebuilt by CREATOR therefore has both flags at their false defaults.
 */
package techno.info.kurtidesignapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

public class SpacePhoto implements Parcelable {


    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private String mUrl;
    private String mTitle = "";

    /**
     * Boxed Booleans start as false. The one-argument constructor and the Parcel constructor both
     * leave mNativeAdFlag false.
     */
    private Boolean mNativeAdFlag = false;
    private Boolean isNativeLoaded = false;

    public void setNativeLoaded(Boolean nativeLoaded) {
        isNativeLoaded = nativeLoaded;
    }

    public Boolean getNativeLoaded() {
        return isNativeLoaded;
    }

    public Boolean getmNativeAdFlag() {
        return mNativeAdFlag;
    }

    /**
     * Passing null as the flag stores null, and getmNativeAdFlag then returns null.
     */
    public SpacePhoto(String url, Boolean mNativeAdFlag) {
        mUrl = url;
        this.mNativeAdFlag = mNativeAdFlag;
    }

    public SpacePhoto(String url) {
        mUrl = url;
        this.mNativeAdFlag = false;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Builds a new array on every call, so changing the titles of one result does not affect later
     * calls.
     */
    public static SpacePhoto[] getSpacePhotos() {
        return new SpacePhoto[]{
                new SpacePhoto("http://photos.example/Wallpaper/a1.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a2.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a3.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a4.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a5.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a6.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a7.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a8.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a9.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a10.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a11.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a12.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a13.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a14.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a15.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a16.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a17.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a18.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a19.jpg"),
                new SpacePhoto("http://photos.example/Wallpaper/a20.jpg")
        };
    }


    // Parcelling

    protected SpacePhoto(Parcel in) {
        // The read order must match writeToParcel, URL first, because Parcel values are read back
        // in the order they were written.
        mUrl = in.readString();
        mTitle = in.readString();
    }


    public static final Creator<SpacePhoto> CREATOR = new Creator<SpacePhoto>() {
        @Override
        public SpacePhoto createFromParcel(Parcel in) {
            // Goes through the Parcel constructor, so the field initializers run first and the two
            // flags keep false.
            return new SpacePhoto(in);
        }

        @Override
        public SpacePhoto[] newArray(int size) {
            return new SpacePhoto[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags and ad objects are not written, so a receiving activity gets only the URL and
        // the title.
        dest.writeString(mUrl);
        dest.writeString(mTitle);
    }
}
