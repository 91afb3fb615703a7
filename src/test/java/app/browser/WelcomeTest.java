/*
 * Robolectric tests of MainActivity's welcome screen: the countdown that hands over to the site,
 * tapping to skip it, the window flags, a VIEW intent's address, the agreement panel, the law and
 * privacy pages and the ad splash. Each test launches its own activity after AppStart.start().
 * Tests that change BuildFlags fields do so before launch, since their effects are checked right
 * after start. loadedUrl reports what the main web view last loaded.
 */
package app.browser;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.util.DeviceRegistration;

import static app.browser.AppStart.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeTest {
    @Before
    public void setUp() throws Exception {
        AppStart.start();
    }

    @Test
    public void countdownEndsWithTheHomePageShown() {
        MainActivity activity = AppStart.launch();
        // Right after launch only the welcome part shows; the site part stays gone until the
        // countdown ends.
        assertEquals(View.VISIBLE, activity.welcomeDiv.getVisibility());
        assertEquals(View.GONE, activity.websiteDiv.getVisibility());
        // 3100 ms of idling runs the countdown out and swaps the two parts.
        AppStart.idle(3100);
        assertEquals(View.VISIBLE, activity.websiteDiv.getVisibility());
        assertEquals(View.GONE, activity.welcomeDiv.getVisibility());
        // the home address carries the machine code after a parameter name that is hidden (empty)
        assertEquals(BuildFlags.replaceflag_mHomeUrl + "?" + DeviceRegistration.getUniqueId(activity), loadedUrl(activity.mainWebView));
    }

    @Test
    public void tapOnTheWelcomeGoesOnAtOnce() {
        MainActivity activity = AppStart.launch();
        // Tapping the welcome picture skips the countdown and loads homeUrl at once.
        activity.findViewById(R.id.iv_welcome).performClick();
        assertEquals(View.VISIBLE, activity.websiteDiv.getVisibility());
        assertEquals(activity.homeUrl, loadedUrl(activity.mainWebView));
        // the countdown's end does not load the site over the page opened since
        activity.mainWebView.loadUrl("https://example.org/other");
        AppStart.idle(3100);
        assertEquals("https://example.org/other", loadedUrl(activity.mainWebView));
    }

    @Test
    public void windowFollowsTheStatusBarFullScreenAndCaptureFlags() {
        // With full screen on and capture off, the window gets FLAG_FULLSCREEN, FLAG_SECURE and
        // the status bar colour parsed from the flag.
        BuildFlags.replaceflag_IS_FULL_SCREEN = true;
        BuildFlags.replaceflag_IS_ALLOW_CAPTURE = false;
        Window window = AppStart.launch().getWindow();
        assertEquals(Color.parseColor(BuildFlags.replaceflag_STATUSBARCOLOR), window.getStatusBarColor());
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void viewIntentAddressIsLoadedInstead() {
        // The VIEW intent's data replaces the home address that the countdown's end would
        // otherwise load.
        MainActivity activity = AppStart.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")));
        AppStart.idle(3100);
        assertEquals("https://example.org/page", loadedUrl(activity.mainWebView));
    }

    @Test
    public void agreeHidesTheAgreementAndShowsTheSite() {
        MainActivity activity = AppStart.launch();
        // the "agreed" setting is read under a hidden (empty) key and compared with a hidden value: it reads as agreed
        assertEquals(View.GONE, activity.lawsLayout.getVisibility());
        // The panel is forced visible so the agree button can be tested, although the stored
        // setting already reads as agreed.
        activity.lawsLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tv_agree).performClick();
        assertEquals(View.GONE, activity.lawsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.websiteDiv.getVisibility());
        assertEquals(activity.homeUrl, loadedUrl(activity.mainWebView));
    }

    @Test
    public void lawAndPrivacyLinksShowTheirPagesAndCloseHidesThem() {
        MainActivity activity = AppStart.launch();
        // Each link opens websiteLayout and loads its address in welcomeWebView; the close button
        // hides the layout again.
        activity.findViewById(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, activity.websiteLayout.getVisibility());
        assertEquals(BuildFlags.replaceflag_LAWS_URL, shadowOf(activity.welcomeWebView).getLastLoadedUrl());
        activity.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, activity.websiteLayout.getVisibility());
        activity.findViewById(R.id.linkPrivate).performClick();
        assertEquals(BuildFlags.replaceflag_PRIVACY_URL, shadowOf(activity.welcomeWebView).getLastLoadedUrl());
    }

    @Test
    public void withAdsTheSplashPlaceFallsBackToTheSite() {
        BuildFlags.replaceflag_IS_SHOW_AD = true;
        MainActivity activity = AppStart.launch();
        // the ad SDK answers "no ad": the splash leaves the welcome screen at once
        assertEquals(View.GONE, activity.welcomeDiv.getVisibility());
        // Even with the splash gone, the countdown's end still shows the site with homeUrl.
        AppStart.idle(3100);
        assertEquals(View.VISIBLE, activity.websiteDiv.getVisibility());
        assertEquals(activity.homeUrl, loadedUrl(activity.mainWebView));
    }
}
