/*
 * Room entity with one row per package_id; JalbeLiaConverter turns the ConfigurationPackage into a
 * column value on each write and back on each read.
 */
package com.valraren.tda.data.storage.provider.tables.jalbelia

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage

@Entity(tableName = "holiday_configuration_current_selection")
@TypeConverters(JalbeLiaConverter::class)
data class JalbeLiaSelectionEntity(
    @PrimaryKey
    @ColumnInfo(name = "package_id")
    val packageId: String,

    @ColumnInfo(name = "holiday_current_configuration")
    val currentConfiguration: ConfigurationPackage,
)
