package app.checklist3

import io.reactivex.functions.Action as Task2

class ChecklistRenameTask(private val repository: ChecklistRepository, private val id: Long, private val checklistName: String) : Task2 {

    /**
     * The DAO update runs on whichever thread executes this task.
     */
    override fun run() {
        repository.checklistDao.updateName(id, checklistName)
    }
}
