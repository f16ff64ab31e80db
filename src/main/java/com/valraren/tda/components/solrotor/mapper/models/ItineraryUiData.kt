/*
 * Pairs a toolbar title with the view models rendered for it.
 */
package com.valraren.tda.components.solrotor.mapper.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class ItineraryUiData(
    val toolbarTitle: String,
    val models: List<BaseViewModel>
)
