// Stand-in for ImagePicker (com.lzy.imagepicker), written for this app: how the picker would load
// thumbnails (the app's PicassoImageLoader implements it; this stand-in's picker is the system one).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
