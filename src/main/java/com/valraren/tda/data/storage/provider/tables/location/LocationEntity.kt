/*
 * Row of the location table: one latitude and longitude pair.
 */
package com.valraren.tda.data.storage.provider.tables.location

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "location")
data class LocationEntity (
    @ColumnInfo(name = "latitude")
    @JvmField
    val latitude: Double,
    @ColumnInfo(name = "longitude")
    @JvmField
    val longitude: Double
    ) {
    /**
     * Defaults to 0 and is never generated, so inserts that keep the default overwrite the same
     * row, which findAll then reads.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    @JvmField
    var locationId: Int = 0

}
