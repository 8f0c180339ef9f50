// Stand-in for the AdMob logger (ad service, not served here): writes to android.util.Log.
package unnamed;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
