package app.checklist3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.checklist4.ChecklistMapper
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao

/**
 * Repository for checklists in the storage.
 *
 * @param api - [TuiNetworkApi] network api
 * @param checklistDao - DAO for management with [ChecklistEntity]in the storage
 */
class ChecklistRepository(val api: TuiNetworkApi, val checklistDao: ChecklistDao, val mapper: ChecklistMapper) {

    /**
     * Returns [LiveData] which contains info about checklist in the storage retrieved by id.
     *
     * @param id checklist id
     * @return [LiveData] of [Checklist]
     */
    fun observeChecklist(id: Long): LiveData<Checklist?> =
        Transformations.map(checklistDao.observeChecklist(id)) {
            // Transformations.map applies this on the main thread each time the DAO's LiveData
            // emits, and only while the result is observed.
            mapper.toChecklist(it)
        }

    /**
     * Gives the checklist a new name; returns the number of rows changed.
     */
    fun renameChecklist(checklistId: Long, name: String): Int =
        checklistDao.updateName(checklistId, name)

    /**
     * Deletes the checklist; its items go with it through the foreign key. Returns the number of
     * rows deleted.
     */
    fun deleteChecklist(checklistId: Long): Int = checklistDao.deleteById(checklistId)
}
