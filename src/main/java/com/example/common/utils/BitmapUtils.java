/*
 * Saves bitmaps as JPEG files where the gallery can see them, downloads images through the shared
 * OkHttp client, decodes Base64 images, and maps media-store Uris to file paths. On Android 10 and
 * above, saving inserts a MediaStore entry and looks the file path up again from the returned Uri.
 * Older versions write into the app's external pictures directory and then broadcast a media scan.
 * Failures print the stack trace and return null.
 */
package com.example.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.example.common.http.OkHttpUtilsNoVerify;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片保存到相册、路径解析
 */
public class BitmapUtils {

    /**
     * 媒体库 Uri 对应的文件路径，查不到时为 Uri 的 path
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the column is absent. The catch below then falls
                // back to the Uri path.
                return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a content Uri this is the Uri's path segment, not necessarily a real file path.
        return uri.getPath();
    }

    /**
     * 通知媒体库刷新，使相册显示该文件
     */
    @SuppressWarnings("deprecation")
    public static void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * 保存到相册
     *
     * @param type 0 截屏，其他为保存的图片（只影响文件名）
     * @return 保存的文件，失败为 null
     */
    public static File saveBitmap(Context context, Bitmap bitmap, int type) {
        if (bitmap == null) {
            return null;
        }
        // The name is a prefix plus the current epoch millis, for example screenshot_<millis>.jpg.
        String name = (type == 0 ? "screenshot_" : "img_") + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH places the file under the shared Pictures folder.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                // JPEG at quality 99. Any failure while writing goes to the catch, which removes
                // the media entry.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, os);
                os.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes the entry so no empty image is left in the gallery.
                context.getContentResolver().delete(uri, null, null);
                return null;
            }
            // The returned File is built from the looked-up path, so it may hold the Uri path
            // instead of a file on disk.
            return new File(getRealPathFromURI(uri, context));
        }
        // getExternalFilesDir returns null when external storage is unavailable. The code then
        // falls back to a Pictures folder in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result is ignored; if the folder cannot be made, opening the stream below throws and
        // the method returns null.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The scan runs after try-with-resources has closed the stream, so the file is complete.
        updatePhotoMedia(file, context);
        return file;
    }

    /**
     * 下载图片并保存到相册（在子线程调用）
     */
    public static File getBitmap(Context context, String url, int type) {
        try {
            // execute() is a blocking call, which is why this method must run off the main thread.
            Request request = new Request.Builder().url(url).get().build();
            try (Response response = OkHttpUtilsNoVerify.getInstance(context).newCall(request).execute()) {
                // Error responses that have a body are decoded too. Non-image bytes decode to
                // null, and saveBitmap returns null for that.
                if (response.body() != null) {
                    byte[] bytes = response.body().bytes();
                    return saveBitmap(context, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64（可带 data:image/...;base64, 前缀）转 Bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Everything after the first comma is kept, so "data:image/png;base64,XXXX" becomes
        // "XXXX". Input without a comma is decoded whole.
        int comma = base64.indexOf(',');
        // Base64.decode throws IllegalArgumentException on bad input, and it is not caught here.
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
