/*
 * Row of in_flight_product_image holding one image path per reservation, category and product
 * triple; equality and hashing cover all four fields.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "in_flight_product_image",
    primaryKeys = [
        "reservation_code",
        "category_id",
        "product_id"
    ]
)
class ValmeLioProductImageEntity(
    @ColumnInfo(name = "reservation_code")
    val reservationCode: String,

    @ColumnInfo(name = "category_id")
    val categoryId: String,

    @ColumnInfo(name = "product_id")
    val productId: String,

    @ColumnInfo(name = "image_path")
    val imagePath: String
) {
    /**
     * Sets all four columns, three of them key columns, to empty strings; two such rows share one
     * key, so a REPLACE insert keeps only the later.
     */
    constructor() : this(
        reservationCode = "",
        categoryId = "",
        productId = "",
        imagePath = ""
    )

    /**
     * Starts from the reservation code hash and folds in each later field as hash * 31 + field
     * hash.
     */
    override fun hashCode(): Int {
        var hash = reservationCode.hashCode()
        hash = hash * 31 + categoryId.hashCode()
        hash = hash * 31 + productId.hashCode()
        hash = hash * 31 + imagePath.hashCode()
        return hash
    }

    /**
     * Includes the image path, which is not a key column, so entities with equal keys but
     * different paths compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValmeLioProductImageEntity) return false

        if (this.reservationCode != other.reservationCode) return false
        if (this.categoryId != other.categoryId) return false
        if (this.productId != other.productId) return false
        return if (this.imagePath != other.imagePath) false else true
    }

    override fun toString(): String = "ValmeLioProductImageEntity(" +
            "reservationCode=$reservationCode, " +
            "categoryId=$categoryId, " +
            "productId=$productId, " +
            "imagePath=$imagePath)"

    object ValmeLioProductImageEntityHolder
}
