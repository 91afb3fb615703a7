/*
 * Application subclass that initialises shared services when the process starts. It also exposes
 * static process-wide state: the instance, a main-thread Handler and thread id, screen density,
 * and flags and request codes used elsewhere. The static getters return null or zero until
 * onCreate has run, except getInstance, which throws instead.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import app.ads.util.AppConfig;
import app.ads.util.AppUtils;

public class MainApplication extends Application {
    /**
     * Public mutable statics; the request codes tag activity and permission results so they can be
     * told apart.
     */
    public static int permissionRequestCode = 33231;
    public static int downloadRequestCode = 33221;
    public static int reportRequestCode = 332341;
    public static boolean lawAgreed;
    public static boolean featureEnabled= true;

    public static float displayDensity;

    private static MainApplication instance;

    private static Handler mainHandler;

    private static int mainThreadId;

    //得到主线程创建的Handler
    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    //得到MainThread线程的tid(线程id)
    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Throws IllegalStateException if called before onCreate assigns the instance; getContext has
     * the same precondition.
     */
    public static MainApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }

        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init();

        FileDownloader.init(getApplicationContext());

        // An empty app key skips Umeng pre-initialisation.
        if (!BuildFlags.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, BuildFlags.replaceflag_UMENG_APPKEY, getString(R.string.fachdfdeejs));
        }

        // The instance is set only after the SDK setup calls above, so any of them that reached
        // getInstance would throw.
        instance = this;
        mainThreadId = android.os.Process.myTid();
        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread in onCreate.
        mainHandler = new Handler();
        displayDensity = getResources().getDisplayMetrics().density;
        AppUtils.initApp(this);
    }
}
