/*
 * Receives LiveData updates for the checklist list screen, and the kind number picks how each
 * value is handled. Kind 0 treats values as checklist lists and passes them to the fragment's
 * adapter. Any other kind treats values as an empty flag and shows or hides the fragment's empty
 * state behavior.
 */
package com.valraren.tda.components.checklist.fragments.list

import androidx.lifecycle.Observer
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistUiModel
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2

public class ChecklistObserver (
    private val fragment: ChecklistFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null list is ignored; a list arriving while the fragment has no adapter is
                // also dropped.
                val items = value as List<ChecklistUiModel>?
                if (items != null) {
                    fragment.adapter?.submitList(items)
                }
            }
            else -> {
                val empty = value as Boolean?
                if (empty != null) {
                    // True shows an icon and two description strings, then the view; false hides
                    // it; both branches skip quietly if no EmptyStateBehavior2 is registered.
                    if (empty) {
                        val behavior = fragment.behaviors.items.firstOrNull { it.javaClass == EmptyStateBehavior2::class.java } as EmptyStateBehavior2?
                        behavior?.showEmptyState(com.valraren.tda.R.drawable.ic_checklist_list_empty, com.valraren.tda.R.string.travel_checklist_disclaimer_no_items_description_1, com.valraren.tda.R.string.travel_checklist_disclaimer_no_items_description_2)
                        behavior?.showEmptyStateView()
                    } else {
                        val behavior = fragment.behaviors.items.firstOrNull { it.javaClass == EmptyStateBehavior2::class.java } as EmptyStateBehavior2?
                        behavior?.hideEmptyState()
                    }
                }
            }
        }
    }
}
