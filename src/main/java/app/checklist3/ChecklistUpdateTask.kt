package app.checklist3

import io.reactivex.functions.Action as Task2

/**
 * completed is passed to the DAO unchanged, as an Int.
 */
class ChecklistUpdateTask(val updateRunnable: ChecklistStore, val id: Long, val completed: Int): Task2 {
    override fun run() {
        updateRunnable.checklistItemsDao.updateCompletedStatus(id, completed)
    }
}
