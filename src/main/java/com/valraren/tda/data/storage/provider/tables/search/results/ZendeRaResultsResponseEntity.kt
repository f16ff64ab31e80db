/*
 * Caches a results response in holiday_search_result_response, converting it through
 * ZendeRaResultClassProvider and storing it with a country code and save time; the unique index on
 * request_url_code makes a second row with the same code conflict.
 */
package com.valraren.tda.data.storage.provider.tables.search.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.search.meta.ZendeRaResultClassProvider
import com.valraren.network.models.response.search.result.ZendeRaResultResponse

@Entity(
    tableName = "holiday_search_result_response",
    indices = [
        Index(value = ["request_url_code"], unique = true)
    ]
)
@TypeConverters(
    ZendeRaResultClassProvider::class
)
data class ZendeRaResultsResponseEntity @Ignore constructor(

    @ColumnInfo(name = "response")
    var response: ZendeRaResultResponse?,

    @ColumnInfo(name = "country_code")
    var countryCode: String?
) {

    constructor() : this(response = null, countryCode = null)

    /**
     * The request the response answers; one row per request.
     */
    @ColumnInfo(name = "request_url_code")
    var requestUrlCode: Int = 0

    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
