/*
 * Room row for one cached excursion, stored in the excursions table with the fields of an
 * ExcursionDb embedded as columns of their own. Each row carries the request hash used for lookups
 * and the page hash that links it to the metadata row of its page.
 */
package com.valraren.database.tables.excursions.list

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.database.models.excursions.list.ContentCard
import com.valraren.database.models.excursions.list.models.ExcursionDb
import app.db.types.ContentCardClassProvider
import app.db.types.CurrencyDbClassProvider
import app.db.types.PriceDetailsDbClassProvider
import app.db.types.PriceListTypeProvider

/**
 * Deleting a metadata row cascades to every excursion with its page hash, and an excursion can't
 * be inserted before that metadata row exists.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = ExcursionMetaDataEntity::class,
            parentColumns = ["request_paging_hash_id"],
            childColumns = ["request_paging_hash_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(
        name = "request_hash_id_index",
        value = ["hash_id"],
    )],
    tableName = "excursions"
)
@TypeConverters(
    PriceDetailsDbClassProvider::class,
    CurrencyDbClassProvider::class,
    PriceListTypeProvider::class,
    ContentCardClassProvider::class,
)
data class ExcursionEntity(
    @Embedded val excursion: ExcursionDb?,
    @ColumnInfo(name = "reservation_code")
    val reservationCode: String,
    @ColumnInfo(name = "hash_id")
    val hashId: Int,
    @ColumnInfo(name = "request_paging_hash_id", index = true)
    val pagingHashId: Int,
    @ColumnInfo(name = "content_card")
    val contentCard: ContentCard?
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     * Its value 0 lets SQLite assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    // Empty constructor with default values.
    constructor() : this(
        excursion = null,
        reservationCode = "",
        hashId = -1,
        pagingHashId = -1,
        contentCard = null,
    )

    override fun toString(): String =
        "ExcursionResultEntity(excursions=$excursion, reservationCode=$reservationCode, hashId=$hashId, " +
            "pagingHashId=$pagingHashId, contentCard=$contentCard)"
}
