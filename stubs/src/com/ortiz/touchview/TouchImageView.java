// Stand-in for MikeOrtiz's TouchImageView (com.ortiz.touchview), which no registry serves: an
// ImageView whose image can be zoomed with two fingers (between the min and max zoom) and panned
// with one. The image is first laid out by the scale type; zoom 1 is that layout. zoomedRect is the
// part of the image in view, in 0..1 image coordinates.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Draws the image through drawMatrix, which is baseMatrix (the scale-type layout that fit builds
 * from the view and drawable sizes) followed by userMatrix (the pinch zoom and one-finger pan).
 * fit resets both matrices when the size, drawable or scale type changes, and reapplies
 * currentZoom about the view centre. update then shifts userMatrix so the image covers the view,
 * or sits centred when it is smaller, before telling the listener.
 */
public class TouchImageView extends ImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleType userScaleType;
    private float currentZoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private OnTouchImageViewListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (userScaleType == null) userScaleType = ScaleType.FIT_CENTER;
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Only one-finger scrolling is handled here. This stub has no double-tap zoom and no
        // fling, unlike the TouchImageView library, which zooms on a double tap and flings the
        // image.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userMatrix.postTranslate(-distanceX, -distanceY);
                update();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null || scaleType == ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
            return;
        }
        userScaleType = scaleType;
        if (baseMatrix != null) fit();
    }

    @Override
    public ScaleType getScaleType() {
        return userScaleType == null ? ScaleType.FIT_CENTER : userScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (baseMatrix != null) fit();
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
        if (currentZoom > maxZoom) zoomBy(maxZoom / currentZoom, getWidth() / 2f, getHeight() / 2f);
    }

    public void setMinZoom(float min) {
        minZoom = min;
        if (currentZoom < minZoom) zoomBy(minZoom / currentZoom, getWidth() / 2f, getHeight() / 2f);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    /** The visible part of the image, in image coordinates from 0 to 1. */
    public RectF getZoomedRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return new RectF(0f, 0f, 1f, 1f);
        }
        Matrix inverse = new Matrix();
        drawMatrix.invert(inverse);
        float[] corners = {0f, 0f, getWidth(), getHeight()};
        inverse.mapPoints(corners);
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        return new RectF(clamp(corners[0] / w), clamp(corners[1] / h), clamp(corners[2] / w), clamp(corners[3] / h));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(minZoom, Math.min(maxZoom, currentZoom * factor));
        factor = target / currentZoom;
        currentZoom = target;
        userMatrix.postScale(factor, factor, focusX, focusY);
        update();
    }

    /** Lays the image out by the scale type, keeping the zoom (within its bounds) about the centre. */
    private void fit() {
        Drawable drawable = getDrawable();
        int vw = getWidth(), vh = getHeight();
        baseMatrix.reset();
        userMatrix.reset();
        if (drawable != null && vw > 0 && vh > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
            float sx = vw / dw, sy = vh / dh;
            float scale;
            switch (getScaleType()) {
                case CENTER_CROP:
                    scale = Math.max(sx, sy);
                    break;
                case CENTER:
                    scale = 1f;
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1f, Math.min(sx, sy));
                    break;
                default:
                    scale = Math.min(sx, sy);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        }
        currentZoom = Math.max(minZoom, Math.min(maxZoom, currentZoom));
        userMatrix.postScale(currentZoom, currentZoom, vw / 2f, vh / 2f);
        update();
    }

    /** Keeps the image over the view (or centred when smaller), then shows it and tells the listener. */
    private void update() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            RectF bounds = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = correction(bounds.left, bounds.right, getWidth());
            float dy = correction(bounds.top, bounds.bottom, getHeight());
            if (dx != 0f || dy != 0f) {
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
        if (listener != null) listener.onMove();
    }

    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) return (viewSize - size) / 2f - start;
        if (start > 0f) return -start;
        if (end < viewSize) return viewSize - end;
        return 0f;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
