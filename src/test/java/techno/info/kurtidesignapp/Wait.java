package techno.info.kurtidesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import techno.info.kurtidesignapp.ui.SpacePhotoActivity;

/** Runs the main looper until an asynchronous answer (HTTP, Glide, an ad) has arrived. */
final class Wait {
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Taps a photo while an interstitial is loaded: the viewer opens once the ad is dismissed. */
    static Intent tapAndWaitForViewer(Activity activity, View photo, int position) throws InterruptedException {
        photo.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpacePhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(position, viewer.getIntExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", -1));
        return viewer;
    }
}
