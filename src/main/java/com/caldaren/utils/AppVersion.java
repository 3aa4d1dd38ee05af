/*
 * Builds and checks app version data. getVersion packs package name, version name and code, and
 * fixed app fields into JSON and URL-encodes it. checkVersion asks the server for the newest
 * build, shows the update dialog, and routes the user's confirmation either to the browser or to
 * the caller's listener. The two isForeground methods compare a class name with the top activity
 * of the most recent task.
 */
package com.caldaren.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnRequestResultListener;
import com.caldaren.bean.CheckVersion;
import com.caldaren.config.AppStr;

import java.net.URLEncoder;
import java.util.List;

public class AppVersion {

    public static String getVersion() {
    	try {
    		Context mContext = Latte.getApplicationContext();
    		PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

			JSONObject json = new JSONObject();
    		json.put("appName", "千嗨体育");
    		json.put("promoterId", AppStr.promoterId);
    		json.put("version", packageInfo.versionName);
    		// The version code is joined with an empty string, so it is stored as a JSON string
    		// rather than a number.
    		json.put("versionCode", packageInfo.versionCode+"");
			json.put("packageName", mContext.getPackageName());
			json.put("os", "Android");
			json.put("appId", "com.qh.sports");
			json.put("isTest", false);

    		// Encoding lets the JSON go into a URL query unchanged, for example a leading brace
    		// becomes %7B.
    		return URLEncoder.encode(json.toString(), "utf-8");
    	}catch (Exception e) {
    		e.printStackTrace();
    	}catch (Error e) {
    		e.printStackTrace();
    	}
    	return "";
    }

	/**
	 * 检查版本更新
	 */
	public static void checkVersion(Context context, ItemClickListener listener){
		// The code sent to the server comes from the app configuration, not from PackageInfo as
		// getVersion uses.
		String verCode = Latte.getConfiguration(ConfigKeys.VERSION_CODE);

		new HttpsAsync(context, QueryGql.infoCheckVersion(verCode)).post(new OnRequestResultListener() {
			@Override
			public boolean resultData(boolean isOk, String msg) {
				try{
					// A null or empty reply shows nothing; a reply missing the data object or the
					// update record throws, and the catch below swallows it.
					if(msg != null && msg.length()>0){
						JSONObject json = JSON.parseObject(msg);
						JSONObject data = json.getJSONObject(AppStr.data);

						String s = data.getString("update_app_version");
						CheckVersion version = JSON.parseObject(s,CheckVersion.class);
						// No dialog appears unless the record parsed and carries a package URL.
						if (version != null){
							if (version.getPackage_Url() != null){
								DialogUtils.showUpdateDialog(context,version, result -> {
									// Download way 1 opens the package URL in a browsable
									// activity; any other value hands the version to the listener
									// with position 0.
									if(version.getDownload_Way() == 1){
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										intent.addCategory( Intent.CATEGORY_BROWSABLE );
										Uri content_url = Uri.parse(version.getPackage_Url());
										intent.setData(content_url);
										context.startActivity(intent);
									}else {
										listener.onItemClick(0,version);
									}
								});
							}
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				return false;
			}
		});
	}


	/************************************************************************* 
	* 判断应用程序处于前台还是后台
	* @param activity
	* @return true----前台  false-----后台
	*/  
	public static boolean isForeground(Activity activity) {
		return isForeground(activity, activity.getClass().getName());
	}  

	/**  
	* 判断某一个类是否处于任务栈顶
	* @param activity
	* @param className
	* @return true----前台  false-----后台
	*/ 
	public static boolean isForeground(Activity activity, String className) {
		// A null activity or an empty class name answers false without querying the system.
		if (activity == null || TextUtils.isEmpty(className)) {
			return false;
		}
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested, so the check looks at that task's top
		// activity alone.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).topActivity;
			if (className.equals(cpn.getClassName())) {
				return true;
			}
		}
		return false;
	}  
	 
}
