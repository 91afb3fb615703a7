package app.browser;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' shared start. Tests run under Robolectric's own Application; start() runs MainApplication's
 * start on it, lets it stop where the hidden window service name stops it (AppUtils.initScreen) and
 * nowhere else, and each job is tested from there. It also puts the build flags back as they were built.
 */
public final class AppStart {
    private static final Map<Field, Object> FLAGS = new HashMap<>();
    private static MainActivity lastActivity;

    static {
        try {
            for (Field field : BuildFlags.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    FLAGS.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static MainApplication start() throws Exception {
        for (Map.Entry<Field, Object> flag : FLAGS.entrySet()) {
            flag.getKey().set(null, flag.getValue());
        }
        if (lastActivity != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(lastActivity);
            lastActivity = null;
        }
        MainApplication app = new MainApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        try {
            app.onCreate();
            fail("MainApplication's start went past AppUtils.initScreen");
        } catch (NullPointerException e) {
            StackTraceElement top = e.getStackTrace()[0];
            assertEquals("app.ads.util.AppUtils.initScreen", top.getClassName() + "." + top.getMethodName());
        }
        return app;
    }

    /** MainActivity as Android starts it, with its first message (init) handled. */
    public static MainActivity launch(Intent intent) {
        lastActivity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(20);
        return lastActivity;
    }

    public static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (work on other threads included), or fails. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(10);
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    public static String loadedUrl(com.tencent.smtt.sdk.WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    /** The view under root that shows this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
