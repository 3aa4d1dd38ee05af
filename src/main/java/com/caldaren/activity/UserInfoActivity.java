/*
 * Lets the user view their profile name and avatar, edit the nickname, and replace the avatar with
 * a cropped photo from the camera or gallery. Both image sources end in crop(), whose result
 * returns under request code 3 and is decoded and passed to upData(). upData() shrinks the image,
 * caches it locally, Base64-encodes it and posts it as an editImgFace mutation. The fields fileUri
 * and cropUri carry the camera output and crop output across activity results, so each must be set
 * before its matching request code comes back.
 */
package com.caldaren.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.bean.UserBean;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.http.Base64Helper;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.MPermissionUtils;
import com.example.common.utils.SystemProgramUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UserInfoActivity extends BaseBusinessActivity implements View.OnClickListener {
    /**
     * Suffix for camera capture files; a millisecond timestamp is put in front of it so each shot
     * gets a new name.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    private ImageView mHeaderIv;
    private TextView mNickNameTv;
    private TextView mSignNameTv;
    /**
     * Where the crop activity writes its output. It is set in crop() and read both when request
     * code 3 returns and in the upload callback that deletes the file.
     */
    private Uri cropUri;
    /**
     * Drawable of the uploaded bitmap, kept so the header can show it once the server accepts the
     * upload.
     */
    private BitmapDrawable upload;
    /**
     * Base64 JPEG payload sent in the editImgFace mutation.
     */
    private String image_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitleInfo("个人资料");

        mHeaderIv = findViewById(R.id.user_info_header_iv);
        mNickNameTv = findViewById(R.id.user_info_nick_name_tv);
        mSignNameTv = findViewById(R.id.user_info_sign_name_tv);

        // Only the avatar row and the nickname row get click handlers here, and the signature row
        // is hidden below, so its onClick case is not reached from this screen.
        findViewById(R.id.user_info_header_logo_ll).setOnClickListener(this::onClick);
        findViewById(R.id.user_info_nick_name_ll).setOnClickListener(this::onClick);

        findViewById(R.id.user_info_sign_ll).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserBean user = UserProfileHelper.getInstance().getUserProfile();
        if (user != null) {
            mNickNameTv.setText(user.getName());

            String imgUrl = user.getFaceImageCodeUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.loadCircleImg(this, imgUrl, mHeaderIv, R.mipmap.pic_morentoux);
            } else {
                mHeaderIv.setImageResource(R.mipmap.pic_morentoux);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_header_logo_ll:
                upPhoto(UserInfoActivity.this);
                break;
            case R.id.user_info_nick_name_ll:
                if (isCanEditName()) {
                    startActivity(new Intent(this, EditNickNameActivity.class));
                } else {
                    // The toast says the nickname was already changed, so it cannot be changed
                    // again.
                    ToastyUtil.normalShortToast(this, "您已修改过呢称，不能重复修改");
                }
                break;
            case R.id.user_info_sign_ll:
                startActivity(new Intent(this, EditSignNameActivity.class));
                break;
        }
    }

    /**
     * The nickname counts as editable only while it is empty or still starts with "YDN". For
     * example, "YDN1234" opens the editor, while "Tom" shows the toast. It calls getUserProfile()
     * without a null check, so a profile must already exist here.
     */
    private boolean isCanEditName() {
        UserBean user = UserProfileHelper.getInstance().getUserProfile();
        String nickName = user.getNickName();
        if (TextUtils.isEmpty(nickName) || nickName.startsWith("YDN")) {
            return true;
        }
        return false;
    }

    /**
     * 判断sdcared是否可用
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 弹出选择头像来源的菜单
     */
    public void upPhoto(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_modify_image);

        TextView photo = dialog.findViewById(R.id.text_photo);
        TextView albums = dialog.findViewById(R.id.text_albums);
        TextView cancel = dialog.findViewById(R.id.text_cancel);

        // 打开摄像头
        photo.setOnClickListener(v -> MPermissionUtils.requestPermissionsResult(UserInfoActivity.this, 1, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startCamera();
                        dialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(UserInfoActivity.this);
                    }
                }));

        //打开相册的点击事件
        albums.setOnClickListener(v -> {
            dialog.dismiss();
            MPermissionUtils.requestPermissionsResult(UserInfoActivity.this, 1, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            SystemProgramUtils.zhaopian(UserInfoActivity.this);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(UserInfoActivity.this);
                        }
                    });
        });

        // 取消
        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(true);// 点击屏幕 窗口消失
        Window window = dialog.getWindow();//获取window窗口

        //动态获取窗口的宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080 px wide screen gives a 972 px wide dialog.
        int width = (int) (dm.widthPixels * 0.9);

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;//设置宽度
            window.setAttributes(lp);

            // The show call sits inside the window null check, so the dialog appears only when a
            // window exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }

            dialog.show();

        }
    }

    // 打开相机的真实逻辑
    void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        //判断是否有SD卡
        if (hasSdcard()) {
            File file = null;
            //拍照后图片保存的地方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + IMAGE_FILE_NAME);
            } else {
                file = new File(getExternalFilesDir("").getAbsolutePath() + "/"
                        + System.currentTimeMillis() + "faceImage.jpg");
            }

            // From N on, the file is wrapped in a content Uri under the authority
            // "<package>.FileProvider", which must match a provider declared for the app; older
            // versions pass a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = getApplicationInfo().packageName;
                String authority = packageName + ".FileProvider";
                fileUri = FileProvider.getUriForFile(getApplicationContext(), authority, file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }

        startActivityForResult(intent, 1);
    }

    /**
     * Camera output Uri written by startCamera() and read when request code 1 returns.
     */
    Uri fileUri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results for every request code end here, so no crop or upload
        // starts.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            //相机拍照后返回的操作处理
            case 1:
                // The photo was written to fileUri, so the result intent's data is not used for
                // the camera case.
                crop(fileUri);
                break;
            //打开相册中图片选择后的返回处理方法
            case 2:
                // Resolves the picked image through the MediaStore DATA column to a file path,
                // then wraps it in a FileProvider Uri for the crop activity. If the cursor has no
                // first row, the Uri the gallery returned is cropped as it is. Any exception is
                // printed and no crop starts.
                try {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();

                        String authority = getApplicationInfo().packageName + ".FileProvider";
                        uri = FileProvider.getUriForFile(getApplicationContext(), authority, new File(picturePath));
                    }
                    crop(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The crop activity is started with return-data false, so the image is read from
            // cropUri and not from the result intent.
            case 3:
                try {
                    //cropUri 为 crop() 中设置的裁剪输出地址
                    Bitmap headBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
                    // 处理最后获取到的 Bitmap
                    try {
                        upData(headBitmap);
                    } catch (Exception e) {
                        LogUtils.d(TAG, e.getMessage());
                    }
                } catch (Exception e) {
                    // A failure to open or decode the crop output is shown in a toast and logged;
                    // a failure inside upData() is only logged.
                    ToastyUtil.normalShortToast(UserInfoActivity.this, "363" + e.getMessage());
                    LogUtils.d(TAG, "301" + e.getMessage());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * save and upload the picture data
     *
     * @param remove
     */
    public void upData(Bitmap remove) {
        if (remove != null) {
            try {
                // Saves a compressed copy to the cache and records its path in preferences; the
                // returned File is not used here.
                getImageToView(remove);
                upload = new BitmapDrawable(getResources(), remove);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    image_string = sendMsgLength(remove);
                } else {
                    image_string = sendMsgLength(remove);
                }
                LogUtils.d(TAG, "上传字符串自读长度" + image_string.length());
                progressDialog.setMessage("正在提交...");
                progressDialog.show();
            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }

            new HttpsAsync(this, MutationGql.editImgFace(image_string)).post(new OnRequestResultListener() {
                @Override
                public boolean resultData(boolean resule, String resultStr) {
                    // The response is read as data.editImgFace.Error; an empty or missing Error
                    // string means the upload was accepted.
                    JSONObject obj = JSON.parseObject(resultStr);
                    String error = obj.getJSONObject("data").getJSONObject("editImgFace").getString("Error");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (TextUtils.isEmpty(error)) {
                        Glide.with(UserInfoActivity.this).load(upload).into(mHeaderIv);
                        try {
                            // The crop output file is deleted only below Android R, using the path
                            // part of cropUri. Exceptions during the delete are logged and do not
                            // block the success toast.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                File file = new File(cropUri.getPath());
                                file.delete();
                            }
                        } catch (Exception e) {
                            LogUtils.d(TAG, e.getMessage());
                        }
                        // The toast says the avatar was uploaded and is waiting for review.
                        Toast.makeText(UserInfoActivity.this, "头像已上传,待审核", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UserInfoActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 对文件内容进行Base64编码
     */
    private String sendMsgLength(String imgPath) {
        byte[] bytes = readStream(imgPath);
        byte[] bytes_encode = Base64.encode(bytes, Base64.DEFAULT);
        return new String(bytes_encode);
    }


    /**
     * Bitmap 转 Base64
     *
     * @param bitmap
     * @return
     */
    private String sendMsgLength(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64Helper.encode(outputStream.toByteArray());
    }

    /**
     * 读取文件的全部字节
     */
    public byte[] readStream(String path) {
        FileInputStream fin = null;
        byte[] buffer = new byte[1024];
        try {
            fin = new FileInputStream(path);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int len = 0;
            while ((len = fin.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            fin.close();
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把头像压缩后保存到本地缓存文件
     *
     * @param headBitmap
     */
    private File getImageToView(Bitmap headBitmap) {
        if (headBitmap != null) {
            headBitmap = compressImage(headBitmap);  // 把图片进行压缩操作
            FileOutputStream fos = null;
            File file = null;
            try {
                String code = UserProfileHelper.getInstance().getUserProfile().getCode();
                String localHeaderPath = getApplicationContext().getCacheDir() + File.separator + code + System.currentTimeMillis() + "localHeaderImage.jpg";
                SpUtils.putString("localHeaderPath" + code, localHeaderPath);
                file = new File(localHeaderPath);
                fos = new FileOutputStream(file);
                headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                FilesUtils.close(fos);
            }
            return file;
        } else {
            Toast.makeText(this, "出现错误，请稍后再试 ！", Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 配置截取裁剪权限方法
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // This logs the input Uri, not cropUri; a null Uri throws here, before the try block.
        LogUtils.e(TAG, "cropUri:" + uri.getPath());
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");

            File file = new File(getCacheDir().getAbsolutePath() + "/"
                    + System.currentTimeMillis() + "faceImage.jpg");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = getApplicationInfo().packageName + ".FileProvider";
                cropUri = FileProvider.getUriForFile(this, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                cropUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.setDataAndType(uri, "image/*");    //设置类型  是图片
            intent.putExtra("crop", "true");
            // 华为机型使用特殊的裁剪宽高比
            if (Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.equals("HUAWEI")) {
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
            } else {
                //其他手机按 1:1 裁剪
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (intent.resolveActivity(getPackageManager()) != null) {
                //启动 Activity
                startActivityForResult(intent, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
