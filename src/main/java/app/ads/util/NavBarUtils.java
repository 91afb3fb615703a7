/*
 * Decides whether the device shows an on-screen navigation bar and, if so, hides it in sticky
 * immersive mode. hasNavBar reads a boolean resource looked up by name and lets a value read by
 * reflection override it. If the resource does not exist, it falls back to checking for a hardware
 * menu key.
 */
package app.ads.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;

import app.browser.StringDecoder;

import java.lang.reflect.Method;

public class NavBarUtils {


    /**
     * 全面屏手势隐藏navigation bar的api.
     */
    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键
        if (hasNavBar(activity)) {
            // setSystemUiVisibility replaces the decor view's flags rather than adding to them;
            // IMMERSIVE_STICKY lets a swipe show the bar briefly before it hides again.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static boolean hasNavBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        // getIdentifier returns 0 when no resource matches the decoded name, type and package.
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            // check override flag
            String navOverride = getNavBarOverride();
            // An override of "1" forces false and "0" forces true; null or any other value keeps
            // the resource value.
            if ("1".equals(navOverride)) {
                return false;
            } else if ("0".equals(navOverride)) {
                return true;
            }
            return hasNav;
        } else { // fallback
            // Without the resource, a device with no permanent menu key is taken to have an
            // on-screen bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * @return "0" if navigation bar is NOT overridden to be hidden
     * "1" if navigation bar is overridden to be hidden
     */
    private static String getNavBarOverride() {
        String navOverride = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> c = Class.forName(StringDecoder.decode(""));
            // Calls a static get(String) on the class named by a decoded string, passing a decoded
            // key; any failure, such as a missing class or method, is swallowed and leaves null.
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            navOverride = (String) get.invoke(null, StringDecoder.decode(""));
        } catch (Throwable ignored) {
        }
        return navOverride;
    }
}
