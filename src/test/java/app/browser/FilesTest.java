/*
 * Robolectric tests that drive MainActivity's file handling through the main WebView's shadow: the
 * file chooser offered to the page, saving a long-pressed image, and the all-files storage dialog.
 * setUp launches the activity and waits out the welcome countdown before taking the WebView.
 * chooseFile opens the chooser with a callback that records what the page would receive. pick
 * clicks one source in the chooser dialog and returns the activity started for a result. The tests
 * answer that activity through receiveResult and check the recorded Uris.
 */
package app.browser;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilesTest {
    /**
     * Base64 body of the data:image/png URL that the long-press test sets as the image hit.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";
    private MainActivity activity;
    private WebView page;
    /**
     * One-element holders, so the callback lambda in chooseFile can write to them; answered tells
     * a callback given null apart from one never called.
     */
    private final Uri[][] received = new Uri[1][];
    private final boolean[] answered = new boolean[1];

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        activity = AppStart.launch();
        // Idling 3100 ms runs the welcome countdown to its end, so the main WebView is shown and
        // loaded before any test touches it.
        AppStart.idle(3100);
        page = (WebView) activity.mainWebView.getView();
    }

    private AlertDialog chooseFile() {
        // onShowFileChooser must return true to keep the callback; the null stands for no
        // FileChooserParams, and the dialog it shows lists the sources.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> {
            received[0] = value;
            answered[0] = true;
        }, null));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private ShadowActivity.IntentForResult pick(AlertDialog sources, int item) {
        // Clicks the given position with a null view and the position as id, then idles 10 ms so
        // the click's posted work can start the activity.
        sources.getListView().performItemClick(null, item, item);
        AppStart.idle(10);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void albumPickReachesThePage() {
        AlertDialog sources = chooseFile();
        // Three sources: position 0 starts the camera with request code 11, and position 1 starts
        // the album chooser with REQUEST_FILE_CHOOSE.
        assertEquals(3, sources.getListView().getAdapter().getCount());
        ShadowActivity.IntentForResult chooser = pick(sources, 1);
        assertEquals(MainActivity.REQUEST_FILE_CHOOSE, chooser.requestCode);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // receiveResult routes through onActivityResult; the result's data Uri must reach the page
        // as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, received[0]);
    }

    @Test
    public void cameraPictureReachesThePageThroughTheFileProvider() {
        ShadowActivity.IntentForResult camera = pick(chooseFile(), 0);
        assertEquals(11, camera.requestCode);
        // The camera returns no data, so the Uri comes from the app's file provider, whose
        // authority is the package name.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, received[0].length);
        assertEquals(activity.getPackageName(), received[0][0].getAuthority());
    }

    @Test
    public void cancelReleasesThePageWithNoValue() {
        // Cancelling must still call the callback, with null, or the page's file input would stay
        // waiting.
        chooseFile().cancel();
        AppStart.idle(10);
        assertTrue(answered[0]);
        assertNull(received[0]);
    }

    @Test
    public void longPressOnAnImageSavesItToTheGallery() throws Exception {
        ShadowWebView shadowPage = shadowOf(page);
        shadowPage.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64," + PNG));
        assertTrue(shadowPage.getOnLongClickListener().onLongClick(page));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.save_image), offer.getListView().getAdapter().getItem(0));
        offer.getListView().performItemClick(null, 0, 0);
        // Saving runs off the main thread, so waitFor polls until the content resolver has
        // recorded an insert into the image media table.
        AppStart.waitFor(() -> !shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        // A link hit is not handled, so the long-click listener returns false.
        shadowPage.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/"));
        assertFalse(shadowPage.getOnLongClickListener().onLongClick(page));
    }

    @Test
    public void storagePermissionDialogLeadsToTheSettings() {
        ShadowEnvironment.addExternalDir("external");
        // With an external dir present and the all-files app op ignored, checkPermission reports
        // false and shows a dialog whose positive button opens the all-files access settings.
        shadowOf((AppOpsManager) activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(activity.checkPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(10);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
