/*
 * Reports each scroll change of this WebView to one optional ScrollListener, which is set through
 * setCallBlock; when no listener is set, scrolling runs only the base behaviour.
 */
package com.britenex.webviewlib;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class MyWebView extends WebView {
    private ScrollListener callBlock;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callBlock != null) {
            // Passes the new position and its change from the old one; scrolling from t = 100 to t
            // = 130 gives dt = 130 and dy = 30.
            callBlock.onScroll(l,t ,l-oldl,t-oldt );
        }
    }

    public interface ScrollListener {
        /**
         * 滚动回调接口
         *
         * @param dl l当前x轴位置
         * @param dt t当前距离屏幕顶部距离
         * @param dx  水平偏移量
         * @param dy  垂直偏移量
         */
        void onScroll(int dl, int dt, int dx, int dy);
    }

    public ScrollListener getCallBlock() {
        return callBlock;
    }

    public void setCallBlock(ScrollListener callBlock) {
        this.callBlock = callBlock;
    }
}
