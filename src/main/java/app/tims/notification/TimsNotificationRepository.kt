package app.tims.notification

import com.valraren.tda.data.storage.provider.tables.tims.TimsDao
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import io.reactivex.Single

/**
 * TimsNotification repository/ class for abstraction of TimsNotification related db access.
 *
 * @property timsNotificationDao Dao to use for database access.
 */
class TimsNotificationRepository(
    private val timsNotificationDao: TimsDao
) {
    /** The status table, for callers that read or write one status directly. */
    val notificationDao: TimsDao get() = timsNotificationDao

    /** Every stored notification status, read on the subscribing thread. */
    fun getNotifications(): Single<List<TimsNotificationStatusEntity>> = timsNotificationDao.getAll()

    /** The status stored for [reservationCode]; the Single errors when there is none. */
    fun getReservation(reservationCode: String): Single<TimsNotificationStatusEntity> = Single.fromCallable {
        timsNotificationDao.findByReservationCode(reservationCode) ?: throw NoSuchElementException("Notification status not found")
    }
}
