package com.valraren.tda.landetec.utils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
class KeyboardStatusSource(private val owner: ViewWrapper) : ObservableOnSubscribe {
    override fun subscribe(emitter: ObservableEmitter) {
        val globalLayoutListener =
            KeyboardVisibilityListener(owner, emitter)
        // One listener is registered per subscription. ListenerDisposable removes this same
        // instance.
        owner.view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        emitter.c(ListenerDisposable(owner, globalLayoutListener))
    }
}
