/*
 * Embedded review columns for an excursion row.
 */
package com.valraren.database.models.excursions.list.models

import androidx.room.ColumnInfo

data class ReviewDb (
    @ColumnInfo(name = REVIEWS_NUMBER, defaultValue = "0")
    val reviewsNumber : Int,
    @ColumnInfo(name = REVIEWS_AVG, defaultValue = "0.0")
    val reviewsAvg : Float,
    @ColumnInfo(name = REVIEWS_INFO, defaultValue = "")
    val reviewsInfo : String
) {
    companion object {
        const val REVIEWS_NUMBER = "reviewsNumber"
        const val REVIEWS_AVG = "reviewsAvg"
        const val REVIEWS_INFO = "reviewsInfo"
    }
}
