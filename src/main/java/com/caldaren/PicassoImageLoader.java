/*
 * Image loader for the image picker: displayImage passes the path and target view to
 * ImageUtils.loadImg and ignores the requested width and height, and clearMemoryCache does
 * nothing.
 */
package com.caldaren;

import android.app.Activity;
import android.widget.ImageView;

import com.caldaren.utils.ImageUtils;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器的图片加载器（经 Glide 加载本地图片）。
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageUtils.loadImg(activity, path, imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
