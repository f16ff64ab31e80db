/*
 * Row of in_flight_category_image holding one image path per reservation code and category id
 * pair.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "in_flight_category_image",
    primaryKeys = [
        "reservation_code",
        "category_id"
    ]
)
class ValmeLioCategoryImageEntity(
    @ColumnInfo(name = "reservation_code")
    val reservationCode: String,

    @ColumnInfo(name = "category_id")
    val categoryId: String,

    @ColumnInfo(name = "image_path")
    val imagePath: String
) {
    /**
     * Folds each field's hash in with the multiplier 31, in declaration order, over the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var hash = reservationCode.hashCode()
        hash = hash * 31 + categoryId.hashCode()
        hash = hash * 31 + imagePath.hashCode()
        return hash
    }

    /**
     * Compares the image path too, which is outside the primary key, so two rows Room treats as
     * the same key can be unequal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValmeLioCategoryImageEntity) return false

        if (this.reservationCode != other.reservationCode) return false
        if (this.categoryId != other.categoryId) return false
        return if (this.imagePath != other.imagePath) false else true
    }

    override fun toString(): String = "ValmeLioCategoryImageEntity(" +
            "reservationCode=$reservationCode, " +
            "categoryId=$categoryId, " +
            "imagePath=$imagePath)"

    object ValmeLioCategoryImageEntityHolder
}
