/*
 * Collects a feedback text of at least 15 characters plus up to three images and submits them in
 * one request. Images chosen in the picker accumulate in selImageList, and onActivityResult keeps
 * the thumbnail row in step with that list. On submit, each image is compressed, read into bytes
 * and Base64-encoded, and the strings go with the text into the mutation. The reply is checked for
 * an Error field; on success the form is cleared and the back action closes the screen.
 */
package com.caldaren.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.LogUtils;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.MPermissionUtils;
import com.example.common.utils.ToastyUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.caldaren.PicassoImageLoader;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.example.common.http.Base64Helper;
import com.caldaren.hepler.LoginHelper;
import com.caldaren.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseBusinessActivity implements View.OnClickListener {
    /**
     * Request code passed to the picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE_SELECT = 100;

    /**
     * 内容输入框
     */
    EditText contentEdit;

    /*
     * 图片布局
     * */
    LinearLayout layout_img_list;


    /**
     * 已选图片
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<ImageItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        initView();
        initImagePicker();
    }

    public void initView() {
        setTitleInfo("问题反馈");
        setRightTvText("提交");
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                finish();
            }
        });
        setTitleRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting while signed out opens login and leaves the typed text in place.
                if (!UserProfileHelper.isLogin()) {
                    LoginHelper.getInstance().gotoLogin(SuggestActivity.this);
                } else {
                    // Length counts raw characters, newlines included: an empty box gives one
                    // toast, 1 to 14 characters another, and 15 or more proceeds.
                    if (contentEdit.getText().length() == 0) {
                        ToastyUtil.normalShortToast(SuggestActivity.this, "请输入内容");
                        return;
                    } else {
                        if (contentEdit.getText().length() < 15) {
                            ToastyUtil.normalShortToast(SuggestActivity.this, "问题或建议至少15个字");
                            return;
                        }
                    }
                    // Newlines are sent as <br>, so "a\nb" goes out as "a<br>b"; the length check
                    // above ran before this change.
                    String content = contentEdit.getText().toString().replaceAll("\n", "<br>");
                    user_suggest_info(content);
                }
            }
        });
        contentEdit = findViewById(R.id.content_edit);
        layout_img_list = findViewById(R.id.layout_img_list);
        findViewById(R.id.add_img_2_talk).setOnClickListener(this::onClick);
        findViewById(R.id.nested_scroll_view).setOnClickListener(this::onClick);
        contentEdit.requestFocus();
    }

    private void user_suggest_info(String content) {
        // All images are encoded synchronously here, before the request object is created; an
        // empty selection sends an empty list.
        List<String> urllists = encodingImg();
        HttpsAsync async = new HttpsAsync(SuggestActivity.this, MutationGql.user_suggest_info(content, urllists));
        async.post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String data) {
                // A null or empty reply shows nothing and leaves the form as it is.
                if (!TextUtils.isEmpty(data)) {
                    anisyData(data);
                }
                return false;
            }
        });
    }

    private void anisyData(String result) {
        try {
            // A missing data or user_suggest_info object throws and lands in the catch, which
            // reports failure.
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            JSONObject user_suggest_info = data.getJSONObject("user_suggest_info");
            if (user_suggest_info.containsKey("Error") && user_suggest_info.getString("Error").length() > 0) {
                Toast.makeText(this, user_suggest_info.getString("Error"), Toast.LENGTH_SHORT).show();
            } else {
                user_suggest_info.getString("result");
                Toast.makeText(this, "提交成功!", Toast.LENGTH_SHORT).show();
                contentEdit.setText("");
                // Reuses the back handler, which hides the keyboard and finishes the activity.
                getBackIv().performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 图片设置
     */
    public void initImagePicker() {
        // The picker is a shared singleton, so these settings also stay in place for any later use
        // of it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(true);         //是否多选
        imagePicker.setCrop(false);        //不进行裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(3);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1000);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(1000);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    public void insertPhoto() {
        // Without read permission, a dialog explains the need; confirming opens the same picker,
        // and cancelling does nothing.
        if (MPermissionUtils.checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent1 = new Intent(SuggestActivity.this, ImageGridActivity.class);
            startActivityForResult(intent1, REQUEST_CODE_SELECT);
        } else {
            new AlertDialog.Builder(this).setTitle("提示信息").setMessage("当前应用将申请申请相机、存储权限，用于读取本地图片").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(SuggestActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }).show();
        }
    }


    /**
     * Keeps the selection order; an image that fails to read or encode adds an empty string
     * instead of being dropped.
     */
    private List<String> encodingImg() {
        List<String> imgListUrl = new ArrayList<String>();
        for (ImageItem item : selImageList) {
            String bitmapToJSONObject = sendMsgLength(item.path);
            LogUtils.d(TAG, "encodingImg:" + bitmapToJSONObject.length());
            imgListUrl.add(bitmapToJSONObject);
        }
        return imgListUrl;
    }

    /**
     * Any failure, including readStream returning null, is caught, and the initial empty string is
     * returned.
     */
    private String sendMsgLength(String picPath) {
        String data = "";
        try {
            byte[] binary;
            binary = readStream(picPath);
            data = Base64Helper.encode(binary);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads a compressed copy made by CompressHelper, not the original file, in 1024-byte chunks;
     * returns null on any exception.
     */
    public byte[] readStream(String inputPath) {
        byte[] bt = new byte[1024];
        try {
            File file = new File(inputPath);
            File newFile = CompressHelper.getDefault(this).compressToFile(file);
            FileInputStream inStream = new FileInputStream(newFile);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int readLength = 0;
            while ((readLength = inStream.read(bt)) != -1) {
                outStream.write(bt, 0, readLength);
            }
            outStream.close();
            inStream.close();
            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with picked items appends them to the existing selection, so a second pick
        // adds to earlier images instead of replacing them.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    // 预览里删除的图片要从待提交列表中去掉：按待提交列表重新显示
                    layout_img_list.removeAllViews();
                    new ImageUtils().showAndEditImg(SuggestActivity.this, layout_img_list, selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    layout_img_list.removeAllViews();
                    new ImageUtils().showAndEditImg(SuggestActivity.this, layout_img_list, selImageList);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_img_2_talk) {
            insertPhoto();
        } else if (id == R.id.nested_scroll_view) {
            contentEdit.requestFocus();
            InputMethodManager inputManager2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager2.showSoftInput(contentEdit, 2);
            inputManager2.toggleSoftInput(2, 1);
        }
    }
}
