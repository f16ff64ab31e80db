/*
 * Room access to the notifications_opt_in table, writing opt-in rows and reading back their stored
 * timestamp.
 */
package com.valraren.tda.data.storage.provider.tables.notifications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class NotificationOptInDao {
    class DaoMarker

    /**
     * REPLACE overwrites any row with the same reservation code and screen id, which together form
     * the table's primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(notificationOptInEntity: NotificationOptInEntity)

    @Query("SELECT timestamp FROM notifications_opt_in where reservation_code = :reservationCode AND screen_id = :screenId")
    abstract fun findTimestamp(reservationCode: String, screenId: Int): Single<Long>
}
