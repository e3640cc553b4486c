/*
 * Robolectric tests of the gallery screen against a local HTTP server that ApiServer starts on the
 * port of Constant.BASE_URL, serving tables from a data directory. The screen fetches the table
 * through Retrofit, fills a RecyclerView with photo rows and native ad rows, and on a tap shows an
 * interstitial before opening SpacePhotoActivity. Each test that starts a server stores it in the
 * field, so the @After method stops it and frees the port for the next test.
 */
package techno.info.kurtidesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import apiserver.ApiServer;
import techno.info.kurtidesignapp.model.Data;
import techno.info.kurtidesignapp.ui.SpaceGalleryActivity;
import techno.info.kurtidesignapp.util.ADMBAd;
import techno.info.kurtidesignapp.util.Constant;

@RunWith(RobolectricTestRunner.class)
public class SpaceGalleryActivityTest {
    /** The stand-in's table, stubs/webapi/data/tables/kurti.json: six rows, the 3rd and 6th native ads. */
    static final Path DATA = Paths.get("stubs/webapi/data");
    private HttpServer server;
    private SpaceGalleryActivity activity;

    /**
     * Takes the port from the base URL, 8089, so the app reaches this server with no extra setup;
     * the path chooses which table files are served.
     */
    static HttpServer startApi(Path data) throws IOException {
        return ApiServer.start(URI.create(Constant.BASE_URL).getPort(), data);
    }

    @After
    public void stopApi() {
        // The field is null when a test never started a server. stop(0) closes the server without
        // waiting, so the next test can bind the same port.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Waiting for six laid-out children means the HTTP answer has arrived, the adapter is set and
     * every table row has a view holder.
     */
    private RecyclerView openGallery() throws InterruptedException {
        activity = Robolectric.buildActivity(SpaceGalleryActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_images);
        Wait.until(() -> grid.getChildCount() == 6);
        return grid;
    }

    private View cell(RecyclerView grid, int position) {
        // Relies on openGallery's wait, because findViewHolderForAdapterPosition gives null for
        // positions that are not laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tableFillsGridWithPhotosAndNativeAds() throws Exception {
        server = startApi(DATA);
        RecyclerView grid = openGallery();
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        View photo = cell(grid, 0);
        // A hidden progress indicator marks the point where Glide's answer has arrived for this
        // photo row. After that the row must hold a drawable and keep its ad container hidden.
        Wait.until(() -> photo.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable());
        assertEquals(View.GONE, photo.findViewById(R.id.native_ad_container).getVisibility());

        // Row index 2 is the first ad row, so its photo part is hidden.
        assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.photo_parent).getVisibility());
        // Both ad rows were bound before either ad answered; each shows its own loaded ad.
        assertNativeAdShown(cell(grid, 2));
        assertNativeAdShown(cell(grid, 5));

        // An ad row bound again into a holder that holds no ad gets a new one.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // getItemViewType(2) gives the ad row's type, so the holder is built the way the grid
        // would build it for that row.
        RecyclerView.ViewHolder fresh = adapter.createViewHolder(grid, adapter.getItemViewType(2));
        adapter.bindViewHolder(fresh, 2);
        assertNativeAdShown(fresh.itemView);
    }

    /**
     * Waits until the row's ad container holds exactly one child, the inflated ad view, and then
     * checks the title that the loaded ad supplies.
     */
    private void assertNativeAdShown(View row) throws InterruptedException {
        ViewGroup nativeAd = row.findViewById(R.id.native_ad_container);
        Wait.until(() -> nativeAd.getChildCount() == 1);
        assertEquals("Native ad", ((TextView) nativeAd.findViewById(R.id.native_ad_title)).getText().toString());
    }

    /**
     * When the call fails, the gallery logs under its tag and never sets an adapter. Waiting for
     * that log shows the failed answer has come back before the adapter is checked.
     */
    private void assertGridStaysEmpty() throws InterruptedException {
        activity = Robolectric.buildActivity(SpaceGalleryActivity.class).setup().get();
        Wait.until(() -> !ShadowLog.getLogsForTag("SpaceGalleryActivity").isEmpty());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_images)).getAdapter());
    }

    @Test
    public void noServerOrUnknownTableLeavesGridEmpty() throws Exception {
        // First case: nothing listens on the port, so the request fails to connect.
        assertGridStaysEmpty();

        ShadowLog.clear();
        // Second case: a server answers from an empty directory, so the table the gallery asks for
        // is not there.
        server = startApi(Files.createTempDirectory("no-tables"));
        assertGridStaysEmpty();
    }

    @Test
    public void tapsAlternateFacebookAndAdMobInterstitialsBeforeViewer() throws Exception {
        server = startApi(DATA);
        RecyclerView grid = openGallery();
        // Clears the Intents queued during setup so tapAndWaitForViewer's first null check sees
        // only the tap.
        shadowOf(activity).clearNextStartedActivities();

        // Holding the AdMob ad lets the test tell which network each tap used. The first tap must
        // leave it in place, which makes that tap Facebook's turn.
        InterstitialAd admob = ADMBAd.mInterstitialAd;
        Intent first = Wait.tapAndWaitForViewer(activity, cell(grid, 0), 0);
        @SuppressWarnings("unchecked")
        List<Data> photos = (List<Data>) first.getSerializableExtra("SpacePhotoActivity.SPACE_PHOTO");
        // The viewer receives the whole table, all six rows including the two ad rows, and picks
        // its photo by index.
        assertEquals(6, photos.size());
        assertSame(admob, ADMBAd.mInterstitialAd);

        // The second tap is AdMob's turn; once that ad closes, loadInterstial runs again and
        // replaces the field.
        Wait.tapAndWaitForViewer(activity, cell(grid, 1), 1);
        // AdMob's ad was closed, so a new one was requested.
        assertNotSame(admob, ADMBAd.mInterstitialAd);

        // With no ad loaded on AdMob's turn, the viewer opens at once.
        activity.getSharedPreferences("admob", Context.MODE_PRIVATE).edit().putBoolean("admob", false).commit();
        // A newly made InterstitialAd has never been asked to load, so on this turn there is
        // nothing to show.
        ADMBAd.mInterstitialAd = new InterstitialAd(activity);
        // No waiting is needed: the Intent is already queued when the click returns.
        cell(grid, 3).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", -1));
    }
}
