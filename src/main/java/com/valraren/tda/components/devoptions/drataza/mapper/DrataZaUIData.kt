/*
 * Holds the mapper's result: the filters to show and the list rows, with the header model first.
 */
package com.valraren.tda.components.devoptions.drataza.mapper

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.BaseDrataZaFilter

data class DrataZaUIData(
    val filters: List<BaseDrataZaFilter>,
    val bookings: List<BaseViewModel>
)
