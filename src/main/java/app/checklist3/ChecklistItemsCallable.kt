/*
 * Callable that loads one checklist item entity by id from the store's item DAO; the result is
 * nullable.
 */
package app.checklist3

import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import java.util.concurrent.Callable

class ChecklistItemsCallable(private val repository: ChecklistStore, private val id: Long): Callable<ChecklistItemEntity?> {
    override fun call(): ChecklistItemEntity? = repository.checklistItemsDao.getItemById(id)
}
