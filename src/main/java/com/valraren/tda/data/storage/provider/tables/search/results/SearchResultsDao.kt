package com.valraren.tda.data.storage.provider.tables.search.results

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/**
 * DAO to fetching and storing a ZendeRaResults config.
 */
@Dao
interface SearchResultsDao {

    /**
     * @return holiday search config by country code
     */
    @Query("SELECT * FROM  holiday_search_results_config WHERE country_code IS NULL OR country_code LIKE :countryCode")
    fun getByCountryCode(countryCode: String?): Single<ZendeRaResultsConfigEntity>

    /**
     * Insert holiday search config into the table
     * @param zendeRaResultsConfiguration
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(zendeRaResultsConfiguration: ZendeRaResultsConfigEntity)

    /**
     * Removes all holiday search configurations from search results table.
     */
    @Query("DELETE FROM  holiday_search_results_config")
    fun deleteAll()
}
