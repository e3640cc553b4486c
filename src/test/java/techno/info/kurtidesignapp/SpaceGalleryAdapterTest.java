/*
 * Tests SpaceGalleryAdapter on its own inside a plain Activity, using six photo rows parsed by
 * Gson and a two-column grid. The adapter inserts a content ad cell at adapter position 4, so six
 * photos make seven cells and each cell after the ad maps back one to a list index. A tap opens
 * SpacePhotoActivity with that list index, after an interstitial when one is loaded and at once
 * otherwise.
 */
package techno.info.kurtidesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import techno.info.kurtidesignapp.model.Data;
import techno.info.kurtidesignapp.util.ADMBAd;

@RunWith(RobolectricTestRunner.class)
public class SpaceGalleryAdapterTest {
    private Activity activity;
    private RecyclerView grid;
    private SpaceGalleryAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every row has only an image name, and none is flagged as a native ad. The image names
        // repeat, so the test tells cells apart by position, not by image.
        ArrayList<Data> photos = new Gson().fromJson(
                "[{\"image\":\"k1.png\"},{\"image\":\"k2.png\"},{\"image\":\"k3.png\"},{\"image\":\"k4.png\"},{\"image\":\"k1.png\"},{\"image\":\"k2.png\"}]",
                new TypeToken<ArrayList<Data>>() { }.getType());
        // As the gallery does, the AdMob interstitial is requested before the adapter is made.
        ADMBAd.loadInterstial(activity);
        adapter = new SpaceGalleryAdapter(activity, photos);
        // Setting a layout manager and making the grid the content view lets it be measured and
        // laid out once the adapter is attached.
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.setContentView(grid);
    }

    private View photo(int position) {
        // Works only for laid-out positions, since the view holder lookup gives null for the
        // others.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo);
    }

    @Test
    public void fifthCellIsContentAdBetweenPhotosAndTapsRunInterstitialsBeforeViewer() throws Exception {
        grid.setAdapter(adapter);
        // Seven children are six photos plus the content ad cell at position 4.
        Wait.until(() -> grid.getChildCount() == 7);
        ViewGroup adCell = grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.nativeAdParent);
        Wait.until(() -> adCell.getChildCount() == 1);
        // The expected headline comes from a new NativeContentAd rather than a hard-coded string.
        assertEquals(new NativeContentAd().getHeadline(),
                ((TextView) adCell.findViewById(R.id.contentad_headline)).getText().toString());
        // The photo after the ad cell is the fifth photo, not lost behind the ad.
        assertTrue(photo(3) != null && photo(5) != null && photo(6) != null);

        InterstitialAd admob = ADMBAd.mInterstitialAd;
        // Position 0 opens index 0 and position 5 opens index 4, which traces the one-step shift
        // after the ad cell. Because the AdMob ad has been replaced afterwards, one of the two
        // taps must have used it and requested a new one.
        Wait.tapAndWaitForViewer(activity, photo(0), 0);
        Wait.tapAndWaitForViewer(activity, photo(5), 4);
        assertNotSame(admob, ADMBAd.mInterstitialAd);
    }

    @Test
    public void tapWithNoAdLoadedOpensViewerAtOnce() {
        // Nothing has answered yet: neither interstitial is loaded.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        holder.itemView.findViewById(R.id.iv_photo).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", -1));
        // The second tap falls on the other network's turn, which also has nothing loaded, so the
        // viewer again opens at once.
        holder.itemView.findViewById(R.id.iv_photo).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", -1));
    }
}
