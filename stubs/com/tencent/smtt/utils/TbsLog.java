package com.tencent.smtt.utils;

// Stand-in for the X5 web SDK's TbsLog: writes to the system log.

import android.util.Log;

public class TbsLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
