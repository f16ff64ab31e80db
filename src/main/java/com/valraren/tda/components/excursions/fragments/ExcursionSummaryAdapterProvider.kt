/*
 * Returns the fragment's excursionDetailsAdapter, reading the property each time it is invoked
 * rather than capturing it once.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.adapters.ExcursionAdapter

internal class ExcursionSummaryAdapterProvider(
    private val fragment: ExcursionDetailsFragment
) : () -> ExcursionAdapter {

    override fun invoke(): ExcursionAdapter {
        return fragment.excursionDetailsAdapter
    }
}
