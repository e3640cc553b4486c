/*
 * Launches SpacePhotoActivity with an explicit Intent that carries a two-row list and index 1. It
 * runs against the same local server and data directory as the gallery tests and waits until Glide
 * sets a drawable on the image view. Only the second row names an image the server has, so the
 * check relies on the activity choosing its row by the index.
 */
package techno.info.kurtidesignapp;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import techno.info.kurtidesignapp.model.Data;
import techno.info.kurtidesignapp.ui.SpacePhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class SpacePhotoActivityTest {

    @Test
    public void showsThePhotoAtTheIndex() throws Exception {
        // Only the second item's image exists on the server.
        ArrayList<Data> photos = new Gson().fromJson("[{\"image\": \"missing.png\"}, {\"image\": \"k2.png\"}]",
                new TypeToken<ArrayList<Data>>() { }.getType());
        // The extra keys are the exact strings SpacePhotoActivity reads, and the list goes in as a
        // Serializable ArrayList.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpacePhotoActivity.class)
                .putExtra("SpacePhotoActivity.SPACE_PHOTO", photos)
                .putExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", 1);
        HttpServer server = SpaceGalleryActivityTest.startApi(SpaceGalleryActivityTest.DATA);
        // The finally block stops the server even when the wait times out, so the port stays free
        // for other tests.
        try {
            SpacePhotoActivity activity = Robolectric.buildActivity(SpacePhotoActivity.class, intent).setup().get();
            ImageView image = activity.findViewById(R.id.image);
            // Glide's answer reaches the view through the main looper, so the test polls with
            // Wait.until rather than checking right after setup.
            Wait.until(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        } finally {
            server.stop(0);
        }
    }
}
