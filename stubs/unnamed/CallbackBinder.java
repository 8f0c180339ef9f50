// Stand-in for the AdMob callback stub (ad service, not served here): asInterface wraps a binder.
package unnamed;

import android.os.IBinder;

public final class CallbackBinder {
    public static NativeAdCallbackBinder asInterface(IBinder binder) {
        return new NativeAdCallbackBinder(binder);
    }
}
