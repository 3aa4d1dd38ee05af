/*
 * Forwards bus messages into a WebView as JavaScript. onMessage matches each message's type
 * against a regex, fills both values, escaped, into a script template, and runs it on the
 * WebView's thread. The processor unregisters itself from EventBus when its owning lifecycle is
 * destroyed.
 */
package com.caldaren.ws;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.common.LogUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public class WebViewProcessor implements LifecycleObserver, MessageListener {
    public static final String TAG = "WebViewProcessor";
    private   String     typePattern;
    private   String     scriptTemplate;
    private            WebView  webView;
    private            Context  context;

    public WebViewProcessor(Context context, WebView webView, String typePattern,String scriptTemplate) {
        this.webView = webView;
        this.context = context;
        this.typePattern = typePattern;
        this.scriptTemplate = scriptTemplate;
        attachLifecycle(context);
    }

    // Lifecycle observers may only be added on the main thread
    private void attachLifecycle(Context context) {
        // If constructed off the main thread, or with a context that is not a LifecycleOwner, no
        // observer is attached and onDestroy never runs.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).getLifecycle().addObserver(this);
            } else if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        EventBus.getInstance().unregister(this);
    }

    // Escapes text so it can only appear as the content of a JavaScript string literal
    private static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '`' || c == '<' || c == '>'
                    || c == '$' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onMessage(Object... o) {
        LogUtil.log("AAA", "WebViewProcessor onMessage:" + Arrays.toString(o));
        if(webView==null)
            return;

        // Expects at least two arguments with a String first; a null second argument throws on
        // toString.
        final String type = (String)o[0];
        final String payload =o[1] instanceof String?(String)o[1] : o[1].toString();
        LogUtil.log("AAA","WebViewProcessor type:"+typePattern+"-->"+type);
        // find() matches anywhere in the type, so the pattern "order" also accepts "orderPaid";
        // the pattern is recompiled on every message.
        if(Pattern.compile(typePattern).matcher(type).find())
        {
            // Posting moves evaluation onto the WebView's UI thread, whatever thread delivered the
            // message.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Fill the event type and payload into the script template
                    String script = scriptTemplate.replace("$ev",escapeJs(type)).replace("$payload",escapeJs(payload));
                    LogUtil.log("AAA","run: "+script);
                    webView.evaluateJavascript(script,null);
                }
            });
        }
    }
}
