/*
 * Notifies the form's listener of a retry, then adds a layout-change listener to the fragment's
 * view when that view exists.
 */
package com.valraren.tda.components.search.results.list.fragments

/**
 * Invokes [ZendeRaFormFragment.onDisplayDataForm].
 */
internal class OnDisplayDataFormRef(private val receiver: ZendeRaFormFragment) : () -> Unit {
    override fun invoke() {
        receiver.listener?.onRetry()
        receiver.view?.addOnLayoutChangeListener(StartPostponedTransitionListener(fragment = receiver))
    }
}
