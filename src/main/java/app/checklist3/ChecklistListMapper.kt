/*
 * Casts its input to a list of checklist item entities and converts the whole list through the
 * store's mapper.
 */
package app.checklist3

import androidx.arch.core.util.Function
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity

class ChecklistListMapper<I, O>(private val repository: ChecklistStore): Function<I, O> {
    @Suppress("UNCHECKED_CAST") override fun apply(input: I): O = repository
        .mapper.toChecklistItems(input as List<ChecklistItemEntity>) as O
}
