/*
 * Rx Action that writes a new name for the given checklist id when it runs.
 */
package app.checklist3

import io.reactivex.functions.Action

class ChecklistRenameTask(private val repository: ChecklistRepository, private val id: Long, private val checklistName: String) : Action {

    override fun run() {
        repository.checklistDao.updateName(id, checklistName)
    }
}
