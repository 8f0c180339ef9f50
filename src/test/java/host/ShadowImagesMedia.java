/*
 * Robolectric shadow that replaces MediaStore.Images.Media.getBitmap: it opens the URI through the
 * given ContentResolver and decodes the stream with BitmapFactory. The stream is closed in
 * finally, whether decoding succeeds or not.
 */
package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Decodes the picked image for real, where the host's default gives a blank bitmap. */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        InputStream input = cr.openInputStream(url);
        try {
            // decodeStream returns null, not an exception, when the bytes are not an image.
            return BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
    }
}
