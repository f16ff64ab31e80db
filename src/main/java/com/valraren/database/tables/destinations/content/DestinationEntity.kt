/*
 * Maps one destination row per booking reference, and stores its tabs through the converters of
 * DestinationTabsClassProvider.
 */
package com.valraren.database.tables.destinations.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import app.destinations.DestinationTabsClassProvider
import com.valraren.database.models.destinations.destination.DestinationTabs

/**
 * With bookingReference as the only key, inserting another destination for the same booking
 * replaces the earlier row even when id differs.
 */
@Entity(tableName = "destination", primaryKeys = ["bookingReference"])
@TypeConverters(DestinationTabsClassProvider::class)
data class DestinationEntity(
    @ColumnInfo(name = "bookingReference")
    val bookingReference: String,
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "coverImage")
    val coverImage: String,
    @ColumnInfo(name = "tabs")
    val tabs: DestinationTabs
)
