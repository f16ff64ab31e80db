/*
 * Wraps a GenericContentDtoMapper so that it can be passed around as one object with a read-only
 * property.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper

@StabilityInferred(parameters = 0)
class ContentDtoMapperHolder(val contentDtoMapper: GenericContentDtoMapper)
