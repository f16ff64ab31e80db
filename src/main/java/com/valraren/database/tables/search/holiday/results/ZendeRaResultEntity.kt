/*
 * Room row for one cached holiday result. The Holiday and the optional Info are stored as JSON
 * through the two converters, and each row carries its request hash plus the hash of its paging
 * config.
 */
package com.valraren.database.tables.search.holiday.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.holiday.HolidayClassRef
import app.holiday.InfoClassRef
import com.valraren.database.models.search.holiday.results.Holiday
import com.valraren.database.models.search.holiday.results.Info

/**
 * Deleting a paging config row cascades to its results. The index on the child column lets that
 * lookup avoid a table scan.
 */
@Entity(
    tableName = ZendeRaResultDao.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = ZendeRaResultPagingConfigEntity::class,
            parentColumns = ["page_request_hash"],
            childColumns = [ZendeRaResultDao.COLUMN_PAGED_REQUEST_DATA_HASH],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = [ZendeRaResultDao.COLUMN_PAGED_REQUEST_DATA_HASH])]
)
@TypeConverters(
    HolidayClassRef::class,
    InfoClassRef::class
)
data class ZendeRaResultEntity(
    @ColumnInfo(name = ZendeRaResultDao.COLUMN_RESULT)
    val holiday: Holiday,
    @ColumnInfo(name = ZendeRaResultDao.COLUMN_RESULT_INFO_LINE)
    val holidayInfoLine: Info?,
    @ColumnInfo(name = ZendeRaResultDao.COLUMN_REQUEST_DATA_HASH)
    val requestDataHash: Int,
    @ColumnInfo(name = ZendeRaResultDao.COLUMN_PAGED_REQUEST_DATA_HASH)
    var pagedRequestDataHash: Int
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ZendeRaResultDao.COLUMN_ID)
    var id: Int = 0

    companion object
}
