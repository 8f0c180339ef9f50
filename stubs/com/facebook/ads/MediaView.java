// Stands in for the Audience Network ad service (where the ad's main image shows).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The stand-in plays no media, so there are no events to report.
    public void setListener(MediaViewListener listener) {
    }
}
