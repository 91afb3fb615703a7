/*
 * Starts the app under Robolectric from a JUnit test and prints the outcome instead of asserting
 * anything. start reads the merged manifest's path from the test config properties, creates the
 * named Application by reflection, attaches Robolectric's context and runs onCreate. It then
 * launches MainActivity, idles the main looper for 4 seconds and prints the visible view tree and
 * any showing dialog. At the first failure it prints the exception with only the app's own stack
 * frames and returns.
 */
package app.browser;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, hosted by Robolectric: the manifest's Application, then
 * MainActivity from the launcher intent (or from a VIEW intent for -Dstart.url=...), and prints
 * what the screen then holds, or the exception that stops the start. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context base = RuntimeEnvironment.getApplication();
        // Robolectric is told to host the app in its own Application, so the manifest names the real one.
        Properties config = new Properties();
        // This classpath file names the merged manifest's path under the android_merged_manifest
        // key.
        config.load(StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        Element application = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(config.getProperty("android_merged_manifest"))).getElementsByTagName("application").item(0);
        String name = application.getAttribute("android:name");
        // A name starting with a dot is relative to the package: ".App" in package app.browser
        // becomes "app.browser.App".
        name = name.startsWith(".") ? base.getPackageName() + name : name;
        System.out.println("Application: " + name);
        // The Application class needs a public no-argument constructor, as Android requires.
        Application app = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
        try {
            // attachBaseContext is protected, so it is called by reflection; it must come before
            // onCreate so that the app has a context to work with.
            Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
            app.onCreate();
        } catch (Throwable e) {
            // Reflection wraps anything thrown by attachBaseContext in an
            // InvocationTargetException, so its cause is printed; exceptions from onCreate arrive
            // unwrapped.
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            System.out.println("The start stops in the Application's onCreate:");
            printException(cause);
            return;
        }
        String url = System.getProperty("start.url", "");
        // An empty start.url, the default, uses the launcher intent; any other value becomes a
        // VIEW intent limited to this package.
        Intent intent = url.isEmpty()
                ? base.getPackageManager().getLaunchIntentForPackage(base.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(base.getPackageName());
        System.out.println("Intent: " + intent);
        Activity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // setup runs the activity to resumed and visible; the 4 seconds of idling also run
            // delayed tasks such as the welcome countdown, which the tests pass with 3100 ms.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        } catch (Throwable e) {
            System.out.println("The start stops in MainActivity:");
            printException(e);
            return;
        }
        System.out.println("Screen:");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void printException(Throwable e) {
        System.out.println("  " + e);
        for (StackTraceElement frame : e.getStackTrace()) {
            // Only frames of classes under app. are printed, which leaves out framework and
            // Robolectric frames.
            if (frame.getClassName().startsWith("app.")) {
                System.out.println("    at " + frame);
            }
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getId is View.NO_ID (-1) for a view without an id, so only positive ids are looked up,
        // printing for example " #tv_agree".
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and other TextView subclasses print their text as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
