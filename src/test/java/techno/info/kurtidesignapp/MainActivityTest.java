/*
 * Robolectric tests of the home screen. Each test builds a fresh MainActivity, drives it with
 * clicks, back-key events and permission answers, and then checks the resulting views, dialogs,
 * toasts, snackbars and started Intents. Ads arrive later on the main looper, so ad checks go
 * through Wait.until, which idles the looper until a condition holds. The permission tests read
 * the request the activity made on start and feed a result back through
 * onRequestPermissionsResult.
 */
package techno.info.kurtidesignapp;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import techno.info.kurtidesignapp.ui.MainActivity;
import techno.info.kurtidesignapp.ui.SpaceGalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void startHomeScreen() {
        // setup() takes the activity through create, start and resume, so the storage permission
        // request and the ad loads begun there are already pending when each test starts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The native ad view is inflated only after its load answers, so the helper waits until the
     * container gains a child before reading the title. The banner is checked at once as the
     * container's first child. The home screen and the exit dialog both use these ids, so one
     * helper serves both.
     */
    private void assertAdsIn(ViewGroup nativeAdContainer, ViewGroup bannerContainer) throws InterruptedException {
        Wait.until(() -> nativeAdContainer.getChildCount() > 0);
        TextView title = nativeAdContainer.findViewById(R.id.native_ad_title);
        assertEquals("Native ad", title.getText().toString());
        assertTrue(bannerContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void homeScreenShowsNativeAdAndBanner() throws Exception {
        assertAdsIn(activity.findViewById(R.id.native_ad_container), activity.findViewById(R.id.banner_container));
    }

    /**
     * Answers the latest request with a single result, one per requested permission. It then idles
     * the looper until the snackbar view exists and returns its text.
     */
    private String answerPermission(int result) throws InterruptedException {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        Wait.until(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void grantedPermissionShowsGrantedSnackbar() throws Exception {
        // The request made during setup asks for exactly one permission: write access to external
        // storage.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(answerPermission(PERMISSION_GRANTED).startsWith("Permission Granted"));
    }

    @Test
    public void deniedPermissionShowsDeniedSnackbarAndRationaleAsksAgain() throws Exception {
        // With no rationale flagged, a denial only shows the snackbar and raises no alert dialog.
        assertTrue(answerPermission(PERMISSION_DENIED).startsWith("Permission Denied"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once the system says a rationale should be shown, a denial opens an explanation dialog
        // instead of asking again. The last request stays the same object until the dialog's
        // positive button is pressed. After that a new request object appears.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to all the permissions", shadowOf(dialog).getMessage().toString());
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(activity).getLastRequestedPermission() != first);
    }

    @Test
    public void galleryOpensOnlyWithNetwork() {
        // The default shadow network is connected, so the first tap starts SpaceGalleryActivity.
        activity.findViewById(R.id.btn_show_gallery).performClick();
        assertEquals(SpaceGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail. The second tap then starts
        // nothing and shows both a toast and an alert titled for the connection error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears any queued Intents so the null check below reflects only the second tap.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btn_show_gallery).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void storeLinksOpenDeveloperAndAppPages() {
        activity.findViewById(R.id.other_apps).performClick();
        Intent otherApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, otherApps.getAction());
        // The developer page link is built from the devname string resource.
        assertEquals("http://play.google.com/store/apps/developer?id=" + activity.getString(R.string.devname), otherApps.getDataString());

        activity.findViewById(R.id.btn_rate_us).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link uses the package's application id.
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, rate.getDataString());
    }

    @Test
    public void backShowsExitDialogWhoseNoClosesAndYesFinishes() throws Exception {
        // Returning true means the key was consumed. Instead of finishing, the activity shows an
        // exit dialog that cannot be cancelled and that carries its own native ad and banner.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertAdsIn(dialog.findViewById(R.id.native_ad_container), dialog.findViewById(R.id.banner_container));

        // No only dismisses the dialog and leaves the activity running. A second back press brings
        // up a dialog whose Yes dismisses it and finishes the activity.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
