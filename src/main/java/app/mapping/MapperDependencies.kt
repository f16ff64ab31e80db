/*
 * Bundles the string provider, HTML text formatter and image DTO mapper into one read-only value.
 */
package app.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

class MapperDependencies(
    val stringProvider: StringProvider,
    val fonts: HtmlTextFormatter,
    val imageDtoMapper: ImageDtoMapper,
)
