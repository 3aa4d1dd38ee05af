/*
 * Base activity that tracks every live instance in a static list so exitApp can finish them all.
 * It binds optional title-bar, no-data and loading views after each setContentView, and logs the
 * time between lifecycle callbacks. On each resume it samples the status-bar pixels, averages them
 * on a one-thread executor, and sets light or dark status-bar icons on the UI thread. The executor
 * is shut down in onDestroy. Title and loading helpers do nothing when the layout lacks the
 * matching view ids.
 */
package com.example.common.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.britenex.common.R;
import com.example.common.LogUtils;
import com.example.common.dialog.LoadingDialog;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.DeviceUtil;
import com.example.common.utils.MPermissionUtils;
import com.example.common.view.loading.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {
    protected static String TAG = BaseActivity.class.getSimpleName();
    public LoadingDialog progressDialog;
    protected View loading_page_layout;
    protected LinearLayout layoutNoData;
    private View mAppTitleLayout;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mTitleRightTv;
    private AVLoadingIndicatorView mAnimView;
    private ImageView mTitleRightIcon;
    /**
     * One Toast shared by all activities, reused so a new message replaces the one on screen
     * instead of queueing behind it.
     */
    private static Toast mToast;
    /**
     * Incremented in onCreate; no shown code decrements it.
     */
    protected static int sOpenActivityCount = 0;

    /**
     * Added to in onCreate and removed from in onDestroy, so it holds only activities that have
     * not been destroyed.
     */
    private static List<AppCompatActivity> sAllActivity = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartTime = System.currentTimeMillis();
        LogUtils.d(TAG, getClass().getSimpleName() + "onCreate" + mStartTime);
        // isFullScreen is read here, after field initializers have run, so a subclass can turn it
        // off in its own field initializer or before calling super.onCreate.
        if (isFullScreen) {
            CommonUtils.setFullScreen(this);
        }
        sOpenActivityCount++;
        sAllActivity.add(this);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each setContentView overload rebinds the title views, so the title setters stay no-ops
        // until a layout has been set.
        initTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitle();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitle();
    }

    protected void initTitle() {
        initStatusBarHeight();
        // Every lookup may return null when the layout lacks that id; each setter below checks for
        // null and then does nothing.
        layoutNoData = findViewById(R.id.layout_no_data);
        mAppTitleLayout = findViewById(R.id.app_title_layout);
        LogUtils.d(getClass().getSimpleName(), "appTitleLayout:" + mAppTitleLayout);
        mBackIv = findViewById(R.id.title_back_iv);
        if (mBackIv != null) {
            // Finishing is only the default back action; setBackListener replaces it.
            mBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mTitleRightIcon = findViewById(R.id.title_right_iv);
        mTitleRightTv = findViewById(R.id.title_right_tv);
        mTitleTv = findViewById(R.id.title_name_tv);
        if (mTitleTv != null) {
            mTitleTv.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * 适配刘海屏状态栏
     */
    private void initStatusBarHeight() {
        View view = findViewById(R.id.status_bar_sign);
        if (view == null) {
            return;
        }
        int statusBarHeight = DeviceUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Matches the placeholder view to the real status-bar height so content starts below a
        // notch or status bar of any size.
        lp.height = statusBarHeight;
        view.setLayoutParams(lp);
    }


    public void setTitleLayoutVisibility(int visibility) {
        if (mAppTitleLayout != null) {
            mAppTitleLayout.setVisibility(visibility);
        }
    }

    public void setTitleInfoColor(int color) {
        if (mTitleTv == null) {
            return;
        }
        mTitleTv.setTextColor(color);
    }

    public ImageView getBackIv() {
        return mBackIv;
    }

    public ImageView getBackImageView() {
        return getBackIv();
    }

    public void setTitleText(String titleName, float size) {
        setTitleInfo(titleName, size);
    }

    public void setTitleTextColor(int color) {
        setTitleInfoColor(color);
    }

    public void setTitleBarColorRes(int resId) {
        setTitleBackgroundColor(resId);
    }

    /**
     * 设置标题
     *
     * @param titleName 标题名称
     */
    public void setTitleInfo(String titleName) {
        // 18 is passed to TextView.setTextSize(float), which takes scaled pixels.
        setTitleInfo(titleName, 18);
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public TextView getTitleRightTv() {
        return mTitleRightTv;
    }

    public void setTitleInfo(String titleName, float size) {
        if (mTitleTv == null) {
            return;
        }
        // A null or empty title hides the title view instead of showing a blank one.
        if (!TextUtils.isEmpty(titleName)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(titleName);
            mTitleTv.setTextSize(size);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
    }

    public void setBackIcon(int resId) {
        if (mBackIv != null) {
            mBackIv.setImageResource(resId);
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        if (mBackIv != null) {
            mBackIv.setOnClickListener(listener);
        }
    }

    public void setTitleRightIv(int resId) {
        if (mTitleRightIcon == null) {
            return;
        }
        // The right icon and the right text share one slot: showing either one hides the other,
        // here and in the three setters below.
        mTitleRightIcon.setVisibility(View.VISIBLE);
        if (mTitleRightTv != null) {
            mTitleRightTv.setVisibility(View.GONE);
        }
        mTitleRightIcon.setImageResource(resId);
    }

    public void setTitleRightIvClickListener(View.OnClickListener listener) {
        if (mTitleRightIcon == null) {
            return;
        }
        mTitleRightIcon.setVisibility(View.VISIBLE);
        if (mTitleRightTv != null) {
            mTitleRightTv.setVisibility(View.GONE);
        }
        mTitleRightIcon.setOnClickListener(listener);
    }

    public void setTitleRightTvClickListener(View.OnClickListener listener) {
        if (mTitleRightTv == null) {
            return;
        }
        mTitleRightTv.setVisibility(View.VISIBLE);
        if (mTitleRightIcon != null) {
            mTitleRightIcon.setVisibility(View.GONE);
        }
        mTitleRightTv.setOnClickListener(listener);
    }

    public ImageView getTitleRightIcon() {
        return mTitleRightIcon;
    }

    /**
     * Takes a resource id, which is passed to setBackgroundResource, not a color int.
     */
    public void setTitleBackgroundColor(int resId) {
        if (mAppTitleLayout != null) {
            mAppTitleLayout.setBackgroundResource(resId);
        }
    }

    public void setRightTvText(String moduleStr) {
        setRightTvText(moduleStr, 18);
    }

    public void setRightTvText(String moduleStr, float size) {
        if (mTitleRightTv == null) {
            return;
        }
        mTitleRightTv.setVisibility(View.VISIBLE);
        if (mTitleRightIcon != null) {
            mTitleRightIcon.setVisibility(View.GONE);
        }
        mTitleRightTv.setText(moduleStr);
        mTitleRightTv.setTextSize(size);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mStartTime is reset in every lifecycle callback, so each log shows the milliseconds
        // since the previous callback.
        LogUtils.d(TAG, getClass().getSimpleName() + "onRestart:" + (System.currentTimeMillis() - mStartTime));
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG, getClass().getSimpleName() + "onStart:" + (System.currentTimeMillis() - mStartTime));
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, getClass().getSimpleName() + "onStop:" + (System.currentTimeMillis() - mStartTime));
        mStartTime = System.currentTimeMillis();
    }

    /**
     * 字号不跟随系统变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // Runs on every getResources call, so the default configuration, with font scale 1, is
        // applied again whenever resources are read.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public void setTitleRightTvBackgroundResource(int bg_full_corner_red) {
        if (mTitleRightTv == null) {
            return;
        }
        mTitleRightTv.setBackgroundResource(bg_full_corner_red);
    }

    public void setTitleRightTvPadding(int left, int top, int right, int bottom) {
        if (mTitleRightTv == null) {
            return;
        }
        mTitleRightTv.setPadding(left, top, right, bottom);
    }

    protected void showToast(String content) {
        try {
            showToast(content, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            Log.d("toast", "" + e.getMessage());
        }
    }

    protected void showToast(String content, int duration) {
        try {
            if (TextUtils.isEmpty(content)) {
                LogUtils.e(TAG, "toast内容不能为空!!!!!");
                return;
            }
            if (mToast == null) {
                // The application context is used so the shared static Toast does not hold this
                // activity.
                mToast = Toast.makeText(getApplicationContext(), content, duration);
            } else {
                mToast.setText(content);
                mToast.setDuration(duration);
            }
            mToast.show();
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
    }

    public static void exitApp() {
        // Finishes each activity still in the list; destroyed ones have already removed themselves
        // in onDestroy.
        for (AppCompatActivity activity : sAllActivity) {
            activity.finish();
        }
    }

    private long mStartTime = 0;

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, getClass().getSimpleName() + "onPause:" + (System.currentTimeMillis() - mStartTime));
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, getClass().getSimpleName() + "onResume:" + (System.currentTimeMillis() - mStartTime));
        mStartTime = System.currentTimeMillis();
        // The sampling runs on every resume, so the icon color follows whatever is drawn under the
        // status bar at that moment.
        checkUpdateStatusBar();
    }

    protected boolean isFullScreen = true;

    public void checkUpdateStatusBar() {
        LogUtils.e(TAG, "checkUpdateStatusBar");
        View decorView = this.getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        // Posting waits until the decor view has drawn; the pixels are captured on the main
        // thread, averaged off it, and the result is applied on the UI thread.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // onDestroy shuts the executor down, and execute would then throw. Both run on the
                // main thread, so this check cannot race with the shutdown.
                if (executor.isShutdown()) {
                    return;
                }
                final int[] statusBarPixels;
                try {
                    statusBarPixels = getStatusBarPixels();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                executor.execute(() -> {
                    try {
                        // Averaging a full-width strip of pixels stays off the main thread. An
                        // empty strip makes the averaging divide by zero, and that error is caught
                        // below.
                        final int avgColor = getAvgColor(statusBarPixels);
                        final boolean isLightColor = isLightColor(avgColor);
                        runOnUiThread(() -> {
                            // The activity may be destroyed while the averaging runs, so the
                            // result is dropped in that case.
                            if (!BaseActivity.this.isDestroyed()) {
                                CommonUtils.setAndroidNativeLightStatusBar(BaseActivity.this, isLightColor);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    // 单线程执行，新任务提交时丢弃尚未执行的旧任务
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<Runnable>(1)) {
        @Override
        public void execute(Runnable command) {
            // With one worker and a queue of capacity 1, clearing first leaves only the newest
            // task waiting. A task that is already running is not cancelled.
            getQueue().clear();
            super.execute(command);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to MPermissionUtils before the default handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, getClass().getSimpleName() + "onDestroy:" + (System.currentTimeMillis() - mStartTime));
        mStartTime = System.currentTimeMillis();
        // Removes the activity from the static list so exitApp does not finish it again and the
        // list does not keep it alive.
        sAllActivity.remove(this);
        executor.shutdown();
    }

    private void initLoadView() {
        loading_page_layout = findViewById(R.id.loading_page_layout);
        if (loading_page_layout != null) {
            // The views are looked up again on each show or hide. If loading_page_layout exists it
            // must contain loading_anim, because mAnimView is used without a null check.
            mAnimView = loading_page_layout.findViewById(R.id.loading_anim);
        }
    }

    protected void onLoading() {
        initLoadView();
        if (loading_page_layout != null) {
            loading_page_layout.setVisibility(View.VISIBLE);
            mAnimView.show();
        }
    }

    /**
     * 加载完毕
     */
    protected void onLoadComplete() {
        initLoadView();
        if (loading_page_layout != null) {
            loading_page_layout.setVisibility(View.GONE);
            mAnimView.hide();
        }
    }

    //截取状态栏区域的像素
    private int[] getStatusBarPixels() {
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        // Draws the whole decor view into a cache bitmap. A null bitmap fails at getWidth, and
        // that failure is caught in checkUpdateStatusBar.
        getWindow().getDecorView().buildDrawingCache();
        Bitmap bitmap = getWindow().getDecorView().getDrawingCache();
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = DeviceUtil.getStatusBarHeight(this);
        // Copies only the top rows at full width. For example, width 1080 and a 72-pixel status
        // bar give 77,760 pixels.
        int[] pixels = new int[sourceWidth * sourceHeight];
        bitmap.getPixels(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        // The cache is freed straight away because only the copied pixel array is used afterwards.
        getWindow().getDecorView().destroyDrawingCache();
        return pixels;
    }

    private int getAvgColor(int[] pixels) {
        // The sums are long so they cannot overflow on large screens. Integer division truncates
        // each channel mean, and alpha is dropped, so Color.rgb returns an opaque color.
        long sumRed = 0, sumGreen = 0, sumBlue = 0;
        int red, green, blue;
        for (int pixel : pixels) {
            sumRed += Color.red(pixel);
            sumGreen += Color.green(pixel);
            sumBlue += Color.blue(pixel);
        }
        red = (int) (sumRed / pixels.length);
        green = (int) (sumGreen / pixels.length);
        blue = (int) (sumBlue / pixels.length);
        return Color.rgb(red, green, blue);
    }

    private boolean isLightColor(int color) {
        // (L + 0.05)² > 0.15 holds when the luminance L is above about 0.337. White (L = 1) counts
        // as light, and mid grey 128 (L ≈ 0.216, giving 0.071) counts as dark.
        return ((computeLuminance(color) + 0.05) * (computeLuminance(color) + 0.05)) > 0.15;
    }

    /**
     * 尽可能的计算出启用底色是否是浅色，色值
     */
    private boolean isLightColor(Activity activity) {
        int[] staBarPixels = getStatusBarPixels();
        int avgColor = getAvgColor(staBarPixels);
        return Math.pow(computeLuminance(avgColor) + 0.05, 2) > 0.15;
    }


    private double computeLuminance(int color) {
        // Relative luminance built from the standard sRGB weights for red, green and blue applied
        // to the linearized channels.
        return 0.2126 * linearizeColorComponent(Color.red(color))
                + 0.7152 * linearizeColorComponent(Color.green(color))
                + 0.0722 * linearizeColorComponent(Color.blue(color));
    }

    private double linearizeColorComponent(int component) {
        final double sRGB = component / 255.0;
        // Inverse sRGB transfer: linear below 0.03928 and a 2.4 power curve above it. For example,
        // 128 gives 0.502 and maps to about 0.216.
        return (sRGB <= 0.03928) ? sRGB / 12.92 : Math.pow((sRGB + 0.055) / 1.055, 2.4);
    }
}
