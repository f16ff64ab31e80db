/*
 * Row of the interim table: a caller-chosen string id as primary key and a nullable screen object
 * stored through the InterimScreenType converter.
 */
package com.valraren.tda.data.storage.provider.tables.interim

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.interim.InterimScreen
import app.interim2.InterimScreenType

@Entity(tableName = "interim")
@TypeConverters(InterimScreenType::class)
data class InterimEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    @JvmField
    var id: String,
    @ColumnInfo(name = "screen")
    @JvmField
    var screen: InterimScreen?
) {
    /**
     * Room ignores this constructor and builds rows through the primary one; it gives an empty id
     * and no screen.
     */
    @Ignore
    constructor() : this("", null)
}
