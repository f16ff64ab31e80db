/*
 * Room DAO for the per-reservation notification registration status. findOrCreate runs as one
 * transaction, so the lookup and the insert of a missing row happen together. A new row starts
 * unregistered with the given start date. The other methods insert, update or delete single rows,
 * or list every row as a Single.
 */
package com.valraren.tda.data.storage.provider.tables.tims

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import java.util.Date

@Dao
abstract class TimsDao {

    /**
     * Gets the [TimsNotificationStatusEntity] by [reservationCode]. If an entity is not found
     * is created and inserted into the DB.
     *
     * @param reservationCode The booking code.
     */
    @Transaction
    open fun findOrCreate(reservationCode: String, startDate: Date?): TimsNotificationStatusEntity {
        // A null result here is what decides whether a row must be created.
        val existingRecord = findByReservationCode(reservationCode)
        return if (existingRecord == null) {
            // New rows start with isRegistered false. An existing row keeps its stored startDate
            // even if a different one is passed.
            val newEntity = TimsNotificationStatusEntity(reservationCode, false, startDate)
            insert(newEntity)
            newEntity
        } else {
            existingRecord
        }
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(entity: TimsNotificationStatusEntity)

    @Delete
    abstract fun delete(entity: TimsNotificationStatusEntity)

    @Update
    abstract fun update(entity: TimsNotificationStatusEntity)

    @Query("SELECT * FROM tims_notifications_status where reservation_code = :reservationCode")
    abstract fun findByReservationCode(reservationCode: String): TimsNotificationStatusEntity?

    @Query("SELECT * FROM tims_notifications_status")
    abstract fun getAll(): Single<List<TimsNotificationStatusEntity>>
}
