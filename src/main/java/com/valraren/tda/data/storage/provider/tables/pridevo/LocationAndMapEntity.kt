/*
 * Room row for a package's location and map content, with nullable coordinates, a marker title and
 * a GenericContentWithTextArray column that GenericContentTypeToken converts for storage.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.database.models.GenericContentWithTextArray
import app.content.adapters.GenericContentTypeToken

@Suppress("UNUSED")
@Entity(tableName = "location_and_map", indices = [Index("_id")])
@TypeConverters(GenericContentTypeToken::class)
data class LocationAndMapEntity (
    @ColumnInfo(name = "package_id")
    var packageId: String,
    @ColumnInfo(name = "location_and_map")
    var locationAndMap: GenericContentWithTextArray?,
    @ColumnInfo(name = "latitude")
    var latitude: Double?,
    @ColumnInfo(name = "longitude")
    var longitude: Double?,
    @ColumnInfo(name = "marker_title")
    var markerTitle: String,
) {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0
    /**
     * Ignored by Room; builds a placeholder with empty strings, zero coordinates and an empty
     * content object.
     */
    @Ignore
    constructor(): this(
        "",
        GenericContentWithTextArray(),
        0.0,
        0.0,
        ""
    )
}
