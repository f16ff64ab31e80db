package importantinfo

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

/**
 * Holds the mapper that turns the important-information block of a booking into the details
 * screen data (titles, paragraphs, buttons and carousel images).
 */
class ContactUsMapperOwner(
    val importantInfoMapper: ImportantInfoMapper
)

/**
 * Resources used to build the important-information details: translated strings, HTML text for
 * the paragraphs, and image url/orientation for the carousel.
 */
class ImportantInfoMapper(
    val stringProvider: StringProvider,
    val textFormatter: HtmlTextFormatter,
    val imageMapper: ImageDtoMapper
)
