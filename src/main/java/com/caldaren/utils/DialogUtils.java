/*
 * Shows dialogs for the app. askPermission asks the user whether a web page may use the device
 * resources it requests and answers the request either way. showUpdateDialog fills a layout with
 * version fields, renders the release notes as HTML in the SDK WebView, sizes the window to 80
 * percent of the screen width and reports "1" to its listener when the user taps download.
 */
package com.caldaren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.interf.ResultListener;
import com.caldaren.R;
import com.caldaren.bean.CheckVersion;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DialogUtils {

	/** Asks the user before a page gets the device resources (camera, microphone) it requests. */
	public static void askPermission(Activity activity, PermissionRequest request) {
		// The dialog cannot be cancelled, so the user must pick a button and the request is always
		// either granted in full or denied.
		new AlertDialog.Builder(activity)
				.setMessage(request.getOrigin() + " 请求使用设备资源")
				.setPositiveButton(android.R.string.ok, (d, w) -> request.grant(request.getResources()))
				.setNegativeButton(android.R.string.cancel, (d, w) -> request.deny())
				.setCancelable(false)
				.show();
	}



	/**显示升级弹窗*/
	protected static void showUpdateDialog(Context context, CheckVersion version, ResultListener listener) {
		// The Dialog style is applied to the window before any content is set.
		final Dialog dialog = new Dialog(context,R.style.Dialog);

		View inflate = View.inflate(context, R.layout.dialog_update,null);

		TextView btnUpdate = inflate.findViewById(R.id.dialog_text_download);
		TextView appNameTv = inflate.findViewById(R.id.app_name);
		TextView versionNumTv = inflate.findViewById(R.id.version_number);
		TextView versionTypeTv = inflate.findViewById(R.id.version_type);
		TextView packageWeight = inflate.findViewById(R.id.package_weight);


		appNameTv.setText(version.getApp_Name());
		versionNumTv.setText(version.getVersion_Num());
		versionTypeTv.setText(version.getVersion_Type());
		packageWeight.setText(version.getPackage_Weight());
		WebView webView = inflate.findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);

		// Mode 0 is passed straight through as the mixed content setting.
		webSettings.setMixedContentMode(0);
		webSettings.setTextZoom(400);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// The release notes are loaded as HTML text in UTF-8 with no base URL, so relative links
		// in them have nothing to resolve against.
		webView.loadDataWithBaseURL(null,version.getVersion_Content(),"text/html","utf-8", null);
		ImageView close = inflate.findViewById(R.id.dialog_img_close);

		//设置内容
		dialog.setContentView(inflate );
		dialog.setCancelable(true);
		//根据屏幕宽度设置dialog宽度
		setDialogWidth(context, 0.8, dialog);
		dialog.show();

		close.setOnClickListener((v)->{
			dialog.dismiss();
		});

		//点击下载更新
		btnUpdate.setOnClickListener((v)->{
			// The dialog closes before the listener runs; the listener in checkVersion ignores the
			// "1" it receives.
			dialog.dismiss();
			listener.resultData("1");
		});

	}


	/**
	 * The context must be an Activity, because it is cast to one to read the screen size; for
	 * example a 1080 px wide screen with ratio 0.8 gives an 864 px dialog.
	 */
	private static void setDialogWidth(Context context, double ratio, Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		DisplayMetrics d = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(d);
		//获取屏幕宽度
		int screenWidth = d.widthPixels;

		int dialogWidth =  (int) (screenWidth * ratio);
		// Without a window the dialog keeps its default width.
		if(dialogWindow == null){ return; }
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = dialogWidth;
		dialogWindow.setAttributes(params);
	}

	/**
	 * 设置状态栏透明当前页面内容全屏显示
	 * @param activity 当前页面
	 * @param color 状态栏颜色
	 */
	private void setTranslucentStatus(Activity activity, int color) {
		Window window = activity.getWindow();
		// Layout fullscreen and stable flags let the content draw beneath the status bar, and
		// color is a resource id resolved through getColor.
		int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

		window.getDecorView().setSystemUiVisibility(option);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(activity.getResources().getColor(color));
	}

}
