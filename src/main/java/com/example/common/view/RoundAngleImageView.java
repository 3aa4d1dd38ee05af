/*
 * Image view that can cut chosen corners into quarter-ellipse rounds. draw renders the normal
 * image into an offscreen bitmap and erases each corner whose flag is non-zero with a CLEAR-mode
 * paint, which turns those pixels transparent. It then copies the bitmap onto the real canvas. All
 * four corners share the same two radii, cornerRadiusX and cornerRadiusY.
 */
package com.example.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundAngleImageView extends AppCompatImageView {
    /**
     * For this and the next three corner fields, a non-zero value rounds that corner and zero
     * leaves it square.
     */
    private int   roundTopLeft;

    private int   roundTopRight;

    private int   roundBottomLeft;

    private int   roundBottomRight;

    private Paint bitmapPaint;

    int cornerRadiusX;

    int cornerRadiusY;

    private Paint cornerPaint;

    protected RoundAngleImageView() {
        super(null);
    }

    public RoundAngleImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        // CLEAR sets every pixel the path covers to transparent, so the erasing is done on an
        // ARGB_8888 bitmap, which has an alpha channel.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapPaint = new Paint();
    }

    // Draws into an offscreen bitmap, paints over the enabled corners, then copies the result.
    @Override
    public void draw(Canvas canvas) {
        try {
            // A zero width would make Bitmap.createBitmap throw, so nothing is drawn. A zero
            // height still throws, and that exception is caught below.
            if (getWidth() == 0) {
                return;
            }
            Bitmap finalBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas finalCanvas = new Canvas(finalBitmap);
            super.draw(finalCanvas);
            drawTopLeftCorner(finalCanvas);
            drawTopRightCorner(finalCanvas);
            drawBottomLeftCorner(finalCanvas);
            drawBottomRightCorner(finalCanvas);
            canvas.drawBitmap(finalBitmap, 0, 0, bitmapPaint);
            // A new bitmap is created and recycled on every draw, once its pixels have been copied
            // to the target canvas.
            finalBitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (roundTopLeft == 0) {
            return;
        }

        // The path goes from the left edge at cornerRadiusY up to the corner, right to
        // cornerRadiusX, then back along the arc, so it encloses only the area outside the curve.
        // With both radii 10 the oval is (0,0)-(20,20); the arc starts at its top point (10,0) and
        // sweeps -90 degrees to (0,10).
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (roundBottomLeft == 0) {
            return;
        }

        // Same shape at the bottom-left: the arc starts at the oval's bottom point at 90 degrees
        // and sweeps to its left point at 180.
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        path.arcTo(new RectF(0,
                        getHeight() - (cornerRadiusY * 2), cornerRadiusX * 2, getHeight()),
                90,
                90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (roundBottomRight == 0) {
            return;
        }
        // Mirrored to the bottom-right: the oval covers the last 2·radius pixels on each axis, and
        // the arc runs from its right point at 0 degrees down to its bottom point at 90.
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        path.arcTo(new RectF(getWidth() - (cornerRadiusX * 2),
                        getHeight() - (cornerRadiusY * 2),
                        getWidth(),
                        getHeight()),
                0,
                90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (roundTopRight == 0) {
            return;
        }
        // Top-right version: the arc runs from the oval's top point at -90 degrees to its right
        // point at 0, meeting the line that came from the right edge.
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - (cornerRadiusX * 2), 0, getWidth(), cornerRadiusY * 2),
                -90,
                90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

}
