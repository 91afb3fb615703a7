/*
 * Robolectric tests of the registration dialog that MainActivity shows at launch. setUp restarts
 * the application and launches the activity, so each test begins with that dialog as the latest
 * AlertDialog. The boxes helper collects the dialog's EditText fields in view-tree order. The
 * tests rely on the first field being the machine code and the second being where a code is typed.
 */
package app.ads.util;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.browser.AppStart;
import app.browser.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        activity = AppStart.launch();
    }

    /** The machine code box and the registration code box of the registration dialog. */
    private static List<EditText> boxes(View view, List<EditText> found) {
        // This is a depth-first walk in child order. It adds to and returns the list the caller
        // passed in.
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private void register(String code) {
        AlertDialog registration = ShadowAlertDialog.getLatestAlertDialog();
        // Index 1 is the second EditText in tree order. Fewer than two fields throws
        // IndexOutOfBoundsException.
        boxes(registration.getWindow().getDecorView(), new ArrayList<>()).get(1).setText(code);
        registration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted to the main looper by the click run before the caller checks results.
        AppStart.idle(10);
    }

    @Test
    public void registrationDialogShowsTheMachineCodeAtStart() {
        AlertDialog registration = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(registration.isShowing());
        // The dialog cannot be dismissed by back or by touching outside it.
        assertFalse(shadowOf(registration).isCancelable());
        // The first field must show DeviceRegistration.getUniqueId for this activity.
        assertEquals(DeviceRegistration.getUniqueId(activity),
                boxes(registration.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString());
    }

    @Test
    public void wrongAndDatedCodesAreRefused() {
        // the digest's name is hidden (empty): no digest answers, the fingerprint is null and the check stops there
        assertThrows(NullPointerException.class, () -> register("123456"));
        // Opens the registration dialog again so the second register call finds a fresh latest
        // AlertDialog.
        DeviceRegistration.showRegister(activity, "", "");
        // the base date of a dated code is hidden (empty) and cannot be read
        assertThrows(IllegalArgumentException.class, () -> register("1234560017"));
        // Neither refused code may leave any entry in the config store.
        assertTrue(ConfigStore.GetAllConfig(activity).isEmpty());
    }

    @Test
    public void negativeButtonLeadsToTheClosingDialog() {
        AlertDialog registration = ShadowAlertDialog.getLatestAlertDialog();
        registration.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle(10);
        AlertDialog closing = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing negative must open a different dialog, not re-show the registration one.
        assertNotSame(registration, closing);
        assertTrue(closing.isShowing());
        assertFalse(shadowOf(closing).isCancelable());
        // Only checks that the closing dialog's negative button has a listener, not what it does.
        assertTrue(closing.getButton(DialogInterface.BUTTON_NEGATIVE).hasOnClickListeners());
    }
}
