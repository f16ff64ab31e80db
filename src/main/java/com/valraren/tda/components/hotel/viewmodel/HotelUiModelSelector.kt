/*
 * Adapts a HotelUiModel to the per-tab content map it already holds, as an androidx Function, so
 * callers can map a model stream to tab data.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.arch.core.util.Function

import com.valraren.tda.components.hotel.uimodels.HotelUiModel
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

class HotelUiModelSelector: Function<HotelUiModel, Map<TabUiModel, TabContentMappedData?>> {
    override fun apply(input: HotelUiModel): Map<TabUiModel, TabContentMappedData?> {
        return input.dataMap
    }
}
