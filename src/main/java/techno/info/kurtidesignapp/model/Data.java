package techno.info.kurtidesignapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the web API's table: a photo's image name, or a native ad slot. Serializable because
 * the gallery hands its list to SpacePhotoActivity in an Intent.
 */
public class Data implements Serializable {

    @SerializedName("image")
    private String image;

    @SerializedName("native_ad")
    private Boolean mNativeAdFlag = false;

    private Boolean isNativeLoaded = false;

    public String getImage() {
        return image;
    }

    public Boolean getmNativeAdFlag() {
        return mNativeAdFlag;
    }

    public Boolean getNativeLoaded() {
        return isNativeLoaded;
    }

    public void setNativeLoaded(Boolean nativeLoaded) {
        isNativeLoaded = nativeLoaded;
    }
}
