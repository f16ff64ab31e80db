/*
 * Room row that caches one holiday search response, stored through ZendeRaResponseType, together
 * with a country code, a save time and an integer code for the request URL. The unique index on
 * request_url_code allows only one row per code, so inserting a second row with the same code is a
 * conflict that the inserting DAO's strategy has to resolve.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import holiday.search.serialization.ZendeRaResponseType

@TypeConverters(ZendeRaResponseType::class)
@Entity(
    indices = arrayOf(
        Index(
            value = arrayOf(ZendeRaResponseEntity.REQUEST_URL_CODE),
            unique = true
        )
    ),
    tableName = "holiday_search_response"
)
data class ZendeRaResponseEntity constructor(
    @ColumnInfo(name = HOLIDAY_SEARCH_RESPONSE)
    var zendeRaResponse: ZendeRaResponse? = null,
    @ColumnInfo(name = COUNTRY_CODE)
    var countryCode: String? = null,
) {

    // Marked @Ignore so Room builds rows through the primary constructor, not this no-argument
    // one.
    @Ignore
    constructor() : this(null, null)

    // When id is left at 0, Room assigns a new id on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    @ColumnInfo(name = TIME_STAMP)
    var timeStamp: Long = 0L

    // Defaults to -1, and the unique index lets only one row hold any given code, including -1.
    @ColumnInfo(name = REQUEST_URL_CODE)
    var url: Int = -1

    companion object {
        const val ID = "_id"
        const val HOLIDAY_SEARCH_RESPONSE = "holiday_search_response"
        const val TIME_STAMP = "time_stamp"
        const val REQUEST_URL_CODE = "request_url_code"
        const val COUNTRY_CODE = "country_code"
    }
}
