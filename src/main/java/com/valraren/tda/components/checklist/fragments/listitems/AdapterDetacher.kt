/*
 * Clears the items RecyclerView's adapter on a given binding so the list no longer references it.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import com.valraren.tda.databinding.ChecklistTabItemsFragmentBinding

internal object AdapterDetacher : (ChecklistTabItemsFragmentBinding) -> Unit {
    override fun invoke(binding: ChecklistTabItemsFragmentBinding) {
        binding.checklistItemsRv.adapter = null
    }
}
