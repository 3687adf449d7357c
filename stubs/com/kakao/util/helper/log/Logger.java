// Stand-in for the Kakao SDK (a sign-in service not rebuilt here): its logger, writing to android.util.Log.
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e("Kakao", msg);
    }
}
