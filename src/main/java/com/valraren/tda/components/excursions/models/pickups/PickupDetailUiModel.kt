package com.valraren.tda.components.excursions.models.pickups

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

/**
 * One pickup point row in the pickup list. [rangeToHighlight] holds the start (inclusive) and
 * end (exclusive) of the searched text inside [name], or null when nothing is highlighted.
 * View type 0 in PickupAdapter.
 */
@Parcelize
data class PickupDetailUiModel(
    override val dataId: String,
    val name: String,
    val rangeToHighlight: Pair<Int, Int>? = null
) : BaseViewModel(PICKUP_DETAIL_TYPE) {

    companion object {
        const val PICKUP_DETAIL_TYPE = 0
    }
}
