/*
 * RelativeLayout that takes one side from its parent's measure spec and derives the other by
 * multiplying it by aspectRatio, then lays out its children at exactly that size. Ratio and
 * dominant side come from XML attributes and can be changed later through setters, each of which
 * triggers a new layout pass.
 */
package com.valraren.tda.landetec.ui.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.valraren.tda.R;

/**
 * {@link AspectRatioRelativeLayout} is a layout that keeps itself in a given aspect ratio.
 *
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

    public float aspectRatio;
    public int dominantMeasurement;

    public AspectRatioRelativeLayout(
        final Context context,
        final AttributeSet attrs
    ) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        // Attributes are read by index, so they follow the styleable's declared order; the ratio
        // defaults to 1 (square) and the constructor does not check the dominant-side value.
        aspectRatio = attributes.getFloat(0, 1);
        // 0 = width is dominant, 1 = height is dominant
        dominantMeasurement = attributes.getInt(1, 0);
        attributes.recycle();
    }

    @Override
    public final void onMeasure(
        final int widthMeasureSpec,
        final int heightMeasureSpec
    ) {

        int width;
        int height;

        // Width dominant: width 400 and ratio 0.5 give height (int)(400 * 0.5) = 200; height
        // dominant: height 300 and ratio 2 give width 600. The cast truncates fractions.
        switch (dominantMeasurement) {
            case 1:
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) ((float) height * aspectRatio);
                break;

            case 0:
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) ((float) width * aspectRatio);
                break;

            default:
                // Reached when XML supplied a dominant value other than 0 or 1; the setter rejects
                // such values earlier.
                throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
        }

        // EXACTLY holds the RelativeLayout to these sizes, so the ratio is kept.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    public void setAspectRatio(final float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setDominantMeasurement(final int dominantMeasurement) {
        if (dominantMeasurement != 1
            && dominantMeasurement != 0) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getDominantMeasurement() {
        return dominantMeasurement;
    }
}
