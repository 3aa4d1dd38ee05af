/*
 * Shows the settings screen: the installed version name, an update status fetched on open, and
 * entries for message settings, updates, the two policy pages and login or logout. On create, a
 * version-check request fills the update label. Tapping the update row runs a separate check
 * through AppVersion, then either opens the package URL in a browser or downloads it with XUpdate.
 * During a download, showDialog must run (from onStart) before setProgress, because progress
 * callbacks write into the dialog it creates. onCompleted dismisses that dialog before handing the
 * file to the installer.
 */
package com.caldaren.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britenex.webviewlib.PrimitiveWebViewActivity;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.CookieUtils;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.bean.CheckVersion;
import com.caldaren.config.AppStr;
import com.caldaren.dialog.AppUpdateProgressDialog;
import com.caldaren.hepler.LoginHelper;
import com.caldaren.utils.AppVersion;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

public class SettingActivity extends BaseBusinessActivity implements View.OnClickListener {
    private TextView mUpdateCodeTv;
    private TextView mUpdateTv;
    private TextView mQuitLoginTv;
    /**
     * Set by showDialog when a download starts and null until then, which is why the error path
     * checks it before dismissing.
     */
    private AppUpdateProgressDialog dialog = null;
    /**
     * Last whole-number percentage pushed to the dialog; onClick resets it to 0 before each new
     * download.
     */
    private int mProgress = 0;

    public static final String APP_ID = "YOUR_QQ_APP_ID";
    private CheckVersion mCheckVersion;

