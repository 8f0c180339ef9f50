package host;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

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

    /** FileProvider keeps the storage roots it first read, and each test has new storage folders. */
    public static void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
