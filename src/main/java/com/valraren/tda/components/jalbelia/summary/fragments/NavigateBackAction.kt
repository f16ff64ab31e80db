package com.valraren.tda.components.jalbelia.summary.fragments

internal class NavigateBackAction(
    private val receiver: SummaryFragment,
) : () -> Unit {

    /**
     * This only forwards to the fragment it was built with.
     */
    override fun invoke() {
        receiver.navigateBack()
    }
}
