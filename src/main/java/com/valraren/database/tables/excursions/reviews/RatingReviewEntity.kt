/*
 * Room row for a single customer review with its rating value.
 */
package com.valraren.database.tables.excursions.reviews

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "rating_reviews"
)
/**
 * rowId sits in the constructor, so it takes part in equals and copy, and passing 0 lets SQLite
 * assign a new id on insert.
 */
data class RatingReviewEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val rowId: Long,
    @ColumnInfo(name = "customerNickname")
    val customerNickname: String,
    @ColumnInfo(name = "customerCountry")
    val customerCountry: String?,
    @ColumnInfo(name = "date")
    val date: String,
    @ColumnInfo(name = "comment")
    val comment: String?,
    @ColumnInfo(name = "ratingValue")
    val ratingValue: Double
) {
    override fun toString(): String =
        "RatingReviewsEntity(id=$rowId, customerNickname=$customerNickname, customerCountry=$customerCountry, " +
            "date=$date, comment=$comment, ratingValue=$ratingValue)"
}
