package host;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The device facts this host reports before a screen starts. */
public class Host {
    /** GPUImageView inflates only on a device that reports OpenGL ES 2. */
    public static void reportGles() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Shadows.shadowOf(am).setDeviceConfigurationInfo(info);
    }
}
