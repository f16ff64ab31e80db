/*
 * Removes one global layout listener from the wrapped view's current tree observer, so disposing a
 * keyboard subscription stops its callbacks.
 */
package com.valraren.tda.landetec.utils

import android.view.ViewTreeObserver
import io.reactivex.functions.Cancellable

class ListenerDisposable(
    private val owner: ViewWrapper,
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : Cancellable {
    override fun cancel() {
        owner.view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
