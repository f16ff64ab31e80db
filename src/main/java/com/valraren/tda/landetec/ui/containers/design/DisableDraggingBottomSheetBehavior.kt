/*
 * Blocks user dragging of the sheet: it declines to intercept or handle touches and refuses to
 * start nested scrolls. Programmatic state changes inherited from BottomSheetBehavior are not
 * overridden. Hideability is reported as true no matter what was configured.
 */
package com.valraren.tda.landetec.ui.containers.design

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * This custom implementation of BottomSheetBehavior disables dragging the bottom sheet.
 */
class DisableDraggingBottomSheetBehavior<V: View> : BottomSheetBehavior<V>() {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Refusing the nested scroll means the coordinator does not pass that gesture's pre-scroll,
     * fling or stop callbacks to this behavior, and the empty bodies below keep the sheet still if
     * they are reached anyway.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float) = false

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
    }

    /**
     * The getter reports true even after setHideable(false) has been called.
     */
    override fun isHideable(): Boolean {
        return true
    }

    companion object
}
