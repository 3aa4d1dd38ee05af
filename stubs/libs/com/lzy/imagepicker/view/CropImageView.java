// Stand-in for ImagePicker, written for this app: only the crop-frame shape setting (this stand-in
// does not crop).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
