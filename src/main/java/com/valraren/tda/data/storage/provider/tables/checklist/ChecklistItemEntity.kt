/*
 * Room entity for a single checklist item. Its checklist_id points at the checklist row's _id, and
 * cta_id optionally points at a call-to-action row. Deleting either parent cascades to the item.
 * Because ctaId may be null, an item without a call to action has no parent there and that foreign
 * key is not checked.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.database.tables.calltoaction.CallToActionEntity
import java.util.Date

@Entity(
    tableName = "checklist_items",
    foreignKeys = [ForeignKey(
        entity = ChecklistEntity::class,
        parentColumns = arrayOf("_id"),
        childColumns = arrayOf("checklist_id"),
        onDelete = ForeignKey.CASCADE
    ),
        ForeignKey(
            entity = CallToActionEntity::class,
            parentColumns = arrayOf("cta_id"),
            childColumns = arrayOf("cta_id"),
            onDelete = ForeignKey.CASCADE
        )],
    indices = [Index(value = arrayOf("checklist_id")), Index(value = arrayOf("cta_id"))]
)
data class ChecklistItemEntity(

    @ColumnInfo(name = "checklist_id")
    var checklistId: Long,

    @ColumnInfo(name = "name")
    var name: String,

    @ColumnInfo(name = "description")
    var description: String,

    @ColumnInfo(name = "creation_date")
    var creationDate: Date,

    @ColumnInfo(name = "is_default")
    var isDefault: Boolean,

    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean,

    @ColumnInfo(name = "cta_id")
    val ctaId: Long?,

    @ColumnInfo(name = "checklist_item_id")
    val itemId: String
) {
    // Zero until Room assigns the generated id on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
