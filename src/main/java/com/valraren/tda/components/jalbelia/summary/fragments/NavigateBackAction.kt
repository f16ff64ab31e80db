package com.valraren.tda.components.jalbelia.summary.fragments

internal class NavigateBackAction(
    private val receiver: SummaryFragment,
) : () -> Unit {

    /**
     * Goes back from the fragment it was built with, as the system back button does.
     */
    override fun invoke() {
        receiver.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
