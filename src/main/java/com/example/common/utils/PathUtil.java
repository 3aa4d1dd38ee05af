/*
 * Resolves and creates the app's per-feature storage folders, returning each as an absolute path
 * string. Every public getter picks a base directory from a fallback chain, appends a fixed
 * subfolder, calls mkdirs when the folder is missing and returns base plus subfolder. Three chains
 * exist: the app-specific external files directory first (inline getters and crateIfNotExists),
 * the shared external storage root plus package name first (crateDownLoadNotExists), and the
 * app-specific external cache directory first (crateCacheIfNotExists). Nothing is cached, so the
 * base is recomputed on every call and follows the current storage state, which requires
 * AppGlobals to already hold the Application.
 */
package com.example.common.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.example.common.global.AppGlobals;

import java.io.File;

/**
 * 应用文件目录工具，获取各类文件夹路径，不存在就创建
 */
public class PathUtil {
    /**
     * Download prefix without a trailing slash; the download getters append a slash-terminated
     * subfolder, giving for example "/download/audio/".
     */
    public static final String APP_DOWNLOAD = "/download";
    public static final String APP_TEMP = "/temp";

    /**
     * Cache subfolder names carry leading and trailing slashes, so base + name is a directory path
     * a caller can append a file name to directly.
     */
    public static final String PATH_WELCOME = "/welcome/";
    public static final String PATH_BOOK = "/book/";
    public static final String PATH_AUDIO = "/audio/";
    public static final String PATH_VIDEO = "/video/";
    public static final String PATH_IMG = "/image/";
    public static final String PATH_OTHER = "/other/";
    public static final String PATH_BUDDHA = "/foxiang/";

