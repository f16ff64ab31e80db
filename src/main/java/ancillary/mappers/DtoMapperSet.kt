/*
 * Groups a RichCallToActionDtoMapper and an ImageDtoMapper so both travel as one object.
 */
package ancillary.mappers

import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper

class DtoMapperSet(
    val richCallToDtoMapper: RichCallToActionDtoMapper,
    val imageDtoMapper: ImageDtoMapper
)
