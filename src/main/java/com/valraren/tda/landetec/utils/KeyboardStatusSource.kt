package com.valraren.tda.landetec.utils

import io.reactivex.x_2
import io.reactivex.y_2

class KeyboardStatusSource(private val owner: ViewWrapper) : y_2 {
    override fun subscribe(emitter: x_2) {
        val globalLayoutListener =
            KeyboardVisibilityListener(owner, emitter)
        // One listener is registered per subscription. ListenerDisposable removes this same
        // instance.
        owner.view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        emitter.c(ListenerDisposable(owner, globalLayoutListener))
    }
}
