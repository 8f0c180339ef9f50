// Stand-in for the AdMob native ad callback interface (ad service, not served here): it wraps a
// binder and gives the same binder back.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class NativeAdCallbackBinder implements IInterface {
    private final IBinder binder;

    NativeAdCallbackBinder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
