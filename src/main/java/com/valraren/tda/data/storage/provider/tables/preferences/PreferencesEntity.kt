/*
 * Stores one preferences header and its sections as a Room row, with both values converted by the
 * listed type converters. Equality, hashing and toString use only header and sections, so two
 * entities with different row ids compare equal.
 */
package com.valraren.tda.data.storage.provider.tables.preferences

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.preferences.types.HeaderClassProvider
import app.preferences.types.SectionTypeReferenceProvider
import com.valraren.network.models.response.preferences.Header
import com.valraren.network.models.response.preferences.Section

@Entity(
    tableName = "preferences",
    indices = [
        Index(value = ["_id"], unique = true)
    ]

)
@TypeConverters(
    value = [
        SectionTypeReferenceProvider::class,
        HeaderClassProvider::class
    ]
)
class PreferencesEntity(
    @ColumnInfo(name = "header")
    val header: Header,
    @ColumnInfo(name = "sections")
    val sections: List<Section>
) {
    /**
     * Room assigns a fresh id on insert when this is 0. The field sits outside the constructor and
     * is left out of equals, hashCode and toString.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferencesEntity) return false

        if (header != other.header) return false
        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        // Uses the usual 31 multiplier so that the hash depends on both fields and on their order.
        result = 31 * result + sections.hashCode()
        return result
    }

    class PreferencesEntityMarker

    override fun toString(): String {
        return "PreferencesEntity(header=$header, sections=$sections)"
    }
}
