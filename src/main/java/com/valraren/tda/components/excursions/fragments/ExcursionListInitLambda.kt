/*
 * Prepares the details screen's RecyclerView. It adds spacing between the items and turns off item
 * animations when the app runs on an emulator.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.excursions.adapters.ExcursionAdapter
import com.valraren.tda.components.excursions.adapters.SpacingItemDecoration

internal class ExcursionListInitLambda(
    private val fragment: ExcursionDetailsFragment
) : Function2<RecyclerView, ExcursionAdapter, Unit> {
    override fun invoke(view: RecyclerView, adapter: ExcursionAdapter) {
        fragment.itemsRecyclerView.addItemDecoration(SpacingItemDecoration(fragment.requireContext()))
        // When itemAnimator is null, list changes are applied without animation. On a device, the
        // animator already set on the view stays in place.
        if (fragment.appUtils.isEmulator(fragment.requireContext())) view.itemAnimator = null
    }
}
