/*
 * Checks whether a destination lists an id under one key of its childrenByKey, and returns that
 * destination on a match so callers can chain lookups with ?:.
 */
package com.valraren.tda.components.guides.utils

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel

class DestinationRegionFilter(
    val regions: List<BaseViewModel>?
) {

    /**
     * Returns null when the entry at depth is null, empty or lacks id; for example, if depth 1
     * holds ["x"], then id "x" returns uiModel.
     */
    fun hasEntryAt(depth: Int, id: String, uiModel: DestinationDetailsUiModel): DestinationDetailsUiModel? {
        return if (
            uiModel.childrenByKey[depth].isNullOrEmpty()
                .not() && uiModel.childrenByKey[depth]?.contains(id) == true
        ) {
            uiModel
        } else {
            null
        }

    }
}
