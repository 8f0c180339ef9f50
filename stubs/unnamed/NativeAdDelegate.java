// Stand-in for the AdMob remote native ad delegate (ad service, not served here).
package unnamed;

import android.os.RemoteException;

public interface NativeAdDelegate {
    void setNativeAd(NativeAdData nativeAdData) throws RemoteException;
}
