/*
 * Casts its input to one ChecklistItemEntity and converts it to a checklist item through the
 * store's mapper.
 */
package app.checklist3

import androidx.arch.core.util.Function
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity

class ChecklistEntityMapper<I, O>(private val repository: ChecklistStore): Function<I, O> {
    @Suppress("UNCHECKED_CAST") override fun apply(input: I): O = repository
        .mapper.toChecklistItem(input as ChecklistItemEntity) as O
}
