/*
 * Rx Action that writes the completed value for one item; ChecklistStore uses 1 for done and 0 for
 * not done.
 */
package app.checklist3

import io.reactivex.functions.Action

class ChecklistUpdateTask(val updateRunnable: ChecklistStore, val id: Long, val completed: Int): Action {
    override fun run() {
        updateRunnable.checklistItemsDao.updateCompletedStatus(id, completed)
    }
}
