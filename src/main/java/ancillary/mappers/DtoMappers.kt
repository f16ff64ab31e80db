/*
 * Holds the call-to-action and image DTO mappers together; being internal, it is visible only
 * inside its own module.
 */
package ancillary.mappers

import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper

internal class DtoMappers(
    val richCallToActionDtoMapper: RichCallToActionDtoMapper,
    val imageDtoMapper: ImageDtoMapper
)
