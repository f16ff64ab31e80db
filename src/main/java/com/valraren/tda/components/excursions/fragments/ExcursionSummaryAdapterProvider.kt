package com.valraren.tda.components.excursions.fragments

internal class ExcursionSummaryAdapterProvider(
    private val fragment: ExcursionDetailsFragment
) : () -> ExcursionDetailsAdapter {

    /**
     * The adapter is read from the fragment at each call, not when this provider is built.
     */
    override fun invoke(): ExcursionDetailsAdapter {
        return fragment.excursionDetailsAdapter
    }
}
