/*
 * Builds the review statistics texts. The info text is shown only when the average is at least 3.0
 * and the text is non-empty. The count is followed by the singular label for exactly 1 and the
 * plural label otherwise, and an average of 4.5 reads "4.5/5".
 */
package com.valraren.tda.components.excursions.mappers

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel

@StabilityInferred(parameters = 0)
class ReviewStatisticsMapper(
    private val stringProvider: StringProvider
) {

    fun createReviewStatistics(
        reviewsNumber: Int,
        reviewsAvg: Float,
        reviewsInfo: String
    ): ReviewStatisticsUiModel {
        // Written as !(avg >= 3.0), so a NaN average also hides the info text.
        return ReviewStatisticsUiModel(
            reviewInfo = if (!(reviewsAvg >= 3.0) || reviewsInfo.isEmpty()) null else reviewsInfo,
            reviewsNumber = "$reviewsNumber ${
                stringProvider.getString(
                    if (reviewsNumber == 1)
                        R.string.total_reviews_one
                    else
                        R.string.total_reviews_other
                )}",
            overallRating = "$reviewsAvg/5"
        )
    }
}
