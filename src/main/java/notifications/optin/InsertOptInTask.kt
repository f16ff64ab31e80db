/*
 * Builds an opt-in row from a reservation code, the screen's id value and a timestamp, and inserts
 * it through the repository's DAO when the task runs.
 */
package notifications.optin

import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import tasks.Task

class InsertOptInTask(
    private val repository: NotificationOptInRepository,
    private val reservationCode: String,
    private val screenId: NotificationOptInEntity.ScreenId,
    private val timestamp: Long
) : Task {
    /**
     * Nothing is checked before inserting, so calling run twice submits the same row twice.
     */
    override fun run() {
        repository.notificationOptInDao.insert(
            NotificationOptInEntity(reservationCode, screenId.screenId, timestamp)
        )
    }
}
