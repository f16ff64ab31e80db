package com.valraren.tda.components.hotel.viewmodel

import androidx.arch.core.util.Function

import com.valraren.tda.components.hotel.uimodels.HotelUiModel

/**
 * Projects each HotelUiModel onto its dataMap as an androidx Function.
 */
class HotelUiModelSelector: Function<HotelUiModel, Any?> {
    override fun apply(input: HotelUiModel): Any? {
        return input.dataMap
    }
}
