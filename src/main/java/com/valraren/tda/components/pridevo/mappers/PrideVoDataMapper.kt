package com.valraren.tda.components.pridevo.mappers

import pridevo.model.PrideVoDataContainer
import pridevo.uimodels.PrideVoUiModel

/**
 * Mapper for converting the data container into uiModel
 */
interface PrideVoDataMapper {

    /**
     * Builds the whole screen model from a single data container.
     */
    fun map(dataContainer: PrideVoDataContainer): PrideVoUiModel
}
