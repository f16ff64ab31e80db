/*
 * Room access to the holiday departure picker configuration: replacing insert, full clear and a
 * one-shot lookup by country.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ZendeRaDeparturePickerConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addZendeRaDeparturePickerConfigEntity(departurePickerConfig: ZendeRaDeparturePickerConfigEntity)

    @Query(DELETE_ALL)
    fun clearZendeRaDeparturePickerConfig()

    /**
     * Matches rows whose country is null or LIKE the given code. Passing null leaves only the
     * null-country rows, and an empty result makes the Single fail.
     */
    @Query(SELECT_BY_COUNTRY_CODE)
    fun getZendeRaDeparturePickerConfig(countryCode: String?): Single<ZendeRaDeparturePickerConfigEntity>

    companion object {
        const val SELECT_BY_COUNTRY_CODE = "SELECT * FROM holiday_search_departure_picker_config WHERE country_code  IS NULL OR country_code LIKE :countryCode"
        const val DELETE_ALL = "DELETE FROM holiday_search_departure_picker_config"
    }

}
