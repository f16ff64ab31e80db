/*
 * Room row holding the filters container and the selected filter strings for one type. The type is
 * also the primary key, so each type has at most one row.
 */
package com.valraren.database.tables.search.filters

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.filters.FiltersDbDescriptor
import com.valraren.database.models.search.filters.FiltersDb

@Entity(tableName = FiltersDao.TABLE_NAME)
@TypeConverters(FiltersDbDescriptor::class)
data class FiltersEntity(
    @ColumnInfo(name = FiltersDao.COLUMN_FILTERS)
    val filters: FiltersDb,
    @ColumnInfo(name = FiltersDao.COLUMN_SELECTED_FILTERS)
    val selectedFilters: List<String>,
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = FiltersDao.COLUMN_TYPE)
    val type: Int
) {

    /**
     * Builds an empty row for a type: a default FiltersDb and no selections.
     */
    constructor(type: Int):
            this(
                FiltersDb(),
                emptyList<String>(),
                type
            )

    companion object
}
