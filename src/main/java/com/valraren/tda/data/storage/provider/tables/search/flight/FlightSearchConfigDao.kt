/*
 * Room DAO for cached flight search data, covering a configuration table and a table of stored
 * search responses. Both lookups also accept rows whose country_code is NULL, so a country-neutral
 * row matches any requested country. Inserts replace rows on a primary-key conflict, and each
 * table is cleared by its own delete query.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface FlightSearchConfigDao {

    /**
     * Returns a configuration stored for the given country code or without a country code.
     */
    @Query("SELECT * FROM  flight_search_config WHERE country_code IS NULL OR country_code LIKE :countryCode")
    fun getSearchConfig(countryCode: String?): Single<FlightSearchConfigEntity>

    /**
     * FlightSearchConfigEntity.rowId defaults to 0, so repeated inserts overwrite one row unless
     * rowId is set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchConfig(input: FlightSearchConfigEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchResponse(input: FlightSearchResponseEntity)

    @Query("DELETE FROM flight_search_response")
    fun deleteSearchResponses()

    @Query("DELETE FROM flight_search_config")
    fun deleteSearchConfigs()

    /**
     * A null countryCode argument matches only rows whose country_code IS NULL, because LIKE with
     * NULL yields NULL in SQLite.
     */
    @Query("SELECT * FROM flight_search_response WHERE " +
            "request_url_code LIKE :requestUrlCode " +
            "AND (country_code IS NULL OR country_code LIKE :countryCode)")
    /**
     * If no row matches, Room's Single signals an error instead of emitting a value.
     */
    fun getSearchResponse(requestUrlCode: Int, countryCode: String?): Single<FlightSearchResponseEntity>

    class FlightSearchConfigDaoHolder
}
