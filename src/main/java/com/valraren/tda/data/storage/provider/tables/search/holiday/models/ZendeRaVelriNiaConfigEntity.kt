/*
 * Describes the Room table holding destination picker settings per country code: a multi-selection
 * flag, a selection limit, a min_char count and a timestamp. ZendeRaVelriNiaConfigDao reuses these
 * constants in its SQL.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index(value = [ZendeRaVelriNiaConfigEntity.ID])
    ],
    tableName = "holiday_search_destination_picker_config"
)
data class ZendeRaVelriNiaConfigEntity(
    @ColumnInfo(name = COUNTRY_CODE) val countryCode: String? = null,
    @ColumnInfo(name = TIME_STAMP) val timeStamp: Long = 0,
    @ColumnInfo(
        name = IS_MULTI_SELECTION_ALLOWED
    ) val isMultiSelectionAllowed: Boolean,
    @ColumnInfo(
        name = MAXIMUM_SELECTION_ALLOWED
    ) val maximumSelectionAllowed: Int,
    @ColumnInfo(
        name = MIN_CHAR
    ) val minChar: Int
) {

    /**
     * Left out of equality and copy because it sits outside the constructor. With a default of 0
     * and no auto-generation, each new entity keeps key 0 unless id is set, so
     * addZendeRaVelriNiaConfigEntity's REPLACE overwrites the previous row.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = ID)
    var id = 0

    companion object {
        const val ID = "_id"

        const val COUNTRY_CODE = "country_code"

        const val IS_MULTI_SELECTION_ALLOWED = "is_multi_selection_allowed"

        const val MAXIMUM_SELECTION_ALLOWED = "maximum_selection_allowed"

        const val MIN_CHAR = "min_char"

        const val TIME_STAMP = "time_stamp"
    }
}
