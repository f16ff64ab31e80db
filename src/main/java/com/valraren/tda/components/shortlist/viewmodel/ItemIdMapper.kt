/*
 * Maps a shortlist row to its addedTime, which the view model uses as the row's id for selection
 * and deletion.
 */
package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel

internal object ItemIdMapper : (BaseShortlistItemUiModel) -> Long {
    override fun invoke(shortlistModel: BaseShortlistItemUiModel): Long {
        return shortlistModel.addedTime
    }
}
