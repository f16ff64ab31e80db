/*
 * Describes the Room table holding departure picker settings per country code: a multi-selection
 * flag, a selection limit and a timestamp, each stored under the column name given by a companion
 * constant.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index(value = [ZendeRaDeparturePickerConfigEntity.ID])
    ],
    tableName = "holiday_search_departure_picker_config"
)
data class ZendeRaDeparturePickerConfigEntity(
    @ColumnInfo(name = COUNTRY_CODE) val countryCode: String? = null,
    @ColumnInfo(name = TIME_STAMP) val timeStamp: Long = 0,
    @ColumnInfo(
        name = IS_MULTI_SELECTION_ALLOWED
    ) val isMultiSelectionAllowed: Boolean,
    @ColumnInfo(
        name = MAXIMUM_SELECTION_ALLOWED
    ) val maximumSelectionAllowed: Int
) {

    /**
     * Declared outside the constructor, so id is left out of equals, hashCode, toString and copy.
     * Auto-generation is off, so unless it is set every row gets key 0.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = ID)
    var id = 0

    companion object {
        const val ID = "_id"

        const val COUNTRY_CODE = "country_code"

        const val IS_MULTI_SELECTION_ALLOWED = "is_multi_selection_allowed"

        const val MAXIMUM_SELECTION_ALLOWED = "maximum_selection_allowed"

        const val TIME_STAMP = "time_stamp"
    }
}
