/*
 * Static settings read across the app: start page, search prefix, legal pages, user agent and
 * status bar color, switches for the welcome page, bars, copying, downloads, tips, update and
 * registration dialogs, and ad ids. They are plain public statics, so any code can change them at
 * runtime.
 */
package app.browser;

/**
 * Build flags: the switches and addresses of one build of the browser.
 */
public class BuildFlags {
    public static String replaceflag_mHomeUrl = "https://www.baidu.com/";
    public static String replaceflag_search_engine_baidu = "https://www.baidu.com/s?wd=";
    /**
     * Loaded into the welcome page's web view by LawsLinkClickListener.
     */
    public static String replaceflag_LAWS_URL = "https://www.baidu.com/duty/";
    public static String replaceflag_PRIVACY_URL = "https://www.baidu.com/duty/";
    public static String replaceflag_UserAgent = "";
    /**
     * Color written in #RRGGBB form.
     */
    public static String replaceflag_STATUSBARCOLOR = "#1565C0";

    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    public static boolean replaceflag_IS_SHOW_COUNTER = true;
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    public static boolean replaceflag_IS_VERTICAL = true;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    /**
     * When false, WebViewLongPressHandler consumes long presses on content that is not an image.
     */
    public static boolean replaceflag_IS_CAN_COPY = true;
    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = true;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG = true;

    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_TIPS_DIALOG_URL = "";

    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;
    public static String replaceflag_CHECKVERSION_URL = "";

    public static boolean replaceflag_IS_SHOW_REGMACHINE = true;
    public static String replaceflag_REGMACHINE_TIPS = "";
    public static String replaceflag_REGMACHINE_SECRET = "";

    /**
     * False by default; AdManager.addRandomAd(Activity) loads rewarded videos only when this is
     * true.
     */
    public static boolean replaceflag_IS_SHOW_AD = false;
    public static boolean replaceflag_IS_SHOWADTIME = false;
    /**
     * A number kept as a string.
     */
    public static String replaceflag_POPVEDIOAD_SPAN = "0";
    public static String replaceflag_CSJ_APP_KEY = "";
    public static String replaceflag_splashAdId = "";
    public static String replaceflag_infoFlowAd = "";
    /**
     * Code id that AdManager puts into the rewarded-video AdSlot.
     */
    public static String replaceflag_rewardVideoAd = "";
    public static String replaceflag_UMENG_APPKEY = "";
}
