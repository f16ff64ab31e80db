package com.valraren.tda.components.flight.uimodels.inner

import kotlinx.parcelize.Parcelize

/**
 * Section model for the "During your flight" module.
 */
@Parcelize
data class DuringYourFlightUiModel(
    val items: List<DuringYourFlightItemUiModel>
) : BaseFlightUiModel(16)
