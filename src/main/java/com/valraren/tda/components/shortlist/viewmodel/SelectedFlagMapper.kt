/*
 * Reads a shortlist row's selected flag, so the view model can pass it as a filter predicate when
 * collecting the selected rows.
 */
package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel

internal object SelectedFlagMapper : (BaseShortlistItemUiModel) -> Boolean {
    override fun invoke(shortlistModel: BaseShortlistItemUiModel): Boolean {
        return shortlistModel.selected
    }
}
