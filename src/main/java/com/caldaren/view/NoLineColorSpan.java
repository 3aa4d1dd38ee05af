/*
 * Base span for clickable text; subclasses must supply onClick.
 */
package com.caldaren.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击、无下划线的文字片段，颜色由调用方另设 ForegroundColorSpan
 */
public abstract class NoLineColorSpan extends ClickableSpan {

    @Override
    public abstract void onClick(View widget);

    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super skips ClickableSpan's link coloring, so the text keeps the paint's
        // existing color.
        ds.setUnderlineText(false);
    }
}
