package com.britenex.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the sticky list views: inflates the subclass's content layout into itself and binds an
 * item of type T to it.
 */
public abstract class BaseStickView<T> extends FrameLayout {

    public BaseStickView(Context context) {
        this(context, null);
    }

    public BaseStickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getContentId(), this);
    }

    abstract int getContentId();

    abstract void onBind(T item);
}
