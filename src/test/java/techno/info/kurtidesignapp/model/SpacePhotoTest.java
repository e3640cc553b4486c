/*
 * Checks the size of SpacePhoto's sample array and that a SpacePhoto survives a Parcel round trip.
 * The photo is written with writeToParcel, the parcel is rewound, and a copy is read back through
 * CREATOR.
 */
package techno.info.kurtidesignapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpacePhotoTest {

    @Test
    public void sampleEntriesAndParcelKeepingUrlAndTitle() {
        SpacePhoto[] samples = SpacePhoto.getSpacePhotos();
        // There are 20 sample entries; the last one, at index 19, supplies the URL used below.
        assertEquals(20, samples.length);

        SpacePhoto photo = new SpacePhoto(samples[19].getUrl(), true);
        photo.setTitle("Blue kurti");
        Parcel parcel = Parcel.obtain();
        photo.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read from the start of the written data.
        // The parcel is recycled only after the copy has been made.
        parcel.setDataPosition(0);
        SpacePhoto copy = SpacePhoto.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("http://photos.example/Wallpaper/a20.jpg", copy.getUrl());
        assertEquals("Blue kurti", copy.getTitle());
        assertFalse(copy.getmNativeAdFlag());
    }
}
