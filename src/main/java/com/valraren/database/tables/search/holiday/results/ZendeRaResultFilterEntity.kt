/*
 * Room row for one filter set tied to a search request. The FiltersDb is stored through
 * FiltersDbDescriptor, and pagedRequestDataHash links the row to a paging config row.
 */
package com.valraren.database.tables.search.holiday.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.filters.FiltersDbDescriptor
import com.valraren.database.models.search.filters.FiltersDb

/**
 * Removing the parent paging config deletes these filter rows too; the index keeps that child
 * lookup off a full table scan.
 */
@Entity(
    tableName = ZendeRaResultFilterDao.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = ZendeRaResultPagingConfigEntity::class,
            parentColumns = ["page_request_hash"],
            childColumns = [ZendeRaResultFilterDao.COLUMN_PAGED_REQUEST_DATA_HASH],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = [ZendeRaResultFilterDao.COLUMN_PAGED_REQUEST_DATA_HASH])]
)
@TypeConverters(FiltersDbDescriptor::class)
data class ZendeRaResultFilterEntity(
    @ColumnInfo(name = ZendeRaResultFilterDao.COLUMN_FILTER)
    val filter: FiltersDb,
    @ColumnInfo(name = ZendeRaResultFilterDao.COLUMN_REQUEST_DATA_HASH)
    val requestDataHash: Int,
    @ColumnInfo(name = ZendeRaResultFilterDao.COLUMN_PAGED_REQUEST_DATA_HASH)
    var pagedRequestDataHash: Int
) {
    /**
     * Left at 0 so that Room assigns an id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ZendeRaResultFilterDao.COLUMN_ID)
    var id: Int = 0

    companion object
}