    /**
     * Chat photo folder under the files-style base, e.g. ".../files/chat_file/photo/".
     */
    public static String getChatPhotoPath() {

        String cachePath;
        // First choice is the app-specific external files directory; Android returns null here
        // when shared storage is unavailable, which is why it is tested before use.
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            cachePath = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Second choice is the shared storage root plus the package name, outside the
            // app-specific area.
            cachePath = Environment.getExternalStorageDirectory() + "/" + AppGlobals.getApplication().getPackageName();
        } else {
            // Last resort is the internal files directory, which does not depend on mounted media.
            cachePath = AppGlobals.getApplication().getFilesDir().getAbsolutePath();
        }
        // mkdirs also creates the intermediate "chat_file" folder; its result is not checked, so
        // the path is returned whether or not creation succeeded.
        File photoFile = new File(cachePath + "/chat_file/photo/");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        // The returned string ends with "/", so callers append a bare file name.
        return cachePath + "/chat_file/photo/";
    }

    /**
     * Same base chain as the photo getter, ending in "/chat_file/audio/" instead.
     */
    public static String getChatAudioPath() {
        String cachePath;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            cachePath = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cachePath = Environment.getExternalStorageDirectory() + "/" + AppGlobals.getApplication().getPackageName();
        } else {
            cachePath = AppGlobals.getApplication().getFilesDir().getAbsolutePath();
        }
        File photoFile = new File(cachePath + "/chat_file/audio/");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        return cachePath + "/chat_file/audio/";
    }

    /**
     * Book folder: same base chain with "/book/" appended.
     */
    public static String getBookPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File file = new File(sql_path + "/book/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return sql_path + "/book/";
    }

    /**
     * Music folder: same base chain with "/music/" appended.
     */
    public static String getMusicPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File file = new File(sql_path + "/music/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return sql_path + "/music/";
    }

    /**
     * Temp folder: same base chain with "/temp/" appended.
     */
    public static String getTempPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File file = new File(sql_path + "/temp/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Logs the resolved temp path under the tag "Player--" on each call.
        Log.d("Player--", sql_path + "/temp/");
        return sql_path + "/temp/";
    }

    /**
     * Exception data folder: same base chain with "/bug/" appended.
     */
    public static String getExceptionDataPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File file = new File(sql_path + "/bug/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return sql_path + "/bug/";
    }

    /**
     * Shared-practice audio folder; mkdirs creates "gongxiu_file" and "audio" in one step when
     * both are missing.
     */
    public static String getGongXiuAudioPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File photoFile = new File(sql_path + "/gongxiu_file/audio/");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        return sql_path + "/gongxiu_file/audio/";
    }

    /**
     * Same chain, ending in "/gongxiu_file/photo/".
     */
    public static String getGongXiuPhotoPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File photoFile = new File(sql_path + "/gongxiu_file/photo/");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        return sql_path + "/gongxiu_file/photo/";
    }

    /**
     * Same chain, ending in "/gongxiu_file/txt/".
     */
    public static String getGongXiuTxtPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File photoFile = new File(sql_path + "/gongxiu_file/txt/");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        return sql_path + "/gongxiu_file/txt/";
    }

    /**
     * Database folder: same base chain with "/sql_db/" appended.
     */
    public static String getDbPath() {
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        File file = new File(sql_path + "/sql_db/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return sql_path + "/sql_db/";
    }

    /**
     * Camera folder: same base chain with "/dynamic/" appended.
     */
    public static String getCameraPath() {
        String cachePath;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            cachePath = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cachePath = Environment.getExternalStorageDirectory() + "/" + AppGlobals.getApplication().getPackageName();
        } else {
            cachePath = AppGlobals.getApplication().getFilesDir().getAbsolutePath();
        }
        File photoFile = new File(cachePath + "/dynamic/");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        return cachePath + "/dynamic/";
    }

    /**
     * 下载根目录：应用文件目录下的 /download
     */
    private static String getDownloadBootPath() {
        // Uses the files-style chain, unlike the public download getters, and because APP_DOWNLOAD
        // has no trailing slash the result is e.g. ".../files/download" without a final "/".
        return crateIfNotExists(APP_DOWNLOAD);
    }

    public static String getMusicDownloadPath() {
        // APP_DOWNLOAD + "/audio/" is "/download/audio/"; with storage mounted the result is
        // "<storage root>/<package>/download/audio/".
        return crateDownLoadNotExists(APP_DOWNLOAD + "/audio/");
    }

    public static String getBookDownloadPath() {
        return crateDownLoadNotExists(APP_DOWNLOAD + "/book/");
    }

    public static String getImageDownloadPath() {
        return crateDownLoadNotExists(APP_DOWNLOAD + "/image/");
    }

    public static String getVideoDownloadPath() {
        return crateDownLoadNotExists(APP_DOWNLOAD + "/video/");
    }

    public static String getOtherDownloadPath() {
        return crateDownLoadNotExists(APP_DOWNLOAD + "/other/");
    }

    /**
     * @return 缓存地址：优先为 sdCard:/Android/data/"包名"/cache/...
     */

    public static String getMusicCachePath() {
        // PATH_AUDIO "/audio/" under the external cache dir gives e.g.
        // ".../Android/data/<package>/cache/audio/".
        return crateCacheIfNotExists(PATH_AUDIO);
    }

    public static String getBookCachePath() {
        return crateCacheIfNotExists(PATH_BOOK);
    }

    public static String getImageCachePath() {
        return crateCacheIfNotExists(PATH_IMG);
    }

    public static String getVideoCachePath() {
        return crateCacheIfNotExists(PATH_VIDEO);
    }

    public static String getOtherCachePath() {
        return crateCacheIfNotExists(PATH_OTHER);
    }

    /**
     * 获取文件路径，不存在就创建
     */

    private static String crateIfNotExists(String pathPre) {
        // Shared helper for the files-style chain: external files dir, then storage root plus
        // package, then internal files dir; pathPre must start with "/" because it is concatenated
        // straight onto the base.
        String sql_path;
        if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
            sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory()
                    + "/"
               + AppGlobals.getApplication().getPackageName();
        } else {
            sql_path = AppGlobals.getApplication().getFilesDir()
                    .getAbsolutePath();
        }
        // A missing folder is created together with any missing parents.
        File file = new File(sql_path + pathPre);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The string is rebuilt from base and pathPre, so it keeps exactly the trailing slash, or
        // lack of one, that pathPre has.
        return sql_path + pathPre;
    }

    /**
     * 下载文件夹
     * 创建地址：优先为 sdCard: /sdcard/"包名"/...
     */

    private static String crateDownLoadNotExists(String pathPre) {
        // Download chain reverses the usual order: the shared storage root plus package name comes
        // first whenever media is mounted, so downloads normally land outside the app-specific
        // directories.
        String sql_path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sql_path = Environment.getExternalStorageDirectory() + "/" + AppGlobals.getApplication().getPackageName();
        } else {
            // Only when media is not mounted are the app-specific external files dir and then the
            // internal files dir tried.
            if (AppGlobals.getApplication().getExternalFilesDir("") != null) {
                sql_path = AppGlobals.getApplication().getExternalFilesDir("").getAbsolutePath();
            } else {
                sql_path = AppGlobals.getApplication().getFilesDir().getAbsolutePath();
            }
        }
        TextUtils.isEmpty(sql_path);
        // pathPre is appended directly, so it must begin with "/" to form a separate folder under
        // the base.
        File file = new File(sql_path + pathPre);
        if (!file.exists()) {
            file.mkdirs();
        }
        return sql_path + pathPre;
    }

    /**
     * 图片，文字，音频，视频 缓存文件夹
     */

    private static String crateCacheIfNotExists(String pathPre) {
        String sql_path;
        // Cache chain: external cache dir first, then storage root plus package name, then the
        // internal cache dir.
        if (AppGlobals.getApplication().getExternalCacheDir() != null) {
            sql_path = AppGlobals.getApplication().getExternalCacheDir().getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // This middle fallback is the same base the download and files chains use, so in that
            // case cache folders sit beside them rather than in a cache directory.
            sql_path = Environment.getExternalStorageDirectory() + "/"
                    + AppGlobals.getApplication().getPackageName();
        } else {
            // Internal cache directory, used when neither external choice is available.
            sql_path = AppGlobals.getApplication().getCacheDir().getAbsolutePath();
        }
        TextUtils.isEmpty(sql_path);
        File file = new File(sql_path + pathPre);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Returned path keeps pathPre's trailing slash, e.g. "<cache dir>/image/" for PATH_IMG.
        return sql_path + pathPre;
    }
}
