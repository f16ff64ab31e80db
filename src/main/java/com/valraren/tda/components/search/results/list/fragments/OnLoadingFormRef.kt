package com.valraren.tda.components.search.results.list.fragments

/**
 * Invokes [ZendeRaFormFragment.onLoadingForm]; the loading flag itself is not used.
 */
internal class OnLoadingFormRef(private val receiver: ZendeRaFormFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // Notifies only when a listener is attached; otherwise nothing happens.
        receiver.listener?.onFormOpened(receiver.getFormType())
    }
}
