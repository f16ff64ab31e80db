/*
 * Horizontal LinearLayoutManager that measures the RecyclerView from its items' sizes, so the list
 * can wrap its content. Along the orientation axis, item sizes plus margins are summed; across it,
 * the first item's size is used. A dimension the parent gives as EXACTLY overrides the computed
 * value.
 */
package com.valraren.tda.landetec.ui.containers.lists.layoutmanagers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NestedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch pair of width and height reused for every item; a position that is not measured adds
     * whatever the last measured item left here.
     */
    public int[] childSizes = new int[2];

    public NestedLinearLayoutManager(final Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public final void onMeasure(
        @NonNull final RecyclerView.Recycler recycler,
        @NonNull final RecyclerView.State stateItem,
        final int widthSpec,
        final int heightSpec
    ) {

        final int width;
        final int height;

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int hSum = 0;
        int wSum = 0;
        for (int index = 0; index < getItemCount(); index++) {

            // With an UNSPECIFIED parent spec, getChildMeasureSpec gives fixed-size children
            // exactly their size and leaves the others unconstrained, so each probe reports its
            // natural size.
            int adapterWidthSpec = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED);
            int adapterHeightSpec = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED);
            final int[] measureResults = childSizes;
            // Only positions below the current child count are measured.
            if (getChildCount() <= index || index < 0) {

            } else {
                View probe = recycler.getViewForPosition(index);
                RecyclerView.LayoutParams props = (RecyclerView.LayoutParams) probe.getLayoutParams();
                int wLimit = getPaddingLeft() + getPaddingRight();
                int wSpec = ViewGroup.getChildMeasureSpec(adapterWidthSpec, wLimit, props.width);
                int hLimit = getPaddingTop() + getPaddingBottom();
                int hSpec = ViewGroup.getChildMeasureSpec(adapterHeightSpec, hLimit, props.height);
                probe.measure(wSpec, hSpec);

                measureResults[0] = probe.getMeasuredWidth() + props.leftMargin + props.rightMargin;
                measureResults[1] = probe.getMeasuredHeight() + props.bottomMargin + props.topMargin;
                // The probe goes back to the recycler's pool once its size is read.
                recycler.recycleView(probe);
            }

            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                wSum += measureResults[0];
                if (index == 0) {
                    hSum = measureResults[1];
                }
            } else {
                hSum += measureResults[1];
                if (index == 0) {
                    wSum = measureResults[0];
                }
            }

        }
        // Horizontal example: items 100x40, 120x50 and 80x30 with no margins give wSum 300 and
        // hSum 40; an AT_MOST width of 250 still yields 300, since only EXACTLY uses the parent
        // size.
        if (widthMode == View.MeasureSpec.EXACTLY ) {
            width = widthSize;
        } else {
            width = wSum;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = hSum;
        }

        setMeasuredDimension(width, height);
    }
}
