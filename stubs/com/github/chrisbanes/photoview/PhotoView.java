/*
 * Imitates PhotoView with fixed zoom limits: pinch from 1x to 4x, and a double tap that toggles
 * between 1x and 2.5x. The library defaults to 1x, 1.75x and 3x and cycles through them.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stands in for the PhotoView library (no registry serves it): an ImageView that fits its image
 * to the view, zooms it by pinch (1x to 4x) or double tap (1x / 2.5x) and pans it by drag.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, scale() * detector.getScaleFactor()));
                float factor = target / scale();
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float factor = (scale() > 1.01f ? 1f : 2.5f) / scale();
                zoom.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }
        });
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) { // null while the super constructor runs
            zoom.reset();
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centers the image inside the view, as FIT_CENTER would. */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the zoomed image over the view (no empty edge while it is larger than the view). */
    private void apply() {
        Drawable d = getDrawable();
        shown.set(base);
        shown.postConcat(zoom);
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            shown.mapRect(r);
            zoom.postTranslate(edge(r.left, r.right, getWidth()), edge(r.top, r.bottom, getHeight()));
            shown.set(base);
            shown.postConcat(zoom);
        }
        setImageMatrix(shown);
    }

    private static float edge(float start, float end, int size) {
        if (end - start <= size) {
            return (size - end - start) / 2f;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Keeps the parent from intercepting whenever the image is zoomed past 1x, while the
            // library by default lets the parent take over a drag that reaches the image's edge.
            getParent().requestDisallowInterceptTouchEvent(scale() > 1.01f);
        }
        return true;
    }
}
