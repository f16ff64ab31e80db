package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.tda.components.shortlist.models.ShortlistStatus

/**
 * An excursion shortlist item.
 *
 * @property shortlistItemId the auto-generated id of the shortlist item
 * @property excursionId the existing id of the excursion
 * @property title title
 * @property image image url
 * @property location location
 * @property transfer has transfer true/false
 * @property price price
 * @property status status of this item
 * @property timestamp when created/saved as shortlist item
 * @property requestMetaData request metadata
 */
@Entity(
    tableName = "excursion_shortlist_items",
    indices = [Index(value = ["excursion_id"], unique = true)]
)
/**
 * excursion_id is unique, so inserting an already shortlisted excursion with REPLACE deletes the
 * old row. If shortlistItemId is left at 0, the new row gets a freshly generated id. The defaults
 * allow partial construction, and status starts as VALID. The requestMetaData fields are stored as
 * flat columns of this table, and the entity reads back null when all of them are null.
 */
data class ShortlistExcursionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "shortlist_item_id")
    val shortlistItemId: Long = 0,
    @ColumnInfo(name = "excursion_id")
    val excursionId: String = "",
    @ColumnInfo(name = "title")
    val title: String = "",
    @ColumnInfo(name = "image")
    val image: String = "",
    @ColumnInfo(name = "location")
    val location: String = "",
    @ColumnInfo(name = "transfer")
    val transfer: Boolean = false,
    @ColumnInfo(name = "price")
    val price: String = "",
    @ColumnInfo(name = "status")
    val status: Int = ShortlistStatus.VALID.statusId,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long = 0L,
    @Embedded
    val requestMetaData: RequestMetaData? = null
) {

    /**
     * Request metadata
     *
     * @property hotelId the hotel id associated with the request
     * @property hotelName the hotel name associated with the request
     * @property fromDate from date of the request
     * @property toDate to date of the request
     * @property bookingRef booking reference of the request
     */
    data class RequestMetaData(
        @ColumnInfo(name = "hotel_id")
        val hotelId: String? = null,
        @ColumnInfo(name = "hotel_name")
        val hotelName: String? = null,
        @ColumnInfo(name = "from_date")
        val fromDate: String? = null,
        @ColumnInfo(name = "to_date")
        val toDate: String? = null,
        @ColumnInfo(name = "booking_ref")
        val bookingRef: String? = null
    )

    /**
     * Copies this item with the given location and timestamp.
     */
    fun withLocationAndTimestamp(
        location: String,
        timestamp: Long
    ) = ShortlistExcursionEntity(
        shortlistItemId = shortlistItemId,
        excursionId = excursionId,
        title = title,
        image = image,
        location = location,
        transfer = transfer,
        price = price,
        status = status,
        timestamp = timestamp,
        requestMetaData = requestMetaData
    )
}
