/*
 * Converts checklist and checklist item records between the storage entity types and the data
 * model types, copying field by field with no validation. Item conversion works both ways, while a
 * checklist is only turned from entity into model. The list variant reuses the single-item mapping
 * for each element and keeps the input order.
 */
package app.checklist4

import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity

class ChecklistMapper{

    fun toChecklistItem(checklistItemEntity: ChecklistItemEntity): ChecklistItem {
        return ChecklistItem(
            checklistId = checklistItemEntity. checklistId,
            name = checklistItemEntity. name,
            description = checklistItemEntity.description,
            creationDate = checklistItemEntity.creationDate,
            isDefault = checklistItemEntity. isDefault,
            isCompleted = checklistItemEntity. isCompleted,
            ctaId = checklistItemEntity.ctaId,
            checklistItemId = checklistItemEntity. id
        )
    }

    /**
     * A null entity yields null instead of a checklist.
     */
    fun toChecklist(checklistEntity: ChecklistEntity?): Checklist? {
        return checklistEntity?.let {
            Checklist(
                bookingReservationCode = it.bookingReservationCode,
                isDefault = it. isDefault,
                name = it.name,
                creationDate = checklistEntity.creationDate,
                checklistId = it.checklistId
            )
        }
    }

    /**
     * The model's checklistItemId goes into the entity's id, set in apply after construction, and
     * itemId is filled with a constant rather than read from the model.
     */
    fun toEntity(checklistItem: ChecklistItem): ChecklistItemEntity {
        return ChecklistItemEntity(
            checklistId = checklistItem. checklistId,
            name = checklistItem. name,
            description = checklistItem.description,
            creationDate = checklistItem.creationDate,
            isDefault = checklistItem. isDefault,
            isCompleted = checklistItem. isCompleted,
            ctaId = checklistItem.ctaId,
            itemId = "",
        ).apply {
            id = checklistItem.checklistItemId
        }
    }

    fun toChecklistItems(checklistItemEntityList: List<ChecklistItemEntity>): List<ChecklistItem> {
        return checklistItemEntityList.map {
            toChecklistItem(it)
        }
    }
}
