package app.excursions.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.details.ReviewStatistics

/**
 * Specializes ObjectJsonConverter for ReviewStatistics, whose Class object clazz() returns as the
 * converter's target type.
 */
class ReviewStatisticsType : ObjectJsonConverter<ReviewStatistics>() {
    override fun clazz(): Class<ReviewStatistics> = ReviewStatistics::class.java
}
