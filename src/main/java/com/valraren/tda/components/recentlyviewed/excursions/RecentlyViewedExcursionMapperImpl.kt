/*
 * Turns stored recently viewed excursion entities into card models for display and into extras for
 * opening the excursions screen. Titles are measured against the card width with a font and
 * dimensions read through the held context. Dates are converted from the date picker format, and a
 * default text stands in when they are missing.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.utils.ContextHolder2
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * Implementation of the [RecentlyViewedExcursionMapper].
 */
class RecentlyViewedExcursionMapperImpl(
    private val dateUtils: DateUtils,
    private val stringProvider: StringProvider,
    private val resourceHelper: ContextHolder2,
) : RecentlyViewedExcursionMapper {

    /**
     * The line-break decision is made once for the whole list, so all cards in one result share
     * the same title layout; an empty list yields an empty result.
     */
    override fun mapToUiModels(entities: List<RecentlyViewedExcursionEntity>): List<RecentlyViewedExcursionUiModel> {
        // When any title is too wide for the card, every title gets a trailing line break
        val addLineBreak = entities.any { !it.title.orEmpty().fitsInCard() }
        return entities.map { item ->
            val title = if (addLineBreak) {
                item.title.orEmpty() + System.lineSeparator()
            } else {
                item.title.orEmpty()
            }
            val fromDate = dateUtils.convertFormat(
                date = item.fromDate,
                fromFormat = TuiDateFormat.FORMAT_TUI_DATE_PICKER,
            )
            val toDate = dateUtils.convertFormat(
                date = item.toDate,
                fromFormat = TuiDateFormat.FORMAT_TUI_DATE_PICKER,
            )
            // A range is shown only when the end date exists and differs from the start; a missing
            // start with a present end gives the default text rather than half a range.
            val dates = if (toDate != null && toDate != fromDate) {
                if (fromDate == null) {
                    stringProvider.getString(R.string.excursions_date_default_text)
                } else {
                    "$fromDate - $toDate"
                }
            } else {
                fromDate ?: stringProvider.getString(R.string.excursions_date_default_text)
            }
            RecentlyViewedExcursionUiModel(
                excursionId = item.excursionId,
                title = title,
                imageUrl = item.imageUrl.orEmpty(),
                date = dates,
                location = item.location.orEmpty(),
            )
        }
    }

    /**
     * Copies entity fields across as stored, including the unconverted date strings, and pairs
     * latitude and longitude into Coordinates.
     */
    override fun toFragmentExtras(entity: RecentlyViewedExcursionEntity) =
        ExcursionsFragmentExtras(
            hotelId = entity.hotelId,
            hotelName = entity.hotelName,
            cityId = entity.cityId,
            venueId = entity.venueId,
            fromDate = entity.fromDate,
            toDate = entity.toDate,
            bookingRef = entity.reservationCode,
            excursionId = entity.excursionId,
            coordinates = Coordinates(
                latitude = entity.latitude,
                longitude = entity.longitude,
            ),
        )

    /**
     * Whether the text fits on one line of a recently viewed card; blank text always fits.
     */
    private fun String.fitsInCard(): Boolean {
        if (isBlank()) return true
        val context = resourceHelper.context
        val paint = Paint()
        val textRect = Rect()
        paint.typeface = ResourcesCompat.getFont(context, R.font.light_font)
        // Typeface and text size are set before measuring, since the measured bounds depend on
        // both.
        paint.textSize = context.resources.getDimension(R.dimen.body_17)
        paint.getTextBounds(this, 0, length, textRect)
        // Usable width is the card width less the dimen_16 padding on each side; the text must be
        // strictly narrower than that to fit.
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_16) * 2
        val cardViewElemWidth =
            context.resources.getDimensionPixelSize(R.dimen.my_history_search_card_width) - horizontalPadding
        return textRect.width() < cardViewElemWidth
    }
}
