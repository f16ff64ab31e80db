package app.checklist3

import androidx.arch.core.util.Function
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistAndItemsCountEntity
import java.util.Date

class ChecklistEntityConverter<I, O>(private val repository: ChecklistRepository): Function<I, O> {
    /**
     * Builds one Checklist per joined row in the same order, so three rows give three checklists;
     * empty input gives an empty list.
     */
    @Suppress("UNCHECKED_CAST") override fun apply(input: I): O =
        (input as List<JoinChecklistAndItemsCountEntity>)
            .map { checklistEntity ->
                // A summary row holds no reservation code or creation date: like
                // ChecklistMapper.toEntity, the code is left empty, and the epoch stands for the
                // unknown date. Only id, name, isDefault and the counts are read from summaries.
                Checklist(
                    bookingReservationCode = "",
                    isDefault = checklistEntity.isDefault,
                    name = checklistEntity.checklistName,
                    creationDate = Date(0L),
                    id = checklistEntity.checklistId,
                    totalItemsCount = checklistEntity.totalItemsCount,
                    completedItemsCount = checklistEntity.completedItemsCount
                )
            } as O
}
