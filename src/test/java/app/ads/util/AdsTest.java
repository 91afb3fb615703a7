/*
 * Robolectric tests of how MainActivity behaves around ads when the ad SDK supplies none. Each
 * test begins with AppStart.start(), which puts every build flag back to its built value. Any flag
 * a test needs must therefore be set after setUp and before AppStart.launch(). Timed behaviour is
 * driven by advancing the main looper a fixed number of milliseconds with AppStart.idle.
 */
package app.ads.util;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.browser.AppStart;
import app.browser.BuildFlags;
import app.browser.MainActivity;
import app.browser.MessageDialog;
import app.browser.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsTest {
    @Before
    public void setUp() throws Exception {
        AppStart.start();
        // This is set after start() because start() restores all flags and would undo an earlier
        // assignment.
        BuildFlags.replaceflag_IS_SHOW_AD = true;
    }

    @Test
    public void homeButtonsRandomAdGetsNoAdAndTheBrowserGoesOn() {
        MainActivity activity = AppStart.launch();
        // Advances the looper 3.1 seconds so that start-up work delayed up to that long has run
        // before the button is pressed.
        AppStart.idle(3100);
        // Keeps the latest dialog so the test can later prove the click opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Clears earlier starts so the later null check sees only activities started by the click.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btnHome1).performClick();
        AppStart.idle(10);
        // The expected address is the home URL, a question mark, then the device id, i.e. home +
        // "?" + id.
        assertEquals(BuildFlags.replaceflag_mHomeUrl + "?" + DeviceRegistration.getUniqueId(activity),
                AppStart.loadedUrl(activity.findViewById(R.id.webview1)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashThatLoadsNoAdStillLeavesTheWelcome() {
        // Overrides the value setUp just turned on, for this test only.
        BuildFlags.replaceflag_IS_SHOW_AD = false;
        MainActivity activity = AppStart.launch();
        SplashAdView splash = new SplashAdView(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWelcome).getVisibility());
        // A null ad is passed, and the welcome panel must still be hidden.
        new SplashAdCallback(splash).onSplashAdLoad(null);
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
    }

    @Test
    public void timedVideoAdCountsDownAndTheVideosCloseStartsItAgain() {
        BuildFlags.replaceflag_IS_SHOWADTIME = true;
        BuildFlags.replaceflag_POPVEDIOAD_SPAN = "1";
        MainActivity activity = AppStart.launch();
        TextView adInfo = activity.findViewById(R.id.txtAdInfo);
        assertCountsDown(adInfo);
        // at zero the reward video is asked for; the ad SDK answers "no ad"
        AppStart.idle(60000);
        assertEquals(View.GONE, adInfo.getVisibility());
        // Closing the reward video through the listener chain must restart the countdown.
        new RewardAdInteractionListener(new RewardVideoListener(activity)).onAdClose();
        assertCountsDown(adInfo);
    }

    /**
     * Checks only that the text changes after one second of looper time, not which way the count
     * moves.
     */
    private static void assertCountsDown(TextView adInfo) {
        assertEquals(View.VISIBLE, adInfo.getVisibility());
        String before = adInfo.getText().toString();
        AppStart.idle(1000);
        assertNotEquals(before, adInfo.getText().toString());
    }

    @Test
    public void exitWithoutACachedAdAsksWithTheMessageDialog() {
        MainActivity activity = AppStart.launch();
        AppStart.idle(3100);
        activity.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(MessageDialog.class, dialog.getClass());
        // withText returns null when no view shows that string, so a missing button fails here
        // with a NullPointerException.
        AppStart.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.gbfehbfjege)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
