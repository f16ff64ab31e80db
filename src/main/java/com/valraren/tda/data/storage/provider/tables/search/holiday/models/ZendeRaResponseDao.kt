/*
 * Room DAO for the holiday_search_response table. Rows are written with replace-on-conflict and
 * read back as RxJava Singles, either without filtering or by URL code and country. clearResponses
 * empties the table.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
abstract class ZendeRaResponseDao {
    /**
     * REPLACE deletes any row that conflicts on a key or unique index, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addZendeRaResponseData(
        zendeRaCacheDataModelEntity: ZendeRaResponseEntity
    )

    /**
     * There is no ORDER BY, so Room maps whichever row SQLite returns first. With an empty table,
     * the Single signals an error instead of emitting.
     */
    @Query(SELECT_LAST_HOLIDAY_RESPONSE)
    abstract fun getLastZendeRaResponseDataSingle(): Single<ZendeRaResponseEntity>

    /**
     * Rows whose country_code is NULL match any countryCode. For example, "GB" matches rows with
     * "GB" or NULL. A null countryCode makes LIKE yield NULL, so only NULL-country rows match.
     */
    @Query(SELECT_BY_URL_AND_COUNTRY)
    abstract fun getZendeRaResponseData(
        url: Int, countryCode: String?
    ): Single<ZendeRaResponseEntity>

    @Query(DELETE_ALL_RESPONSE)
    abstract fun clearResponses()

    companion object {
        const val SELECT_BY_URL_AND_COUNTRY =
            "SELECT * FROM holiday_search_response WHERE request_url_code LIKE :url AND (country_code IS NULL OR country_code LIKE :countryCode)"
        const val SELECT_LAST_HOLIDAY_RESPONSE =
            "SELECT * FROM holiday_search_response"
        const val DELETE_ALL_RESPONSE =
            "DELETE FROM holiday_search_response"

    }
}
