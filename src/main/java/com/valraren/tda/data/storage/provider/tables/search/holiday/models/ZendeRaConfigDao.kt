/*
 * Room access to the holiday search configuration table: one-shot lookup by country, replacing
 * insert and full clear.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class ZendeRaConfigDao {
    @Query(SELECT_ALL_CONFIG_FOR_COUNTRY)
    abstract fun getSingleZendeRaConfigurationFor(countryCode: String?): Single<ZendeRaConfigEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addZendeRaConfiguration(zendeRaConfiguration: ZendeRaConfigEntity)

    @Query(DELETE_ALL_CONFIG)
    abstract fun clearZendeRaConfiguration()

    companion object {
        // Rows with no country match any request. A null countryCode makes LIKE yield NULL, so
        // only null-country rows qualify, and the Single emits the first match or fails when none
        // exist.
        const val SELECT_ALL_CONFIG_FOR_COUNTRY =
            "SELECT * FROM  holiday_search_config WHERE country_code  IS NULL OR country_code LIKE :countryCode"
        const val DELETE_ALL_CONFIG =
            "DELETE FROM  holiday_search_config"
    }
}
