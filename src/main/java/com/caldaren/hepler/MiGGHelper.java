/*
 * Reports app conversion events, keyed by the type constants, to a URL built by UploadInfo, and
 * remembers which types the server accepted. uploadData() returns at once for a type already
 * listed under APP_ACTIVE_ARR_KEY. Otherwise it runs updateData() on an IO thread and handles the
 * reply on the main thread, adding the type to the stored list when the JSON reply reports
 * success. updateData() gathers the user agent, the device IPv4 address and the stored first-open
 * time, adds the type's sign and encryption keys from sMap, and sends a GET request.
 */
package com.caldaren.hepler;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.global.Latte;
import com.example.common.http.HttpConnectionUtils;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.ArrayUtils;
import com.caldaren.bean.MiResultBean;
import com.caldaren.bean.MiTrackBean;
import com.caldaren.bean.UploadInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiGGHelper {

    public static final String TAG = MiGGHelper.class.getSimpleName();

    public static final String APP_ACTIVE = "APP_ACTIVE";
    public static final String APP_REGISTER = "APP_REGISTER";
    public static final String APP_ACTIVE_NEW = "APP_ACTIVE_NEW";
    public static final String APP_RE_ACTIVE = "APP_RE_ACTIVE";
    public static final String APP_RETENTION_3D = "APP_RETENTION_3D";
    public static final String APP_RETENTION_7D = "APP_RETENTION_7D";

    public static final String APP_ACTIVE_ARR_KEY = "APP_ACTIVE_ARR_KEY";
    /**
     * Maps each type constant to its MiTrackBean. updateData() expects its type argument to be a
     * key here.
     */
    public static Map<String, MiTrackBean> sMap;

    static {
        sMap = new HashMap<>();
        sMap.put(APP_ACTIVE, new MiTrackBean(APP_ACTIVE, "YOUR_APP_ACTIVE_SIGN_KEY",
                "YOUR_APP_ACTIVE_ENCRYPT_KEY"));
        sMap.put(APP_REGISTER, new MiTrackBean(APP_REGISTER, "YOUR_APP_REGISTER_SIGN_KEY",
                "YOUR_APP_REGISTER_ENCRYPT_KEY"));
        sMap.put(APP_ACTIVE_NEW, new MiTrackBean(APP_ACTIVE_NEW, "YOUR_APP_ACTIVE_NEW_SIGN_KEY",
                "YOUR_APP_ACTIVE_NEW_ENCRYPT_KEY"));
        sMap.put(APP_RE_ACTIVE, new MiTrackBean(APP_RE_ACTIVE, "YOUR_APP_RE_ACTIVE_SIGN_KEY",
                "YOUR_APP_RE_ACTIVE_ENCRYPT_KEY"));
        sMap.put(APP_RETENTION_3D, new MiTrackBean(APP_RETENTION_3D, "YOUR_APP_RETENTION_3D_SIGN_KEY",
                "YOUR_APP_RETENTION_3D_ENCRYPT_KEY"));
        sMap.put(APP_RETENTION_7D, new MiTrackBean(APP_RETENTION_7D, "YOUR_APP_RETENTION_7D_SIGN_KEY",
                "YOUR_APP_RETENTION_7D_ENCRYPT_KEY"));
    }

    @SuppressLint("CheckResult")
    public static void uploadData(String type, OnRequestResultListener onRequestResultListener) {
        // The accepted types are stored as one string that ArrayUtils parses and writes back. An
        // empty or missing value means no type has been accepted yet.
        String value = SpUtils.getString(APP_ACTIVE_ARR_KEY);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            list.addAll(ArrayUtils.parseArraysString(value));
        }
        if (list.contains(type)) {
            return;
        }
        // If the source errors, it is resubscribed up to 5000 times, and each retry repeats the
        // whole request in updateData(). onError runs only once those retries are used up.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                String result = updateData(type);
                // In RxJava 2, a null passed to onNext becomes a NullPointerException error, so a
                // null response is retried like any other failure.
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(5000)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // An empty reply skips parsing but still reaches the listener. A parse
                        // failure is printed and the raw reply is still reported.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                MiResultBean bean = JSON.parseObject(s, MiResultBean.class);
                                if (bean.success) {
                                    // Only a reply with success true records the type, and later
                                    // uploadData() calls for that type then return early. The list
                                    // written back is the one read at the start of this call plus
                                    // this type.
                                    list.add(type);
                                    SpUtils.putString(APP_ACTIVE_ARR_KEY, ArrayUtils.toString(list));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (onRequestResultListener != null) {
                            onRequestResultListener.resultData(true, s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getResult", "onError");
                        if (onRequestResultListener != null) {
                            // After the retries run out, the listener still receives true, with an
                            // empty string as the payload.
                            onRequestResultListener.resultData(true, "");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static String updateData(String type) {

        String userAgent = System.getProperty("http.agent");
        String deviceIPAddress = getDeviceIPAddress();
        // The conversion time sent is the stored first-open timestamp, not the time of this call.
        long timeStamp = SpUtils.getLong(
                "first_open_app_time");

        MiTrackBean bean = sMap.get(type);

        String convType = bean.getType();
        String signKey = bean.getSignKey();
        String encryKey = bean.getEncryptKey();

        UploadInfo upload = new UploadInfo();
        upload.setImei("");
        upload.setOaid("");
        upload.setUa(userAgent);
        upload.setClientIp(deviceIPAddress);
        upload.setConvTime(timeStamp);
        upload.setConvType(convType);
        upload.setAppId(0L);
        upload.setCustomerId(0);
        upload.setSignKey(signKey);
        upload.setEncryptKey(encryKey);
        // genInfo() runs after every field above is set and before getFinalInfo() and
        // getFinalUrl() are read.
        upload.genInfo();
        LogUtils.d(TAG, "expectInfo:" + upload.getFinalInfo());
        LogUtils.d(TAG, "expectUrl:" + upload.getFinalUrl());
        LogUtils.d(TAG, "expect:" + upload.toString());
        // Runs synchronously on the IO thread that called updateData(). Its return value becomes
        // the emitted result.
        return HttpConnectionUtils.requestGet(Latte.getApplicationContext(), upload
                .getFinalUrl());
    }

    public static String getDeviceIPAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                // Skips loopback, virtual and down interfaces. Within each remaining interface,
                // the first non-loopback IPv4 address is returned, in the order
                // NetworkInterface.getNetworkInterfaces() gives.
                if (networkInterface.isLoopback() || networkInterface.isVirtual() || !networkInterface.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // skip IPv6 addresses
                        if (hostAddress.indexOf(':') > -1) {
                            continue;
                        }
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null when no address qualifies or enumeration throws, and updateData() passes
        // that null to setClientIp.
        return null;
    }

}
