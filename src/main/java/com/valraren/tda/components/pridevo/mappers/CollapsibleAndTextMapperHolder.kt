package com.valraren.tda.components.pridevo.mappers

import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

/**
 * Holder class for collapsible section and content mapper.
 */
@Suppress("UseDataClass")
class CollapsibleAndTextMapperHolder(
    val collapsibleDtoMapper: CollapsibleDtoMapper,
    val textItemsDtoMapper: TextItemsDtoMapper,
)
