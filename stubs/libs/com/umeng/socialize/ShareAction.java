// Stand-in for UMeng share (com.umeng.socialize), written for this app: the outside share service is
// not rebuilt; share() hands the content on to the system share sheet (an ACTION_SEND chooser):
// a web page as text (title, description, url), a Bitmap image as a PNG through the app's
// FileProvider. The chosen platform is left to the user's choice in the sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {

    private static final String AUTHORITY = "com.caldaren.FileProvider";

    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        this.image = images.length > 0 ? images[0] : null;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        StringBuilder body = new StringBuilder();
        append(body, text);
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.toUrl());
        }
        Uri stream = image != null && image.getBitmap() != null ? saveBitmap(image.getBitmap()) : null;
        if (stream != null) {
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, stream);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
            if (web == null && image != null) {
                append(body, image.getUrl());
            }
        }
        if (body.length() > 0) {
            send.putExtra(Intent.EXTRA_TEXT, body.toString());
        }
        activity.startActivity(Intent.createChooser(send, "分享"));
    }

    private static void append(StringBuilder body, String part) {
        if (part != null && !part.isEmpty()) {
            body.append(body.length() > 0 ? "\n" : "").append(part);
        }
    }

    private Uri saveBitmap(Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "share");
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }
}
