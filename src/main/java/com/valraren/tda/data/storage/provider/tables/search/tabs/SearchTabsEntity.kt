package com.valraren.tda.data.storage.provider.tables.search.tabs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import search.SearchTabsTable
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs

/**
 * [SearchTabsEntity] entity class that keeps search tabs data.
 * @param searchTabs holds lists with resources for each search tab
 * @param countryCode current country code selected
 */
@Entity(
    tableName = "search_tabs",
    indices = [Index("selected_country_code")]
)
/**
 * SearchTabs is kept in a single column, so Room needs these converters to read and write the
 * search_tabs column.
 */
@TypeConverters(SearchTabsTable::class)
data class SearchTabsEntity(
    @ColumnInfo(name = "search_tabs")
    val searchTabs: SearchTabs,
    @ColumnInfo(name = "selected_country_code")
    val countryCode: String
) {
    /**
     * Declared outside the constructor, so rowId is left out of the data class equals, hashCode
     * and copy. Its value of 0 lets SQLite assign the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    /**
     * Empty companion so extensions can be declared on SearchTabsEntity.Defaults.
     */
    companion object Defaults
}
