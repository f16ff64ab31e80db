/*
 * Builds, on each call, a new ConcatAdapter that stacks the fragment's nearby, holiday and detail
 * adapters in that order.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.recyclerview.widget.ConcatAdapter

internal class ConcatAdapterProvider(
    private val fragment: ExcursionSearchFragment2
) : Function0<ConcatAdapter> {

    override fun invoke(): ConcatAdapter =
        ConcatAdapter(
            fragment.nearbyAdapter,
            fragment.holidayAdapter,
            fragment.detailAdapter
        )
}
