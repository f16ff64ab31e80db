/*
 * Turns booking-destination network responses (image carousel, text sections, brochure) into
 * ordered lists of UI view models. Each public builder takes nullable input and returns an empty
 * list for a null response. Display strings are resolved through stringProvider and wrapped by
 * fontStyler into parcelable formatted text. The only mutable state is selectedPosition, which
 * isSelectedPosition compares against.
 */
package app.booking.destination

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.destination.BrochureResponse
import com.valraren.network.models.response.common.text.TextContentResponse
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.booking.destination.mappers.BrochureDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.utils.BookingInfoHelper
import com.valraren.utils.date.DateUtils

class DestinationMapper(
    val dateHelper: DateUtils,
    val stringProvider: StringProvider,
    val fontStyler: HtmlTextFormatter,
    val dataUtils: BookingInfoHelper,
    val imageDtoMapper: ImageDtoMapper,
    val brochureMapper: BrochureDtoMapper
) {

    /**
     * Starts at -1, so no non-negative position counts as selected until a caller assigns it.
     */
    internal var selectedPosition = -1

    /**
     * Emits one carousel model per image, in response order, each with -1 and an empty string as
     * its first two arguments and the URL from imageDtoMapper. A null item or null image list
     * yields an empty list.
     */
    fun toCarouselItems(item: CarouselResponse?): List<CarouselImageViewModel> {
        val result = mutableListOf<CarouselImageViewModel>()
        item?.images?.forEach {
            result.add(
                CarouselImageViewModel(
                    -1,
                    "",
                    imageDtoMapper.getImageUrl(it)
                )
            )
        }
        return result
    }


    /**
     * For each section the output order is: icon separator, then title separator plus title, then
     * the section's own descriptions, then a fallback separator, then the article descriptions.
     * Each part is optional.
     */
    fun toTextSections(items: List<TextContentResponse>?): List<BaseViewModel> {
        val result = mutableListOf<BaseViewModel>()
        items?.forEach {
            // The code treats a result of -1 as "no icon", so only a matched icon adds the leading
            // separator.
            val iconId = DrawableMapper.nameToIconResource(it.icon)
            val hasIcon = iconId != -1
            if (hasIcon) {
                result.addSeparatorModel(20004, iconId)
            }
            val content = mutableListOf<BaseViewModel>()
            it.content?.forEach { article ->
                val description = article.descriptions?.map { text -> stringProvider.getString(text) }
                // Skips this article only, like continue, when descriptions are null or the list
                // is empty.
                if (description.isNullOrEmpty()) {
                    return@forEach
                }

                // For example, ["A", "B"] becomes "A", a line separator, then "B".
                val values = description.joinToString(System.lineSeparator())
                // Empty only when the list holds a single string that resolves to empty; two empty
                // strings still join into one line separator and are kept.
                if (values.isEmpty()) {
                    return@forEach
                }
                // A null or empty article title gives a description without a title; otherwise the
                // title is resolved and formatted.
                val title = if (article.title.isNullOrEmpty()) null else fontStyler.toParcelable(stringProvider.getString(article.title.orEmpty()))

                content.add(DescriptionViewModel(
                    title = title,
                    paragraph = fontStyler.toParcelable(values)
                ))
            }
            val sectionTitle = stringProvider.getString(it.title.orEmpty())
            var hasSeparator = false
            // The trim drops whitespace and control characters, so a whitespace-only title adds
            // nothing. The title also needs at least one surviving article, so a section whose
            // articles were all skipped gets no title row.
            if (sectionTitle.trim { ch -> ch <= ' ' }.isNotEmpty() && content.toTypedArray().isNotEmpty()) {
                hasSeparator = true
                result.add(SeparatorViewModel(type = 20005))
                result.add(
                    TitleViewModel(
                        title = sectionTitle,
                    )
                )
            }
            var hasItem = false
            // Emptiness is tested on the raw value before lookup, so a key that resolves to an
            // empty string still adds a description.
            it.descriptions?.forEach { desc ->
                if (desc.isNotEmpty()) {
                    hasItem = true
                    result.add(DescriptionViewModel(
                        paragraph = fontStyler.toParcelable(stringProvider.getString(desc))
                    ))
                }
            }
            // Example: no icon, blank title, no section descriptions and two articles give one
            // separator followed by the two article descriptions.
            if (content.isNotEmpty() && !hasSeparator && !hasIcon && !hasItem) {
                result.addSeparatorModel(20005)
            }
            // Article descriptions always come after the section-level descriptions.
            result.addAll(content)
        }
        return result
    }

    /**
     * Returns an empty list for a null item or when brochureMapper.isValid rejects it. Otherwise
     * it adds title, copy and call-to-action in that order, each only if present.
     */
    fun toBrochureItems(item: BrochureResponse?, destination: String = ""): List<BaseViewModel> {
        if (item == null || !brochureMapper.isValid(item)) {
            return listOf()
        }
        val result = mutableListOf<BaseViewModel>()
        if (item.title.isNotEmpty()) {
            // The title's markup is stripped through toSpanned before it is used as a lookup key.
            // The destination argument, empty by default, is the replacement for the bracketed
            // placeholder pattern.
            result.add(
                TitleViewModel(
                    title = stringProvider.getStringByKey(
                        key = fontStyler.toSpanned(item.title).toString(),
                        "\\[destination\\]" to destination
                    ),
                )
            )
        }
        if (item.copy.isNotEmpty()) {
            result.add(
                DescriptionViewModel(
                    paragraph = fontStyler.toParcelable(stringProvider.getString(item.copy))
                )
            )
        }
        // A null CTA title or target becomes an empty string; the type is passed through
        // unchanged.
        item.cta?.let {
            val cta = TertiaryButtonViewModel(
                title = stringProvider.getString(it.title.orEmpty()),
                targetType = it.type,
                target = it.target.orEmpty(),
            )
            result.add(cta)
        }
        return result
    }

    fun isSelectedPosition(position: Int) = position == selectedPosition

    class Placeholder
}
