/*
 * Room row holding facility content for one package, stored in one column through
 * GenericContentTypeToken.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo.facilities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.database.models.GenericContentWithTextArray
import app.content.adapters.GenericContentTypeToken

@Entity(
    tableName = "facilities",
    indices = [
        Index(value = ["_id"])
    ]
)
@TypeConverters(GenericContentTypeToken::class)
data class FacilitiesEntity(
    @ColumnInfo(name = "package_id") var packageId: String,
    @ColumnInfo(name = "facilities") var facilities: GenericContentWithTextArray
) {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var id: Int = 0

    @Ignore
    constructor() : this("", GenericContentWithTextArray())
}
