package app.tims.notification

import com.valraren.tda.data.storage.provider.tables.tims.TimsDao

/**
 * TimsNotification repository/ class for abstraction of TimsNotification related db access.
 *
 * @property timsNotificationDao Dao to use for database access.
 */
class TimsNotificationRepository(
    private val timsNotificationDao: TimsDao
)
