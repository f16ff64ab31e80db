/*
 * Room row holding a country's allowed date range for the holiday date picker and its save time.
 * The id defaults to 0 and is not generated.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Indexes _id, which is also the primary key.
 */
@Entity(
    tableName = "holiday_search_date_picker_config",
    indices = [Index(value = ["_id"])]
)
data class ZendeRaDatePickerConfigEntity(
    @ColumnInfo(name = COUNTRY_CODE)
    val countryCode: String? = null,
    @ColumnInfo(name = TIME_STAMP)
    val timeStamp: Long = 0,
    @ColumnInfo(name = START_DATE)
    val startDate: Date? = null,
    @ColumnInfo(name = END_DATE)
    val endDate: Date? = null
) {
    /**
     * Defaults to 0, so with the DAO's REPLACE insert each add replaces the stored row unless a
     * caller assigns another id.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = ID)
    var id = 0

    companion object {
        const val COUNTRY_CODE = "country_code"
        const val TIME_STAMP = "time_stamp"
        const val ID = "_id"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
    }
}
