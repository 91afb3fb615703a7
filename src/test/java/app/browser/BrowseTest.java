/*
 * Robolectric tests of MainActivity's browsing: the address bar, home and back, the WebViewClient
 * and WebChromeClient it installs, the more menu, long press, pull-to-refresh and full-screen
 * video. Tests that change build flags do so before open(), because setUp's AppStart.start()
 * restores them all. open() reaches the platform WebView under activity.mainWebView and its
 * Robolectric shadow. Through the shadow, tests call the installed clients' callbacks directly and
 * read loaded URLs and invocation counts.
 */
package app.browser;

import android.Manifest;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import androidx.appcompat.app.AlertDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import static app.browser.AppStart.loadedUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseTest {
    /**
     * These three fields are set by open() and are null until a test calls it.
     */
    private MainActivity activity;
    private WebView page;
    private ShadowWebView shadowPage;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
    }

    private void open() {
        activity = AppStart.launch();
        AppStart.idle(3100);
        // The cast assumes mainWebView's getView() returns a platform WebView, which the shadow
        // lookup needs.
        page = (WebView) activity.mainWebView.getView();
        shadowPage = shadowOf(page);
    }

    @Test
    public void enterInTheAddressBarLoadsWhatFormatUrlMakesOfIt() {
        open();
        activity.searchText.setText("example.org/news");
        // A single ACTION_DOWN Enter event is what submits the address field.
        activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // formatUrl's scheme prefixes are hidden (empty), so it hands the text on as it is
        assertEquals(activity.formatUrl("example.org/news"), loadedUrl(activity.mainWebView));
        // Both checks together show that formatUrl returned the typed text unchanged.
        assertEquals("example.org/news", loadedUrl(activity.mainWebView));
    }

    @Test
    public void homeLoadsTheHomeAddress() {
        open();
        // Loading another address first ensures the check cannot pass on a URL left over from
        // launch.
        activity.mainWebView.loadUrl("https://example.org/elsewhere");
        activity.findViewById(R.id.btnHome1).performClick();
        assertEquals(activity.homeUrl, loadedUrl(activity.mainWebView));
    }

    @Test
    public void backGoesBackOnlyWhenTheWebViewCan() {
        open();
        shadowPage.setCanGoBack(true);
        activity.onBackPressed();
        // canGoBack is true, so back pressed goes back exactly once.
        assertEquals(1, shadowPage.getGoBackInvocations());
        shadowPage.setCanGoBack(false);
        activity.findViewById(R.id.btnBack1).performClick();
        // With canGoBack false the back button must not call goBack again, so the count stays at
        // 1.
        assertEquals(1, shadowPage.getGoBackInvocations());
    }

    @Test
    public void linksStayInTheWebViewAndAnAppTakesTheOthers() {
        open();
        // Returning true means the client handled the link itself by loading it in the same
        // WebView.
        assertTrue(shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/next"));
        assertEquals("https://example.org/next", loadedUrl(activity.mainWebView));
        // urlCanLoad's prefixes are hidden (empty), so every link stays; startThirdpartyApp is what takes the others
        activity.startThirdpartyApp("market://details?id=app.other");
        // The started intent carries the given address as its data.
        assertEquals(Uri.parse("market://details?id=app.other"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void chromeClientMovesTheProgressBarAndSetsTheTitle() {
        open();
        WebChromeClient chrome = shadowPage.getWebChromeClient();
        chrome.onProgressChanged(page, 60);
        // Advances the looper half a second before reading the bar.
        AppStart.idle(500);
        assertEquals(60, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());
        chrome.onProgressChanged(page, 100);
        AppStart.idle(500);
        // At 100 percent the bar is hidden rather than left full.
        assertEquals(View.GONE, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getVisibility());
        // the next page shows the bar again
        shadowPage.getWebViewClient().onPageStarted(page, "https://example.org/next", null);
        assertEquals(View.VISIBLE, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getVisibility());
        chrome.onReceivedTitle(page, "Example Domain");
        // The received title replaces the text in the address field.
        assertEquals("Example Domain", activity.searchText.getText().toString());
    }

    @Test
    public void moreMenuReachesFullScreenAndTextSize() {
        open();
        activity.findViewById(R.id.btnMore).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The more menu lists exactly three entries.
        assertEquals(3, menu.getListView().getAdapter().getCount());
        // Position 1 turns on full screen, which also hides the bottom navigation bar.
        menu.getListView().performItemClick(null, 1, 1);
        assertTrue(activity.isFullScreenMode());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        activity.findViewById(R.id.btnMore).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Position 2 sets the page's text zoom to 125.
        assertEquals(125, page.getSettings().getTextZoom());
    }

    @Test
    public void pageDialogsAndPermissionRequestsAreAnswered() {
        open();
        boolean[] confirmed = new boolean[1];
        // The receiver copies the confirm answer into the array so the test can read it after the
        // click.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        // true tells the WebView the app shows the confirm dialog itself.
        assertTrue(shadowPage.getWebChromeClient().onJsConfirm(page, "https://example.org/", "Sure?", result));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(10);
        assertTrue(confirmed[0]);

        // microphone granted, camera not: the camera is still asked for
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A one-slot array lets the anonymous request record what was granted.
        String[][] granted = new String[1][];
        shadowPage.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("https://example.org/");
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
            }

            public void grant(String[] resources) {
                granted[0] = resources;
            }

            // deny is left empty because the test only observes grant.
            public void deny() {
            }
        });
        AppStart.idle(10);
        // The permissions are asked in the order the resources were listed: camera first, then
        // microphone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // the page gets the camera and microphone only when the user says yes to its address
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt's message begins with the requesting page's origin.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("https://example.org/"));
        // Nothing is granted before the user answers.
        assertNull(granted[0]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(10);
        // Both requested resources are granted once the user agrees.
        assertEquals(2, granted[0].length);
    }

    @Test
    public void withCopyingOffALongPressOnTextIsEaten() {
        // Must be set before open() so the activity is built with copying off.
        BuildFlags.replaceflag_IS_CAN_COPY = false;
        open();
        // UNKNOWN_TYPE stands for a press on plain content, not on a link or image.
        shadowPage.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        // true means the long press is consumed, so no text selection starts.
        assertTrue(shadowPage.getOnLongClickListener().onLongClick(page));
    }

    @Test
    public void pullToRefreshReloads() {
        BuildFlags.replaceflag_IS_WEB_DOWNPULL = true;
        open();
        // With pull-down on, the main web view is the one inside the pull-to-refresh frame.
        assertEquals(R.id.webview2, activity.mainWebView.getId());
        ((PtrClassicFrameLayout) activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame)).autoRefresh(true);
        // One refresh reloads the page exactly once.
        assertEquals(1, shadowPage.getReloadInvocations());
    }

    @Test
    public void fullScreenVideoEntersAndLeaves() {
        open();
        View video = new FrameLayout(activity);
        boolean[] hidden = new boolean[1];
        // The callback only records that the page was told its custom view was hidden.
        shadowPage.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        // lawAgreed is set while the video is shown and cleared again by back.
        assertTrue(MainApplication.lawAgreed);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(video, activity.videoContainer.getChildAt(0));
        assertEquals(View.GONE, activity.findViewById(R.id.topSearchBar).getVisibility());

        // Back leaves full screen: the orientation returns to portrait and the search bar comes
        // back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(MainApplication.lawAgreed);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());

        shadowPage.getWebChromeClient().onHideCustomView();
        assertTrue(hidden[0]);
        // onHideCustomView runs the page's callback and empties the video container.
        assertEquals(0, activity.videoContainer.getChildCount());
    }
}
