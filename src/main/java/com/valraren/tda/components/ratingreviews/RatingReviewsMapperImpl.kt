/*
 * Implements the reviews mappings, using ReviewStatisticsMapper for rating statistics, DateUtils
 * to reformat review dates and StringProvider for fixed localized texts.
 */
package com.valraren.tda.components.ratingreviews

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.database.tables.excursions.reviews.RatingReviewEntity
import com.valraren.network.models.response.excursions.details.RatingReviewsNetwork
import com.valraren.tda.R
import com.valraren.tda.components.excursions.mappers.ReviewStatisticsMapper
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import kotlin.text.trim

class RatingReviewsMapperImpl(
    private val excursionMapper: ReviewStatisticsMapper,
    private val dateUtils: DateUtils,
    private val stringProvider: StringProvider,
) : RatingReviewsMapper {

    /**
     * A null entity or null reviewStatistics gives a summary without statistics, but the
     * verified-customers label is always set.
     */
    override fun toSummary(entity: ExcursionDetailsEntity?): RatingReviewSummary {
        return RatingReviewSummary(
            reviewStatisticsUiModel = entity?.reviewStatistics?.let { reviewStatistics ->
                this.excursionMapper.createReviewStatistics(
                    reviewsNumber = reviewStatistics.reviewsNumber,
                    reviewsAvg = reviewStatistics.overallRating,
                    reviewsInfo = reviewStatistics.reviewInfo
                )
            },
            fromVerifiedCustomers = stringProvider.getString(R.string.reviews_verified_customers)
        )
    }

    override fun toReviewEntity(reviewsNetwork: RatingReviewsNetwork): RatingReviewEntity {
        return RatingReviewEntity(
            rowId = 0L,
            customerNickname = reviewsNetwork.customerNickname
                ?: stringProvider.getString(R.string.anonymous_customer_review),
            customerCountry = reviewsNetwork.customerCountry,
            date = reviewsNetwork.date,
            comment = reviewsNetwork.comment,
            ratingValue = reviewsNetwork.ratingValue
        )
    }

    override fun toUiModel(entity: RatingReviewEntity): ReviewsUIModel {
        return ReviewsUIModel(
            id = entity.rowId,
            userName = entity.customerNickname,
            countryAndDate = buildString {
                // A country such as "Spain" gives "Spain - " followed by the date; a null or empty
                // country gives the date alone.
                if (!entity.customerCountry.isNullOrEmpty()) {
                    append(entity.customerCountry)
                    append(" - ")
                }
                // Reads the stored date using FORMAT_DATE and renders it as FORMAT_MONTH_YEAR.
                append(
                    dateUtils.formatWithZone(
                        dateUtils.parseDate(entity.date, TuiDateFormat.FORMAT_DATE),
                        TuiDateFormat.FORMAT_MONTH_YEAR
                    )
                )
            },
            comment = entity.comment?.trim(),
            ratingValue = "${entity.ratingValue?.toString()}/5",
        )
    }

    /**
     * Returns a new EmptyStateNetworkError with its default localized texts, which the fragment
     * matches for its full-screen retry.
     */
    override fun createError(): Throwable {
        return EmptyStateNetworkError()
    }
}
