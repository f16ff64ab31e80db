/*
 * Builds a recently viewed holiday record from a result hotel, optional extras, the latest search
 * form and a URL. toRecentlyViewedEntity stamps the current time and gets a review label from
 * formatReviewText. It then packs the display fields into RecentlyViewedShortListExtras and wraps
 * them in a RecentlyViewedHolidayDetailEntity.
 */
package app.shortlist.recent

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.search.results.common.models.ZendeRaResultsUiModel
import com.valraren.tda.data.models.search.result.Review
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.utils.date.DateUtils
import convert.NumberUtils

public class RecentlyViewedEntityFactory(
    val searchUtils: PassengerSummaryFormatter,
    val stringProvider: StringProvider,
    val dateHelper: DateUtils
) {

    /**
     * Only provider code BECSQ is rewritten; any other code, including an empty one, returns the
     * API text unchanged.
     */
    fun formatReviewText(
        providerCode: String,
        reviewTextFromApi: String,
        reviewCount: Int
    ): String {
        if (providerCode == "BECSQ") {
            if (reviewCount > 0) {
                // When the count is positive, the string resource is filled in with the
                // review_count placeholder set to the count as text, so 12 becomes "12".
                return stringProvider.getStringWithParams(
                    R.string.shortlist_hotel_details_review_text,
                    "\\[review_count\\]" to reviewCount.toString()
                )
            }
            // When the count is zero or negative, this keeps the text before the first space, so
            // "4.5 Excellent" gives "4.5"; text with no space is returned whole.
            return reviewTextFromApi.substringBefore(" ", reviewTextFromApi)
        }
        return reviewTextFromApi
    }

    public fun toRecentlyViewedEntity(
        hotel: ZendeRaResultsUiModel,
        additionalInfoArgs: PrideVoExtras?,
        latestFormData: ZendeRaFormEntity,
        url: String
    ): RecentlyViewedHolidayDetailEntity {
        // Only the first review is used; with no reviews, the review fields fall back to empty
        // text or to the NumberUtils results for null.
        val recentReview: Review? = hotel.reviews.firstOrNull()
        val openedAt = dateHelper.currentTimeMillis()
        val image = hotel.image?.imageUrl.orEmpty()
        // The fields are filled as the code reads them: city gets the hotel name, and both country
        // and holidayName get the location.
        val city = hotel.hotelInfo.hotelName
        val country = hotel.location
        val hotelImageUrl = ""
        val boardBasis = hotel.board.boardName
        val holidayName = hotel.location
        val holidayPrice = hotel.priceTextForShortlist
        val ratingType = recentReview?.providerCode.orEmpty()
        val reviewRating = formatReviewText(
            providerCode = ratingType,
            reviewTextFromApi = recentReview?.text.orEmpty(),
            reviewCount = NumberUtils.reviewCountOrZero(recentReview?.reviewCount)
        )
        val reviewCommentary = recentReview?.image.orEmpty()
        val reviewTrip = NumberUtils.formatReviewValue(recentReview?.value)
        val numberOfNights = hotel.numberOfNights
        val returnDate = hotel.departureDate
        val duration = hotel.roomType
        val roomTitle = hotel.roomCount
        val roomSubTitle = hotel.packageId
        val nextHotelId = hotel.bookingUrl
        // If the extras or their geo is missing, this falls back to Coordinate.EMPTY.
        val geo = additionalInfoArgs?.geo ?: Coordinate.EMPTY

        val ctaHeader = RecentlyViewedShortListExtras(
            roomSubTitle,
            boardBasis,
            holidayName,
            holidayPrice,
            reviewRating,
            reviewCommentary,
            reviewTrip,
            numberOfNights,
            returnDate,
            duration,
            roomTitle,
            nextHotelId,
            geo
        )

        // The last argument is the extras' hotelId, or the URL when the extras or the hotelId is
        // null.
        return RecentlyViewedHolidayDetailEntity(
            openedAt,
            image,
            city,
            country,
            hotelImageUrl,
            url,
            additionalInfoArgs,
            latestFormData,
            ctaHeader,
            additionalInfoArgs?.hotelId ?: url
        )
    }
}