    /**
     * Builds a fresh progress dialog on each call and consumes a first back-key press with a
     * toast, so back cannot close the dialog while the download runs; key repeats and other keys
     * are returned as unhandled.
     */
    private void showDialog() {
        dialog = new AppUpdateProgressDialog(this);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                Toast.makeText(SettingActivity.this, "正在下载请稍后", Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        });
        dialog.show();
    }


    /**
     * Treats currentByte as a fraction of totalByte: for 0.42 and 2,000,000 it stores 42 in
     * mProgress and shows 840,000 bytes done. The value is computed on an IO thread, and the
     * dialog is only touched on the main thread.
     */
    private void setProgress(final float currentByte, final long totalByte) {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            mProgress = (int) (currentByte * 100);
            emitter.onNext(mProgress);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        dialog.setProgress(integer, (long) (currentByte * totalByte), totalByte);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleInfo("设置");
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        mUpdateCodeTv = findViewById(R.id.setting_update_text);
        mUpdateTv = findViewById(R.id.version);
        mQuitLoginTv = findViewById(R.id.text_quit_login);
        mQuitLoginTv.setOnClickListener(this::onClick);
        // The label here and the branch in onClick both depend on login state, so the text shown
        // matches what a tap will do.
        if (UserProfileHelper.isLogin()) {
            mQuitLoginTv.setText("退出登录");
        } else {
            mQuitLoginTv.setText("登录/注册");
        }

        mUpdateTv.setOnClickListener(this::onClick);
        findViewById(R.id.message_settings).setOnClickListener(this::onClick);
        findViewById(R.id.setting_update_text).setOnClickListener(this::onClick);
        findViewById(R.id.user_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.privacy_policy).setOnClickListener(this::onClick);
        findViewById(R.id.logout).setOnClickListener(this::onClick);

        // If the package lookup fails, the label keeps its layout text and the screen still loads.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            mUpdateCodeTv.setText(String.format(Locale.ENGLISH, "%s %s", getString(R.string.app_name), info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sends the current version code from the global configuration; the reply only sets the
        // label text, and a tap runs the real update check again.
        HttpsAsync async = new HttpsAsync(this, QueryGql.infoCheckVersion((String) Latte.getConfiguration(ConfigKeys.VERSION_CODE)));
        async.post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String result) {
                try {
                    // A null or empty reply leaves the label as the layout set it.
                    if (result != null && 0 < result.length()) {
                        JSONObject object = JSON.parseObject(result);
                        // update_app_version is itself a JSON string inside data and is parsed a
                        // second time into CheckVersion; a missing data object throws, is caught
                        // below, and leaves the label unchanged.
                        mCheckVersion = JSON.parseObject(object.getJSONObject(AppStr.data).getString("update_app_version"), CheckVersion.class);
                        // No record or no package URL means no update and grey text; any URL gives
                        // the highlighted prompt.
                        if (mCheckVersion == null || mCheckVersion.getPackage_Url() == null) {
                            mUpdateTv.setText("已是最新版本");
                            mUpdateTv.setTextColor(Color.parseColor("#777777"));

                        } else {
                            mUpdateTv.setText("发现新版本，立即更新");
                            mUpdateTv.setTextColor(Color.parseColor("#469bf4"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_settings) {
            startActivity(new Intent(this, MessageSettingsActivity.class));
        } else if (id == R.id.setting_update_text || id == R.id.version) {
            YDNEventUtils.ydn_setting_click(SettingActivity.this, "UpdateVersion");
            // Runs a fresh check instead of reusing the result from onCreate; the callback's
            // result object is cast to CheckVersion.
            AppVersion.checkVersion(this, (code, obj) -> {
                CheckVersion mCheckVersion = (CheckVersion) obj;
                if (mCheckVersion != null) {
                    // A null URL and the literal text "null" both end the flow without showing
                    // anything.
                    if (mCheckVersion.getPackage_Url() == null || "null".equals(mCheckVersion.getPackage_Url())) {
                        return;
                    }
                    mProgress = 0;
                    // Download_Way 1 hands the URL to a browser; any other value downloads inside
                    // the app.
                    if (mCheckVersion.getDownload_Way() == 1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(mCheckVersion.getPackage_Url()));
                        startActivity(intent);
                    } else {
                        XUpdate.newBuild(this).build()
                                .download(mCheckVersion.getPackage_Url(), new OnFileDownloadListener() {
                                    @Override
                                    public void onStart() {
                                        showDialog();
                                    }

                                    @Override
                                    public void onProgress(float progress, long total) {
                                        setProgress(progress, total);
                                    }

                                    @Override
                                    public boolean onCompleted(File file) {
                                        // Closes the dialog before the package installer is
                                        // started with the downloaded file.
                                        dialog.dismiss();
                                        Toast.makeText(SettingActivity.this, "下载完成，跳转到安装界面", Toast.LENGTH_SHORT).show();
                                        _XUpdate.startInstallApk(SettingActivity.this, file);
                                        return false;
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // An error can arrive before onStart has created a dialog.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        Toast.makeText(SettingActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            });
        } else if (id == R.id.user_agreement) {
            Intent intent = new Intent(this, PrimitiveWebViewActivity.class);
            intent.putExtra("url_key", "https://m.policy.example/zhengce/detail/11709178044");
            intent.putExtra("title_key", getResources().getString(R.string.user_protocol));
            startActivity(intent);
        } else if (id == R.id.privacy_policy) {
            Intent intent1 = new Intent(this, PrimitiveWebViewActivity.class);
            intent1.putExtra("url_key", "https://m.policy.example/zhengce/detail/11706594931");
            intent1.putExtra("title_key", getResources().getString(R.string.privacy_protocol));
            startActivity(intent1);
        } else if (id == R.id.logout) {
            YDNEventUtils.ydn_setting_click(SettingActivity.this, "Logout");
            // When signed in, the logout entry opens a separate LogoutActivity instead of clearing
            // state here.
            if (UserProfileHelper.isLogin()) {
                startActivity(new Intent(this, LogoutActivity.class));
            } else {
                LoginHelper.getInstance().gotoLogin(this);
            }
        } else if (id == R.id.text_quit_login) {
            YDNEventUtils.ydn_setting_click(SettingActivity.this, "QuitLogin");
            // Unlike the logout entry, this clears the stored profile and cookies directly, and
            // the screen finishes in both branches.
            if (!UserProfileHelper.isLogin()) {
                LoginHelper.getInstance().gotoLogin(this);
            } else {
                UserProfileHelper.getInstance().cleanConfig();
                CookieUtils.clearCookie(this);
            }
            finish();
        }
    }


}
