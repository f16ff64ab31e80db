/*
 * Caches messages_online rows found by booking reference and reservation code. Every read and
 * delete here matches with SQL LIKE, so comparison ignores ASCII case and treats % or _ as
 * wildcards.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Single
import io.reactivex.Flowable
/**
 * Database access interface for message online tables.
 */
@Dao
abstract class MessageOnlineDao {

    /**
     * The delete and the insert commit together; if the insert throws, the deleted rows come back.
     */
    @Transaction
    open fun replaceForBookingReference(bookingRef: String, entity: MessageOnlineEntity) {
        deleteByBookingReference(bookingRef)
        // Because reservation_code has a unique index, REPLACE also removes a row that shares this
        // reservation_code under another booking.
        insert(entity)
    }

    /**
     * @see [MessageOnlineEntity.messageList]
     */
    @Query("SELECT * FROM messages_online WHERE booking_reference LIKE :bookingReference AND reservation_code LIKE :reservationCode")
    abstract fun observeByBookingAndReservation(bookingReference: String, reservationCode: String): Flowable<MessageOnlineEntity>

    /**
     * When nothing matches, Room errors this Single with EmptyResultSetException rather than
     * emitting null.
     */
    @Query("SELECT * FROM messages_online WHERE booking_reference LIKE :bookingReference AND reservation_code LIKE :reservationCode")
    abstract fun findByBookingAndReservation(bookingReference: String, reservationCode: String): Single<MessageOnlineEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: MessageOnlineEntity)

    @Query("DELETE FROM messages_online")
    abstract fun deleteAll()

    @Query("DELETE FROM messages_online WHERE booking_reference LIKE :bookingReference")
    abstract fun deleteByBookingReference(bookingReference: String)

}
