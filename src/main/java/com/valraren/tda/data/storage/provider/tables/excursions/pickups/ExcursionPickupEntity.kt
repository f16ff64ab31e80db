/*
 * Stores one pickup-item list per type; Room saves the items as a single column through
 * PickupListConverter.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.pickups

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.excursion.model.PickupItem

@Entity(tableName = "excursion_pickups")
@TypeConverters(PickupListConverter::class)
data class ExcursionPickupEntity(
    @ColumnInfo(name = "items")
    val items: List<PickupItem>,
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "typeTitle")
    val typeTitle: String,
) {
    /**
     * Not the key, since type is; this column stays 0 unless set.
     */
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
