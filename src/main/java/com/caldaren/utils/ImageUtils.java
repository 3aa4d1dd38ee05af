/*
 * Loads images into views with Glide, either plain or cropped to a circle, and builds an editable
 * row of picked images in which each close button removes both the view and its item from the
 * caller's list.
 */
package com.caldaren.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldaren.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 图片加载（Glide）。
 */
public class ImageUtils {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The same resource serves as the placeholder while loading and as the image shown when
     * loading fails.
     */
    public static void loadCircleImg(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 把选中的图片逐个加到 layout 中，每张带一个删除按钮。
     */
    public void showAndEditImg(Activity activity, final LinearLayout layout, final ArrayList<ImageItem> images) {
        // Views are appended to whatever the layout already holds; calling this twice with the
        // same list adds every image again.
        for (final ImageItem item : images) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.layout_image_view_edit, layout, false);
            ImageView imageView = view.findViewById(R.id.image_view);
            Glide.with(activity).load(item.path).into(imageView);
            view.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.removeView(view);
                    // Removing from the passed list keeps the caller's selection in step with the
                    // images still shown.
                    images.remove(item);
                }
            });
            layout.addView(view);
        }
    }
}
