/*
 * Persists a results configuration as a row of holiday_search_results_config, converting the
 * configuration object through ZendeRaResultsConfigurationType and tagging it with an optional
 * country code and a save time.
 */
package com.valraren.tda.data.storage.provider.tables.search.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import holiday.search.serialization.ZendeRaResultsConfigurationType

@Entity(
    tableName = "holiday_search_results_config"
)
@TypeConverters(
    ZendeRaResultsConfigurationType::class
)
data class ZendeRaResultsConfigEntity(

    @ColumnInfo(name = "holiday_search_results_configuration")
    var zendeRaResultsConfiguration: ZendeRaResultsConfiguration,

    @ColumnInfo(name = "country_code")
    var countryCode: String?
) {

    /**
     * TimeStamp when holiday search result was saved into the table
     */
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    /**
     * Not generated and defaulting to 0, so rows inserted without setting it share one key and a
     * REPLACE insert keeps only the latest.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var id = 0
}
