package app.checklist3

import androidx.arch.core.util.Function
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistAndItemsCountEntity

class ChecklistEntityConverter<I, O>(private val repository: ChecklistRepository): Function<I, O> {
    /**
     * Builds one Checklist per joined row in the same order, so three rows give three checklists;
     * empty input gives an empty list.
     */
    @Suppress("UNCHECKED_CAST") override fun apply(input: I): O =
        (input as List<JoinChecklistAndItemsCountEntity>)
            .map { checklistEntity ->
                Checklist(
                    checklistEntity.id,
                    name = checklistEntity.name,
                    typeChecklist = checklistEntity.typeChecklist,
                    itemsCount = checklistEntity.itemsCount,
                    checkedItemsCount = checklistEntity.checkedItemsCount
                )
            } as O
}
