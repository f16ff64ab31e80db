/*
 * Room row holding a serialized holiday search configuration with its country code and save time.
 * The id is not generated, so every row defaults to key 0. The companion holds the column names
 * that the annotations reference.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration
import holiday.search.serialization.ZendeRaConfigurationType

/**
 * The converter serializes ZendeRaConfiguration into the holiday_search_configuration column.
 */
@TypeConverters(value = [ZendeRaConfigurationType::class])
@Entity(tableName = "holiday_search_config")
data class ZendeRaConfigEntity(
    @ColumnInfo(name = HOLIDAY_SEARCH_CONFIGURATION)
    var zendeRaConfiguration: ZendeRaConfiguration,

    @ColumnInfo(name = COUNTRY_CODE)
    var countryCode: String?,
) {
    /**
     * Fixed at 0 unless set. With the DAO's REPLACE insert, each add therefore overwrites the
     * previous row, leaving one configuration.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = ID)
    var id = 0

    @ColumnInfo(name = TIME_STAMP)
    var timeStamp: Long = 0

    companion object {
        const val HOLIDAY_SEARCH_CONFIGURATION = "holiday_search_configuration"
        const val COUNTRY_CODE = "country_code"
        const val TIME_STAMP = "time_stamp"
        const val ID = "_id"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
    }

}
