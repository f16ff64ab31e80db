/*
 * Shows the completed-items tab of the checklist pager. It lists the view model's uiItems after
 * toUiModels and replaces the empty state with a completion-specific one.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import androidx.lifecycle.Transformations
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior

class CompletedChecklistFragment : ChecklistBaseTabFragment() {

    override fun observeItems() {
        // The base observers still run, and this adds the list feed for this tab.
        super.observeItems()
        val vm = viewModel
        // This tab shows the view model's ui items after they pass through
        // toUiModels.
        Transformations.map(vm.uiItems, vm::toUiModels)
            .observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object {}

    override fun updateEmptyState() {
        // For example, 0 pending and 4 completed shows the all-done state, while 0 and 0, or any
        // pending item, falls back to the base empty state.
        if (pendingItemCount == 0 && completedItemCount > 0) {
            // Only the behaviour whose class is exactly EmptyStateBehavior counts
            val emptyState = behaviors.behaviorList
                .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
            if (emptyState != null) {
                emptyState.showEmptyState(
                    R.drawable.ic_checklist_lists_complete,
                    R.string.travel_checklist_disclaimer_items_completed_description_1,
                    R.string.travel_checklist_disclaimer_items_completed_description_2,
                    buttonListener = null,
                )
                // The empty state is configured first and then made visible.
                emptyState.show()
            }
        } else {
            super.updateEmptyState()
        }
    }
}
