/*
 * Keeps the bookingSummaries table as a single snapshot: replaceAll wipes it and inserts one
 * entity, and getBookingSummary reads it back through a Single.
 */
package com.valraren.database.tables.bookingsummary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Single

@Dao
abstract class BookingSummaryDao {

    /**
     * The delete runs before the insert inside one transaction, so if the insert throws, the
     * delete is rolled back too.
     */
    @Transaction
    open fun replaceAll(userCentricBookingEntity: UserCentricBookingEntity) {
        deleteAll()
        insert(userCentricBookingEntity)
    }

    @Query("DELETE FROM bookingSummaries")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(bookingEntity: UserCentricBookingEntity)

    @Query("SELECT * FROM bookingSummaries")
    abstract fun getBookingSummary(): Single<UserCentricBookingEntity>

}
