/*
 * Static helpers for Android views. They convert dp to pixels, find which attached RecyclerView
 * child spans the list's centre line, hide the soft keyboard, set visibility on several views at
 * once and load a mutable drawable. The centre searches walk the attached children in child order
 * and test each one with isChildHorizontallyCentered or isChildVerticallyCentered. Those tests
 * compare on-screen coordinates, so results follow the current layout positions.
 */
package com.valraren.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * applyDimension multiplies by the display density, and the cast truncates toward zero: 10 dp
     * at density 1.5 gives 15.0, which becomes 15, while 1 dp at density 0.75 gives 0.75, which
     * becomes 0.
     */
    public static int dpToPx(final Context pContext, final float pDipValue) {
        final DisplayMetrics metrics = pContext.getResources()
                .getDisplayMetrics();
        final float fpx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, pDipValue, metrics);
        return (int) fpx;
    }


    /**
     * Returns the first child in child order whose span holds the centre. The bounds are
     * inclusive, so when two children meet exactly at the centre the earlier one wins. Returns
     * null when the list is empty or no child spans the centre.
     */
    public static View findCenterChildHorizontally(final RecyclerView pRecyclerView) {
        final int childCount = pRecyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = pRecyclerView.getChildAt(i);
                if (isChildHorizontallyCentered(pRecyclerView, child)) {
                    return child;
                }
            }

        }
        return null;
    }


    /**
     * Returns the centred child's adapter position, which can be RecyclerView.NO_POSITION for a
     * child without one. When no child matches, it returns childCount: 0 for an empty list, or 5
     * when none of 5 children spans the centre.
     */
    public static int getCenterChildHorizontalPosition(final RecyclerView pRecyclerView) {
        final int childCount = pRecyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = pRecyclerView.getChildAt(i);
                if (isChildHorizontallyCentered(pRecyclerView, child)) {
                    return pRecyclerView.getChildAdapterPosition(child);
                }
            }

        }
        return childCount;
    }


    /**
     * Same search as findCenterChildHorizontally, using the vertical centre line.
     */
    public static View findCenterChildVertically(final RecyclerView pRecyclerView) {
        final int childCount = pRecyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = pRecyclerView.getChildAt(i);
                if (isChildVerticallyCentered(pRecyclerView, child)) {
                    return child;
                }
            }

        }
        return null;
    }

    /**
     * Vertical counterpart of getCenterChildHorizontalPosition, with the same childCount result
     * when nothing matches.
     */
    public static int getCenterChildVerticalPosition(final RecyclerView pRecyclerView) {
        final int childCount = pRecyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = pRecyclerView.getChildAt(i);
                if (isChildVerticallyCentered(pRecyclerView, child)) {
                    return pRecyclerView.getChildAdapterPosition(child);
                }
            }
        }
        return childCount;
    }

    /**
     * Same conversion and truncation as dpToPx, but takes an int and Resources instead of a
     * Context.
     */
    public static int dipToPixels(final int pDipValue, final Resources pResources) {
        final DisplayMetrics metrics = pResources.getDisplayMetrics();
        final float fpx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pDipValue, metrics);
        return (int) fpx;
    }

    public static void hideKeyboard(final Context pContext, final View pView) {
        final InputMethodManager inputManager = (InputMethodManager)
                pContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, nothing happens.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(pView.getWindowToken(), 0);
        }
    }


    /**
     * The centre x is the list's left edge on screen plus half its width, using integer division.
     * For example, a left edge of 100 and a width of 301 give 250, and a child passes when its
     * left ≤ 250 ≤ its left + width. A list with no children always gives false.
     */
    public static boolean isChildHorizontallyCentered(final RecyclerView pRecyclerView, final View pChild) {
        final int childCount = pRecyclerView.getChildCount();
        final int[] recycleViewLocCoord = new int[2];
        final int[] childLocCoord = new int[2];
        pRecyclerView.getLocationOnScreen(recycleViewLocCoord);
        final int centerX = recycleViewLocCoord[0] + pRecyclerView.getWidth() / 2;
        if (childCount > 0) {
            pChild.getLocationOnScreen(childLocCoord);
            if (childLocCoord[0] <= centerX && childLocCoord[0] + pChild.getWidth() >= centerX) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same test on the y axis: the list's top on screen plus half its height, checked against the
     * child's top and top + height.
     */
    public static boolean isChildVerticallyCentered(final RecyclerView pRecyclerView, final View pChild) {
        final int childCount = pRecyclerView.getChildCount();
        final int[] recycleViewLocCoord = new int[2];
        final int[] childLocCoord = new int[2];
        pRecyclerView.getLocationOnScreen(recycleViewLocCoord);
        final int centerY = recycleViewLocCoord[1] + pRecyclerView.getHeight() / 2;
        if (childCount > 0) {
            pChild.getLocationOnScreen(childLocCoord);
            if (childLocCoord[1] <= centerY && childLocCoord[1] + pChild.getHeight() >= centerY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every element must be non-null, since each one is dereferenced.
     */
    public static void setViewsVisibility(final int pVisibility, final View... pViews) {
        for (final View v : pViews) {
            v.setVisibility(pVisibility);
        }
    }

    public static Drawable getMutableDrawable(final Context pContext, final int pDrawableId) {
        // mutate gives this drawable its own state, so tinting or changing it does not affect
        // other drawables loaded from the same resource.
        return pContext.getResources().getDrawable(pDrawableId, pContext.getTheme()).mutate();
    }
}
