/*
 * Declares the Room access to the transfers_info table: read one booking's legs for a pickup date
 * in leg order, insert with replace-on-conflict, and delete by booking or wholesale.
 */
package com.valraren.tda.data.storage.provider.tables.transfer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TransferDao {

    /**
     * Matches pickupDate by exact equality with the given Long.
     */
    @Query(
        """
        SELECT * FROM transfers_info 
        WHERE bookingId = :bookingId AND pickupDate = :pickupDate 
        ORDER BY legIndex ASC
    """
    )
    suspend fun getTransfers(bookingId: String, pickupDate: Long): List<TransferInfoEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(transfers: List<TransferInfoEntity>)

    @Query("DELETE FROM transfers_info WHERE bookingId = :bookingId")
    fun deleteByBookingId(bookingId: String)

    @Query("DELETE FROM transfers_info")
    fun deleteAll()

    // Atomically replace the booking's transfers: delete old, insert new
    @Transaction
    fun replaceAll(bookingId: String, transfers: List<TransferInfoEntity>) {
        // Deleting first removes legs missing from the new list.
        deleteByBookingId(bookingId)
        insertAll(transfers)
    }
}
