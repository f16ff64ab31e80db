/*
 * Room row shape for an excursion list entry, with column names kept as companion constants so
 * annotations and queries share them.
 */
package com.valraren.database.models.excursions.list.models

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.valraren.tda.data.storage.provider.tables.excursions.list.models.PriceDetailsDb

data class ExcursionDb(
    @ColumnInfo(name = ID)
    val id : String,
    @Embedded val image : ImageDb,
    @ColumnInfo(name = TITLE)
    val title : String?,
    @ColumnInfo(name = PRICE_DETAILS)
    val priceDetails : PriceDetailsDb,
    @ColumnInfo(name = AVAILABILITY)
    val availability : List<String>,
    @ColumnInfo(name = TRANSFER_INCLUDED)
    val transferIncluded : Boolean,
    @ColumnInfo(name = TUI_COLLECTION)
    val tuiCollection : Boolean?,
    @Embedded val review: ReviewDb?,
) {
    companion object {
        const val ID = "id"
        const val TITLE = "title"
        const val PRICE_DETAILS = "priceDetails"
        const val AVAILABILITY = "availability"
        const val TRANSFER_INCLUDED = "transferIncluded"
        const val TUI_COLLECTION = "tuiCollection"
    }
}
