/*
 * Rx Action whose type picks what is deleted: 0 deletes a checklist item through a ChecklistStore,
 * 1 a checklist through a ChecklistRepository, and any other value a shortlist holiday. runnable
 * must match the class that type expects, or the cast throws.
 */
package app.checklist3

import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import io.reactivex.functions.Action

class ChecklistTask(private val runnable: Any, val id: Long, private val type: Int): Action {
    override fun run() {
        when(type) {
            0 -> (runnable as ChecklistStore).checklistItemsDao.deleteById(id)
            1 -> (runnable as ChecklistRepository).checklistDao.deleteById(id)
            else -> (runnable as ShortlistRepositoryImpl).shortlistHolidayDao.deleteByIds(longArrayOf(id))
        }
    }
}
