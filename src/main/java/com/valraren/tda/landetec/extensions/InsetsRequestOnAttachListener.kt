/*
 * One-shot listener: on attach it removes itself and then requests insets; detaching does nothing.
 */
package com.valraren.tda.landetec.extensions

import android.view.View

class InsetsRequestOnAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
