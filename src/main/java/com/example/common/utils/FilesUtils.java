/*
 * Groups file helpers for an Android app: reading an asset text file into lines, writing strings
 * and streams to files, keeping a short list of account names, decoding images from a content Uri,
 * and inserting a bitmap into the shared image collection. saveOrDeleteUserName and getUserList
 * share the private file account.obj, which holds a serialized ArrayList of names with the most
 * recently added one last, and getCurrUser_Atlantis reads that last element. Several methods
 * release their streams through close, which skips nulls and prints close errors instead of
 * throwing them.
 */
package com.example.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作类
 */

public class FilesUtils {
    /**
     * Returns one list element per line of the asset emoji.txt, decoded as UTF-8, or null when the
     * asset cannot be opened or read.
     */
    public static List<String> getEmojiFile(Context context) {
        InputStream in = null;
        BufferedReader br = null;
        try {
            List<String> list = new ArrayList<>();
            in = context.getResources().getAssets().open("emoji.txt");
            br = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The reader is closed before the raw stream, and close skips null entries, so this
            // also runs when opening the asset threw.
            close(br, in);
        }
    }

    /**
     * 将字符串原封不动写入txt文件中，方便查看数据格式
     * @param jsonStr
     */
    public static void saveToLocal_Atlantis(String jsonStr){
        try {
            // Writes only while external storage is mounted; any exception from the write is
            // reported on stderr rather than passed to the caller.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FilesUtils.saveToSDCard("jsonStr.txt", jsonStr);
            }
        } catch (Exception e) {
            System.err.println("文件创建失败");
        }
    }

    /**
     * 创建文件存放到sd卡上
     * @param fileName
     * @param jsonStr
     * @throws Exception
     */
    public static void saveToSDCard(String fileName, String jsonStr) throws Exception{
        // Creates or overwrites the file in the external storage root, and the string is encoded
        // with the platform default charset.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream outStream = new FileOutputStream(file);
        try {
            outStream.write(jsonStr.getBytes());
            outStream.flush();
        } finally {
            outStream.close();
        }
    }

    /**
     * Returns true if the path already exists. Otherwise it tries to create it as one directory,
     * without parents, and returns whether that worked; an exception gives false.
     */
    public static boolean fileIsExists(String filePath){
        try{
            File file = new File(filePath);
            if(file.exists()){
                return true;
            }
            else{
                return file.mkdir();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 操作账户名称
     * @param context 上下文
     * @param userName 用户名
     * @param add
     *  true:表示要添加到集合中；false:要从集合中删除
     * @return 返回用户账户集合
     */
    public static List<String> saveOrDeleteUserName(Context context, String userName, boolean add){
        List<String> list = new ArrayList<>();
        FileInputStream fileinputStream = null;
        ObjectInputStream objectinputStream = null;
        try {
            fileIsExists("account.obj");
            fileinputStream = context.openFileInput("account.obj");
            objectinputStream = new ObjectInputStream(
                    fileinputStream);
            // If the file is missing or unreadable, the exception is printed and list stays the
            // empty list created above, so the update starts from no names.
            list = (ArrayList<String>) objectinputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(objectinputStream, fileinputStream);
        }
        // 1.先删除以前存在重复的（就是： 先删除，后添加）
        list.remove(userName);
        // 2.如果是添加就添加
        if(add){
            list.add(userName);
        }
        // 3.添加后，判断size（只能保存5个），写回文件
        if(list.size() >5){//如果集合中保存的用户名超过5个，则把第一个删除
            // Example: with five saved names and a new one added, size becomes 6, so index 0, the
            // oldest, is dropped and the newest stays last.
            list.remove(0);
        }
        ObjectOutputStream objectoutputStream = null;
        try {
            // MODE_PRIVATE replaces the whole file with the updated list; a failed write is
            // printed and the in-memory list is still returned.
            FileOutputStream fileoutputStream = context.openFileOutput(
                    "account.obj", Context.MODE_PRIVATE);
            objectoutputStream = new ObjectOutputStream(fileoutputStream);
            objectoutputStream.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try {
                if(objectoutputStream != null){
                    objectoutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取当前用户
     *
     * @return 返回当前用户名，如果没有则返回""
     */
    public static String getCurrUser_Atlantis(Context context) {
        List<String> userList = getUserList(context);
        // Names are kept oldest first, so the last element is the user most recently added or
        // re-added; an empty list gives an empty string.
        return userList.size() > 0? userList.get(userList.size() - 1) : "";
    }

    /**
     * 获取账户集合
     * @param context 上下文
     * @return 返回用户账户集合
     */
    public static List<String> getUserList(Context context){
        List<String> list = new ArrayList<>();
        ObjectInputStream objectinputStream = null;
        try {
            FileInputStream fileinputStream = context.openFileInput("account.obj");
            objectinputStream = new ObjectInputStream(fileinputStream);
            // A missing or unreadable file leaves the empty list from above, so callers get an
            // empty list rather than null.
            list = (ArrayList<String>) objectinputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(objectinputStream != null){
                try {
                    objectinputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
    /**
     * 压缩图片
     *
     * @param context 上下文
     * @param uri 需要压缩的图片的Uri
     * @return 压缩后图片的内存数据
     */
    public static byte[] compressImage(Context context, Uri uri) {
        // Decodes only on API levels above P and with a non-null Uri; every other case returns
        // null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && uri != null) {
            context.getContentResolver();
            ByteArrayOutputStream baos = null;
            try {
                //通过Uri，生成Bitmap对象
                Bitmap b = uriToBitmap(context, uri);
                baos = new ByteArrayOutputStream();
                // When decoding fails b is null, and the method returns an empty byte array rather
                // than null.
                if (null != b) {    //压缩图片质量
                    // Re-encodes as JPEG at quality 80, then recycles the bitmap because only the
                    // encoded bytes leave this method.
                    b.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    b.recycle();
                }
                return baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }


    private static Bitmap uriToBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // One read-only descriptor feeds both the decode and the EXIF read, and it is closed
            // in the finally block after both.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                int sdk = Build.VERSION.SDK_INT;
                // The ExifInterface constructor taking a FileDescriptor needs API 24 (N), so older
                // versions return the bitmap as decoded.
                if (sdk >= Build.VERSION_CODES.N) {
                    ExifInterface exif = new ExifInterface(fileDescriptor);
                    bitmap = rotatingImage(bitmap, exif);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }


    private static Bitmap rotatingImage(Bitmap bitmap, ExifInterface exif) {
        Matrix matrix = new Matrix();
        // A missing orientation tag defaults to normal, and every value other than the three
        // rotations below leaves degrees at 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // EXIF方向值转换为旋转角度
        int degrees = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }
        matrix.postRotate(degrees);
        // Example: a 4000x3000 bitmap tagged ROTATE_90 comes back as 3000x4000; the final true
        // turns on filtering while resampling.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotateBitmap;
    }


    /**
     * 关闭流
     *
     * @param closeables
     */
    public static void close(Closeable... closeables) {
        // Closes each non-null argument in order, printing any IOException and going on, so later
        // streams are still closed.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检查文件是否存在
     *
     * @param strFile
     * @return
     */
    public static boolean isExists(String strFile) {
        // Null or empty paths give false without touching the file system.
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }
        File f = new File(strFile);
        return f.exists();
    }

    /**
     * 保存文件
     *
     * @param file
     * @param intput
     */
    public static void saveFile(File file, InputStream intput) {
        BufferedInputStream bif = null;
        FileOutputStream fos = null;
        byte[] buff = new byte[1024];
        int temp = -1;
        try {
            // Missing parent folders and the file are created first; an existing file is truncated
            // because the stream below opens with append false.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file, false);
            bif = new BufferedInputStream(intput);
            // Copies in 1024-byte chunks and writes only the temp bytes actually read by each
            // call.
            while ((temp = bif.read(buff, 0, buff.length)) != -1) {
                fos.write(buff, 0, temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The caller's input stream is closed here along with the buffered wrapper, so it
            // cannot be read again afterwards.
            FilesUtils.close(bif, intput, fos);
        }
    }

    /**
     * 保存图片
     *
     * @param context
     * @param fileName
     * @param bitmap
     * @param quality
     */
    public static void saveBitmap(Context context, String fileName, Bitmap bitmap, int quality) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH and IS_PENDING exist from API 29 (Q); there the image is placed under
        // Pictures and marked as not pending.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, false);
        }
        // insert returns the Uri of the new row, and openOutputStream below writes the JPEG bytes
        // into that row.
        Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(insert);
            // quality is passed straight to Bitmap.compress, which takes 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality,outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            FilesUtils.close(outputStream);
        }
    }
}
