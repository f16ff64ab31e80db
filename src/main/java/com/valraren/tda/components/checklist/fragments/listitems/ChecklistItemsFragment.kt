package com.valraren.tda.components.checklist.fragments.listitems

import androidx.lifecycle.Transformations

/**
 * Fragment that displays checklist items in tab view
 */
internal class ChecklistItemsFragment : ChecklistBaseTabFragment() {
    override fun observeItems() {
        // Keeps the base observers for the item counts and the review prompt.
        super.observeItems()
        val viewModel = viewModel
        // Each emission from checklistItems is mapped to UI models and submitted while the view
        // lifecycle is active.
        Transformations.map(viewModel.checklistItems, viewModel::toUiModels)
            .observe(viewLifecycleOwner) { items -> adapter.submitList(items) }
    }

    private companion object
}
