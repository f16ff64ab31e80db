package com.valraren.tda.data.storage.provider.tables.search.seasonselector

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity class to hold season selectors.
 */
@Entity(tableName = "season_selector_table")
data class SeasonSelectorEntity(

    @PrimaryKey
    @ColumnInfo(name = "config_name")
    val config: String,

    @ColumnInfo(name = "text")
    val text: String,

    @ColumnInfo(name = "selected")
    val selected: Boolean?
)
