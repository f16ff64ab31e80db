package com.valraren.tda.landetec.ui.views

import android.view.MotionEvent
import android.view.View

/**
 * Keeps the parent from intercepting touches, releasing it again on scroll events.
 */
class TouchInterceptListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        // Masking drops the pointer-index bits, so multi-pointer events compare correctly.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
            view.parent.requestDisallowInterceptTouchEvent(false)
            // Scroll events are consumed; all other events return false, so the view still handles
            // them.
            return true
        }
        return false
    }
}
