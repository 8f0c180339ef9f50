/*
 * Robolectric tests for several small classes. HttpFetcher runs against a local JDK HttpServer and
 * against a closed port. BooleanBinderParcel is read back from a Parcel, including one written by
 * hand with SafeParcelWriter. NativeAdOptions.Builder is checked for its defaults and for copying
 * its values at build. NativeAdViewHolder is checked for routing an ad to its delegate, with the
 * static viewHolders map as the only state shared across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    @Test
    public void fetchReturnsTheBodyLineByLine() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body uses CRLF and has no final line break, so the expected text shows that
                // fetch rejoins lines with \n and ends each one, the last included, with one.
                byte[] body = "first\r\nsecond".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            assertEquals("first\nsecond\n", new HttpFetcher().fetch(url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fetchGivesNullOnBadUrlOrNoServer() throws Exception {
        // A string that is not a URL and a port with nothing listening both yield null from fetch.
        assertNull(new HttpFetcher().fetch("no url"));
        // Binding port 0 and closing the socket at once gives a port that is most likely unused,
        // so the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        assertNull(new HttpFetcher().fetch("http://127.0.0.1:" + port + "/"));
    }

    /**
     * Rewinding to 0 is needed because writing leaves the position at the end. The parcel is
     * recycled here, so a caller must obtain a new one before writing again.
     */
    private BooleanBinderParcel readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        BooleanBinderParcel read = BooleanBinderParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void parcelRoundTripKeepsFlagAndBinder() {
        IBinder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        new BooleanBinderParcel(true, binder).writeToParcel(parcel, 0);
        BooleanBinderParcel read = readBack(parcel);
        assertTrue(read.getEnabled());
        assertSame(binder, read.getCallback().asBinder());

        // A fresh parcel is needed, since readBack recycled the first.
        parcel = Parcel.obtain();
        new BooleanBinderParcel(false, null).writeToParcel(parcel, 0);
        read = readBack(parcel);
        assertFalse(read.getEnabled());
        // A null binder reads back as a null callback, not as a wrapper around null.
        assertNull(read.getCallback());
    }

    @Test
    public void parcelWithAnExtraFieldStillReads() {
        IBinder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        // The object is written by hand, with ids 1 and 2 out of order and an unknown id 3 between
        // them, so reading must find fields by id and skip the unknown one. finishObjectHeader
        // fills in the size that beginObjectHeader reserved.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        SafeParcelWriter.writeString(parcel, 3, "extra", false);
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        BooleanBinderParcel read = readBack(parcel);
        assertTrue(read.getEnabled());
        assertSame(binder, read.getCallback().asBinder());
    }

    @Test
    public void optionsBuilderDefaultsSettersAndImmutability() {
        NativeAdOptions defaults = new NativeAdOptions.Builder().build();
        assertEquals(-1, defaults.getAdChoicesPlacement());
        assertEquals(1, defaults.getMediaAspectRatio());
        assertFalse(defaults.getReturnUrlsForImageAssets());
        assertFalse(defaults.getRequestMultipleImages());
        assertNull(defaults.getVideoOptions());

        VideoOptions video = new VideoOptions();
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder().setAdChoicesPlacement(2)
                .setMediaAspectRatio(3).setReturnUrlsForImageAssets(true)
                .setRequestMultipleImages(true).setVideoOptions(video);
        NativeAdOptions built = builder.build();
        // Changing every setting after build must leave built untouched, which shows that build
        // copies the values. The last assertion shows the builder stays usable.
        builder.setAdChoicesPlacement(0).setMediaAspectRatio(4).setReturnUrlsForImageAssets(false)
                .setRequestMultipleImages(false).setVideoOptions(null);
        assertEquals(2, built.getAdChoicesPlacement());
        assertEquals(3, built.getMediaAspectRatio());
        assertTrue(built.getReturnUrlsForImageAssets());
        assertTrue(built.getRequestMultipleImages());
        assertSame(video, built.getVideoOptions());
        assertEquals(0, builder.build().getAdChoicesPlacement());
    }

    @Test
    public void viewHolderHandsTheAdToItsDelegateOrLogsWithNoContainer() {
        // With no container and no delegate, the ad is not handed on: two entries are logged under
        // the Ads tag, the second a warning, and no holder is registered.
        NativeAdViewHolder holder = new NativeAdViewHolder(null, null);
        holder.setNativeAd(new NativeAdRequest() {
            @Override
            public Object getNativeAdObject() {
                return new NativeAdData() {
                };
            }
        });
        holder.setNativeAdView(new NativeAdView() {
            @Override
            public Object getNativeAdObject() {
                return null;
            }
        });
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning", logs.get(1).msg);
        assertTrue(NativeAdViewHolder.viewHolders.isEmpty());

        final List<NativeAdData> handed = new ArrayList<>();
        View container = new View(RuntimeEnvironment.getApplication());
        final NativeAdData ad = new NativeAdData() {
        };
        // The delegate records what it is given, so the test can check that the exact object
        // returned by getNativeAdObject reaches it.
        holder = new NativeAdViewHolder(container, new NativeAdDelegate() {
            @Override
            public void setNativeAd(NativeAdData nativeAdData) {
                handed.add(nativeAdData);
            }
        });
        holder.setNativeAd(new NativeAdRequest() {
            @Override
            public Object getNativeAdObject() {
                return ad;
            }
        });
        // viewHolders is keyed by the container view. Removing the entry both checks the
        // registration and leaves the static map empty for later tests.
        assertSame(holder, NativeAdViewHolder.viewHolders.remove(container));
        assertEquals(1, handed.size());
        assertSame(ad, handed.get(0));
    }
}
