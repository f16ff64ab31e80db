/*
 * Each subscription attaches its own KeyboardVisibilityListener to the wrapped view's tree
 * observer, and disposing the subscription runs ListenerDisposable to detach that listener.
 */
package com.valraren.tda.landetec.utils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
class KeyboardStatusSource(private val owner: ViewWrapper) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val globalLayoutListener =
            KeyboardVisibilityListener(owner, emitter)
        owner.view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        emitter.setCancellable(ListenerDisposable(owner, globalLayoutListener))
    }
}
