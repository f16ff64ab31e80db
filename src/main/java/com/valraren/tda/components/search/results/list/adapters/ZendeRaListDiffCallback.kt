/*
 * Reports no two tiles as the same item, so each submitList makes DiffUtil remove every old row
 * and insert every new one, which rebinds all of them.
 */
package com.valraren.tda.components.search.results.list.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel

class ZendeRaListDiffCallback : DiffUtil.ItemCallback<ZendeRaListResultsUiModel>() {

    override fun areItemsTheSame(oldItem: ZendeRaListResultsUiModel, newItem: ZendeRaListResultsUiModel): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: ZendeRaListResultsUiModel, newItem: ZendeRaListResultsUiModel): Boolean {
        return false
    }
}
