/*
 * Wraps a GenericContentDtoMapper so DestinationDetailsMapper can convert basic-info text through
 * it.
 */
package destination.mapping

import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper

class GenericContentMapperHolder(
    val genericContentMapper: GenericContentDtoMapper,
)
