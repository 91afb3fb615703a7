/*
 * Colors the status bar and picks dark or light status bar text and icons for an activity.
 * setAndroidNativeLightStatusBar first applies the background color, then routes by device: a
 * Flyme check leads to processFlyMe, a MIUI check to setMIUIStatusTextColor, a manufacturer match
 * to setOPPOStatusTextColor, and anything else to the standard system UI visibility flags. The
 * vendor paths reach window attributes and methods through reflection, using names from
 * StringDecoder, and catch every failure. On failure, Flyme and the manufacturer path keep the
 * current text color, while MIUI falls back to the standard flags.
 */
package app.ads.util;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.browser.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarHelper {


    /**
     * 设置Android手机状态栏字体深色或者浅色
     *
     * @param lightStatusBar true 时状态栏文字为深色，false 时为浅色
     * @param activity       在哪个页面里设置
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean lightStatusBar, int bgColor) {

        // Both branches run the same three steps, because setStatusBarColor only takes effect when
        // translucent status is cleared and the window draws its own system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(bgColor);

        } else {


            Window window = activity.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

        }


        // Fetched once here and used only by the generic branch at the end.
        View decorView = activity.getWindow().getDecorView();

        // Checks run in order and the first match wins, so a device passing several checks only
        // gets the first handler.
        if (isFlyme()) {//魅族

            processFlyMe(lightStatusBar, activity);

        } else if (isMIUI()) {//小米

            setMIUIStatusTextColor(activity, lightStatusBar);

        } else if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.encrypt(""))) {

            setOPPOStatusTextColor(lightStatusBar, activity);

        } else {


            if (lightStatusBar) {

                // setSystemUiVisibility replaces the whole flag set rather than adding to it;
                // LIGHT_STATUS_BAR asks for dark icons and LAYOUT_FULLSCREEN lets content extend
                // under the status bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            } else {

                // Leaving out LIGHT_STATUS_BAR gives light text and icons; LAYOUT_STABLE keeps the
                // insets steady when system bars show or hide.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            }
        }

    }

    /**
     * 判断是否Flyme。
     */
    public static boolean isFlyme() {

        // The result rests on whether Build exposes a public method with the decoded name;
        // getMethod throws NoSuchMethodException when none exists, and the empty catch turns that
        // into false.
        boolean isFlyme = false;
        try {

            final Method method = Build.class.getMethod(StringDecoder.encrypt(""));
            if (method == null) {

                isFlyme = false;
            } else {
                isFlyme = true;
            }

        } catch (final Exception e) {
        }
        return isFlyme;
    }

    /**
     * 设置Flyme用户状态栏字体深色或者白色
     *
     * @param bDark 是否把状态栏字体及图标颜色设置为深色
     * @param activity 哪个页面
     */
    private static void processFlyMe(boolean bDark,Activity activity) {
        // Edits the window's current attributes object and writes it back with setAttributes at
        // the end, because changing fields on lp alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName(StringDecoder.encrypt(""));
            Field darkFlag = instance.getDeclaredField(StringDecoder.encrypt(""));
            // The mask is read from one reflected field and the current flags from another, both
            // with lp as the target; the mask field is read without setAccessible, so it must
            // already be accessible.
            int bit = darkFlag.getInt(lp);
            Field meizuFlags = instance.getDeclaredField(StringDecoder.encrypt(""));
            meizuFlags.setAccessible(true);
            int value = meizuFlags.getInt(lp);
            // Only the mask bits change. For example, with bit 0x200 and value 0x1, dark gives
            // 0x201 and light clears it back to 0x1.
            if (bDark) {
                meizuFlags.set(lp, value | bit);
            } else {
                meizuFlags.set(lp, ~bit & value);
            }
            activity.getWindow().setAttributes(lp);

        } catch (Exception e) {
            // A missing class or field ends here: the trace is printed and the text color stays as
            // it was.
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 判断是否为MIUI
     *
     * @return 判断结果为 true 时为MIUI，否则为非MIUI
     */
    public static boolean isMIUI() {

        // Loads build.prop from the system root directory. If reading fails, the empty catch
        // leaves prop empty, every lookup below returns null and the result is false.
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            prop.load(in);
        } catch (Exception e) {
        }
        // The presence of any one of three decoded keys counts as MIUI, whatever its value.
        if (prop.getProperty(StringDecoder.encrypt(""), null) != null
                || prop.getProperty(StringDecoder.encrypt(""), null) != null
                || prop.getProperty(StringDecoder.encrypt(""), null) != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * <p>
     * 设置MIUI的状态栏图标和文字的颜色
     * <p>
     * 设置MIUI用户状态栏字体深色或者白色
     *
     * @param bDark 是否把状态栏字体及图标颜色设置为深色
     * @param activity 哪个页面
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean bDark) {

        // The MIUI reflection route is tried first. Standard flags are used only when it reports
        // failure, and only on API 23 or newer, where LIGHT_STATUS_BAR exists.
        if (!processMIUI(bDark, activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (bDark) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {

                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }


    /**
     * 设置MIUI用户状态栏字体深色或者白色
     */
    private static boolean processMIUI(boolean darkmode, Activity activity) {
        // Stays false unless every reflective step succeeds, which tells setMIUIStatusTextColor to
        // use its fallback; a null window also leaves it false.
        boolean result = false;


        Window window = activity.getWindow();

        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName(StringDecoder.encrypt(""));
                Field field = layoutParams.getField(StringDecoder.encrypt(""));
                // Passing the Class object as the target means a static field is expected here.
                darkModeFlag = field.getInt(layoutParams);
                // Looked up on the window's runtime class, so it only resolves when that
                // implementation declares a public method with two int parameters.
                Method extraFlagField = clazz.getMethod(StringDecoder.encrypt(""), int.class, int.class);
                if (darkmode) {//开启深色模式
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {//关闭深色模式
                    // Light mode keeps the flag as the second argument but passes 0 as the first,
                    // so the same bit is addressed with a zero value.
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }

        return result;
    }

    /**
     * 设置电话状态栏字体颜色
     *
     * @param isLight true 时顶部状态栏字体为深色
     */
    private static void setOPPOStatusTextColor(boolean isLight,Activity activity) {
        // Unlike the generic path, this one edits the existing visibility bits, so flags already
        // set on the decor view are kept.
        Window mWindow = activity.getWindow();

        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = mWindow.getDecorView().getSystemUiVisibility();
        // Toggled only below API 23; newer devices use the platform constant LIGHT_STATUS_BAR
        // instead.
        int statusTextDarkFlag = 0x00000010;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLight) {
                visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // For example, visibility 0x2400 with isLight false masks out 0x2000 and leaves
                // 0x400.
                visibility = visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

        } else {
            if (isLight) {
                visibility = visibility | statusTextDarkFlag;
            } else {
                visibility = visibility & ~statusTextDarkFlag;
            }

        }

        // Writes the merged value back in a single call.
        mWindow.getDecorView().setSystemUiVisibility(visibility);
    }
}
