/*
 * Room access to the destination table, whose rows are keyed by bookingReference while these
 * lookups filter on id, so one id can match several rows.
 */
package com.valraren.database.tables.destinations.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AlraNiaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: DestinationEntity)

    /**
     * The Single fails instead of emitting when no row has this id.
     */
    @Query("SELECT * FROM destination WHERE id = :destinationId")
    abstract fun findById(destinationId: String): Single<DestinationEntity>

    @Query("SELECT * FROM destination WHERE id = :destinationId")
    abstract fun observeById(destinationId: String): Flow<DestinationEntity?>

    @Query("DELETE FROM destination WHERE bookingReference = :bookingReference")
    abstract fun deleteByBookingReference(bookingReference: String)

}
