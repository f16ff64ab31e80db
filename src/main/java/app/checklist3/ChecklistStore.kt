package app.checklist3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.checklist4.ChecklistMapper
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemDao
import io.reactivex.Completable

/**
 * Holds the item DAO and mapper that the tasks and mappers reach through.
 */
class ChecklistStore(val checklistItemsDao: ChecklistItemDao, val mapper: ChecklistMapper) {

    /**
     * Marks the item done or not done; the write runs when the Completable is subscribed.
     */
    fun updateItemCompletion(itemId: Long, isCompleted: Boolean): Completable =
        Completable.fromAction {
            checklistItemsDao.updateCompletedStatus(itemId, if (isCompleted) 1 else 0)
        }

    /**
     * Deletes the item; the delete runs when the Completable is subscribed.
     */
    fun deleteItem(itemId: Long): Completable =
        Completable.fromAction { checklistItemsDao.deleteById(itemId) }

    /**
     * Live count of the checklist's items not done yet.
     */
    fun pendingItemCount(checklistId: Long): LiveData<Int> =
        checklistItemsDao.observeIncompleteCount(checklistId)

    /**
     * Live count of the checklist's items already done, counted from its item list.
     */
    fun completedItemCount(checklistId: Long): LiveData<Int> =
        Transformations.map(checklistItemsDao.getItemsByChecklist(checklistId)) { items ->
            items.count { it.isCompleted }
        }
}
