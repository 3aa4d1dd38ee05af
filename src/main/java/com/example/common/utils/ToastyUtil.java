/*
 * Static wrappers around the Toasty library that show error, success, info, warning and normal
 * toasts with a short or long duration and, for the typed kinds, with or without an icon. The
 * first twelve methods call Toasty directly on the calling thread with no null check. The last
 * five (the long warnings and the normal variants) return silently on a null Context and, when
 * called off the main thread, post the toast to a Handler on the main Looper, so there the toast
 * appears after the method has returned. No state is kept between calls.
 */
package com.example.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * toasty弹窗工具类
 */
public class ToastyUtil {

    /**
     * The final boolean passed to Toasty chooses whether the type's icon is drawn; the duration
     * constants come from Android's Toast.
     */
    public static void errorShortWithOutIcon(Context context,String msg){
        Toasty.error(context,msg,Toast.LENGTH_SHORT, false).show();
    }

    public static void errorShortWithIcon(Context context,String msg){
        Toasty.error(context,msg,Toast.LENGTH_SHORT, true).show();
    }

    public static void errorLongWithOutIcon(Context context,String msg){
        Toasty.error(context,msg,Toast.LENGTH_LONG, false).show();
    }

    public static void errorLongWithIcon(Context context,String msg){
        Toasty.error(context,msg,Toast.LENGTH_LONG, true).show();
    }

    public static void successShortWithOutIcon(Context context,String msg){
        Toasty.success(context,msg,Toast.LENGTH_SHORT, false).show();
    }

    public static void successShortWithIcon(Context context,String msg){
        Toasty.success(context,msg,Toast.LENGTH_SHORT, true).show();
    }

    public static void successLongWithOutIcon(Context context,String msg){
        Toasty.success(context,msg,Toast.LENGTH_LONG, false).show();
    }

    public static void successLongWithIcon(Context context,String msg){
        Toasty.success(context,msg,Toast.LENGTH_LONG, true).show();
    }

    public static void infoShortWithOutIcon(Context context,String msg){
        Toasty.info(context,msg,Toast.LENGTH_SHORT, false).show();
    }

    public static void infoShortWithIcon(Context context,String msg){
        Toasty.info(context,msg,Toast.LENGTH_SHORT, true).show();
    }

    public static void infoLongWithOutIcon(Context context,String msg){
        Toasty.info(context,msg,Toast.LENGTH_LONG, false).show();
    }

    public static void infoLongWithIcon(Context context,String msg){
        Toasty.info(context,msg,Toast.LENGTH_LONG, true).show();
    }

    public static void warningShortWithOutIcon(Context context,String msg){
        Toasty.warning(context,msg,Toast.LENGTH_SHORT, false).show();
    }

    public static void warningShortWithIcon(Context context,String msg){
        Toasty.warning(context,msg,Toast.LENGTH_SHORT, true).show();
    }

    /**
     * context and msg are final so the anonymous Runnable can capture them; the Context stays
     * referenced until the posted Runnable runs.
     */
    public static void warningLongWithOutIcon(final Context context, final String msg){
        if(context == null) {
            return;
        }
        // Comparing myLooper with the main Looper detects the UI thread; on it the toast is shown
        // at once, otherwise the Runnable below shows it later on the main thread.
        if(Looper.myLooper() == Looper.getMainLooper()){
            Toasty.warning(context,msg,Toast.LENGTH_LONG, false).show();
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toasty.warning(context,msg,Toast.LENGTH_LONG, false).show();
                }
            });
        }
    }

    public static void warningLongWithIcon(final Context context,final String msg){
        if(context == null) {
            return;
        }
        if(Looper.myLooper() == Looper.getMainLooper()){
            Toasty.warning(context,msg,Toast.LENGTH_LONG, true).show();
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toasty.warning(context,msg,Toast.LENGTH_LONG, true).show();
                }
            });
        }
    }

    /**
     * Uses Toasty.normal, which takes no icon flag, unlike the typed variants above.
     */
    public static void normalShortToast(final Context context, final String msg){
        if(context == null) {
            return;
        }
        if(Looper.myLooper() == Looper.getMainLooper()){
            Toasty.normal(context, msg, Toast.LENGTH_SHORT).show();
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toasty.normal(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * msg is an int here, so Toasty's int overload is chosen instead of the text one.
     */
    public static void normalShortToast(final Context context, final int msg){
        if(context == null) {
            return;
        }
        if(Looper.myLooper() == Looper.getMainLooper()){
            Toasty.normal(context, msg, Toast.LENGTH_SHORT).show();
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toasty.normal(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public static void normalLong(final Context context, final String msg){
        if(context == null) {
            return;
        }
        if(Looper.myLooper() == Looper.getMainLooper()){
            Toasty.normal(context, msg, Toast.LENGTH_LONG).show();
        }
        else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toasty.normal(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

}
