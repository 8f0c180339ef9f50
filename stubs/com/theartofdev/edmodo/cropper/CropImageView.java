// Stand-in for the image cropper library's CropImageView (not served): only its guidelines setting is named.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
