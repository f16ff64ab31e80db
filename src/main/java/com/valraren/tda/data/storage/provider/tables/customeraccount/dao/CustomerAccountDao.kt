/*
 * Room access to the customer_account_booking_summaries table: reads it as one Single, inserts
 * with replace on conflict, or deletes every row.
 */
package com.valraren.tda.data.storage.provider.tables.customeraccount.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import account.bookings.CustomerAccountBookingSummaryEntity
import io.reactivex.Single

@Dao
interface CustomerAccountDao {

    /**
     * The query selects all rows but returns one entity: Room emits the first row and signals an
     * error if the table is empty.
     */
    @Query("SELECT * FROM customer_account_booking_summaries")
    fun getBookingSummaries(): Single<CustomerAccountBookingSummaryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CustomerAccountBookingSummaryEntity): Long

    @Query("DELETE FROM customer_account_booking_summaries")
    fun clear()
}
