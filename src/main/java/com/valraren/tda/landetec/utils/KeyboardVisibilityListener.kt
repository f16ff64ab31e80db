/*
 * On each global layout callback, compares the wrapped view's height with the bottom of the
 * visible window frame and emits OPEN or CLOSED, even when the value is unchanged.
 */
package com.valraren.tda.landetec.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import io.reactivex.ObservableEmitter
class KeyboardVisibilityListener(
    private val owner: ViewWrapper,
    private val emitter: ObservableEmitter<Boolean>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        owner.view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = owner.view.height
        // A view height of 2000 with a frame bottom of 1200 gives 800, above the 300 limit, so the
        // result is OPEN.
        val keyboardHeight = screenHeight - rect.bottom

        // The keyboard counts as open when it covers more than 15% of the view
        if (keyboardHeight > screenHeight * 0.15) {
            emitter.onNext(KeyboardStatus.OPEN)
        } else {
            emitter.onNext(KeyboardStatus.CLOSED)
        }
    }
}
