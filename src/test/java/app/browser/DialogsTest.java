/*
 * Tests of MainActivity's leave prompt and its optional tips dialog. Pressing back with no
 * history, and calling exit(), both show a MessageDialog. Its gbfehbfjege button closes the prompt
 * and keeps the activity, while its jgefacafejg button finishes the activity. The tips dialog is
 * turned on through build flags before launch and is then found among the shown dialogs by its
 * message.
 */
package app.browser;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    @Before
    public void setUp() throws Exception {
        AppStart.start();
    }

    private MainActivity openSite() {
        MainActivity activity = AppStart.launch();
        // Lets up to 3.1 seconds of delayed start-up work run before the test acts.
        AppStart.idle(3100);
        return activity;
    }

    @Test
    public void backWithNothingToGoBackAsksToLeaveAndTheButtonsLeaveOrStay() {
        MainActivity activity = openSite();
        // A freshly launched page has no history, so back asks instead of going back.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(MessageDialog.class, dialog.getClass());
        AppStart.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.gbfehbfjege)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // exit() brings up the same prompt again, this time to take the leaving button.
        activity.exit();
        dialog = ShadowDialog.getLatestDialog();
        AppStart.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.jgefacafejg)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsDialogShowsItsMessageAndOkOpensItsAddress() {
        // All three tips flags are set before launch, since setUp restored them to their built
        // values.
        BuildFlags.replaceflag_IS_SHOW_TIPSDIALOG = true;
        BuildFlags.replaceflag_TIPS_DIALOG_INFO = "Read the notice";
        BuildFlags.replaceflag_TIPS_DIALOG_URL = "https://example.org/notice";
        MainActivity activity = AppStart.launch();
        AlertDialog tips = null;
        // Keeps the last AlertDialog whose message matches. If none matches, tips stays null and
        // the click below throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "Read the notice".equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
                tips = (AlertDialog) dialog;
            }
        }
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(10);
        // the intent's action is hidden (empty); its address is the tips address
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent's data is the configured tips address.
        assertEquals(Uri.parse("https://example.org/notice"), started.getData());
        assertFalse(tips.isShowing());
    }
}
