package com.valraren.tda.components.excursions.models.pickups

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

/**
 * Title row of a group of pickup points (view type 1 in PickupAdapter).
 */
@Parcelize
data class PickupHeaderUiModel(
    val name: String
) : BaseViewModel(PICKUP_HEADER_TYPE) {

    companion object {
        const val PICKUP_HEADER_TYPE = 1
    }
}
