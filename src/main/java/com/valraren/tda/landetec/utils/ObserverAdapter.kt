/*
 * Implements one LiveData Observer whose integer type picks the handler for each change and
 * decides how target and extra are cast. Type 0 wraps another observer for a SingleLiveEvent and
 * forwards a value only while the event's pending flag is set. It clears that flag atomically, so
 * each set value reaches one observer once. Types 1 to 3 and the fallback branch push the value
 * into the checklist tabs, the flight tabs, the price breakdown sheet or the shortlist screen.
 */
package com.valraren.tda.landetec.utils

import android.os.Bundle
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistTabsFragment
import app.checklist.model.ChecklistModelTabType
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.jalbelia.flights.fragments.FlightTabsDialogFragment
import com.valraren.tda.components.pridevo.fragments.PriceBreakdownBottomSheet
import com.valraren.tda.components.shortlist.adapter.ShortlistAdapter
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import pridevo.uimodels.PrideVoUiModel
import app.ui.binding3.TabsLayoutBinding
import app.ui.binding3.ToolbarListBinding

/**
 * Observer whose [type] selects which screen's callback handles a change.
 */
class ObserverAdapter(
    private val target: Any?,
    private val extra: Any?,
    private val type: Int
) : Observer<Any?> {
    /**
     * Each cast throws ClassCastException if the target, extra or value does not match the branch
     * that type selects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val singleLiveEvent = target as SingleLiveEvent<Any?>
                val observer = extra as Observer<Any?>
                // compareAndSet lets only the first delivery after setValue through. Later
                // deliveries, such as one to a resubscribing observer, find the flag false and are
                // dropped.
                if (singleLiveEvent.pending.compareAndSet(true, false)) observer.onChanged(value)
            }
            1 -> (target as ChecklistTabsFragment).applyTabs(value as Pair<List<ChecklistModelTabType>, Int>)
            2 -> FlightTabsDialogFragment.updateTabs(target as TabsLayoutBinding, extra as FlightTabsDialogFragment, value as List<Nothing>)
            3 -> {
                val sheet = target as PriceBreakdownBottomSheet
                val b = extra as ToolbarListBinding
                val details = value as PrideVoUiModel
                val breakdown = details.priceBreakdown
                b.toolbar.setNavigationIcon(R.drawable.ic_cross_white)
                b.toolbar.setNavigationOnClickListener(DrataZaClickListener(sheet,27))
                Sydalio.setText2(b.titleText,breakdown.title)
                sheet.priceBreakdownAdapter.submitList(breakdown.content)
            }
            else -> {
                // Any type other than 0 to 3 reaches this shortlist branch; a null bundle is
                // allowed.
                val bundle = target as Bundle?
                val fragment = extra as ShortlistFragment
                val items = value as List<Nothing>
                val outListOfItems = bundle?.getLongArray("SELECTED_SHORTLIST_ITEMS_IDS") ?: longArrayOf()
                // Saved ids, when present, are selected and the bundle is cleared, so they are
                // restored only once; that call submits no items.
                if (outListOfItems.isNotEmpty()) {
                    fragment.viewModel.setSelected(outListOfItems, true)
                    bundle?.clear()
                } else {
                    // The list is submitted only when non-empty, and the empty state is hidden or
                    // shown to match. Only a behavior whose exact class is EmptyStateBehavior2
                    // matches, so subclasses are skipped.
                    if (items.isNotEmpty()) {
                        fragment.adapter.submitList(items)
                        fragment.behaviors.items.firstOrNull { it.javaClass == EmptyStateBehavior2::class.java }?.also { (it as EmptyStateBehavior2).hideEmptyState() }

                    } else fragment.behaviors.items.firstOrNull { it.javaClass == EmptyStateBehavior2::class.java }?.also { (it as EmptyStateBehavior2).showEmptyStateView() }

                    fragment.updateToolbar()
                    // Swiping is disabled while any item is selected.
                    fragment.swipeHelper?.swipeEnabled = fragment.viewModel.isAnySelected().not()
                }
            }
        }
    }
}
