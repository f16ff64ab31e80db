/*
 * Groups the form entity, its form config and the departure picker config into one value. As a
 * data class, the three can be passed around and compared together.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity

data class ZendeRaDeparturePickerDataWrapper(
    val zendeRaFormEntity: ZendeRaFormEntity,
    val zendeRaFormEntityConfigEntity: ZendeRaFormConfigEntity,
    val zendeRaDeparturePickerConfigEntity: ZendeRaDeparturePickerConfigEntity,
)
