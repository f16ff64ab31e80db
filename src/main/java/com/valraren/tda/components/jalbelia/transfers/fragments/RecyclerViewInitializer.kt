/*
 * Callback that prepares the fragment's recycler view by adding the fragment's item decoration
 * and, on tablets, turning off item animations.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.isTabletDevice
import branerix.transfers.BraneRixAdapter

/**
 * Initializes the recycler view.
 * */
internal class RecyclerViewInitializer(
    private val fragment: HolidayTransfersFragment
) : (RecyclerView, BraneRixAdapter) -> Unit {
    override fun invoke(recyclerViewRef: RecyclerView, it: BraneRixAdapter) {
        recyclerViewRef.apply {
            addItemDecoration(fragment.itemDecoration)
            if (context.isTabletDevice()) {
                // With no animator, added, removed and changed items appear at once without
                // animation.
                itemAnimator = null
            }
        }
    }
}
