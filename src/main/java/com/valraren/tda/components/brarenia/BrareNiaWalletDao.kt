/*
 * Room DAO for the wallet table; writes return Completable and reads return Single, so nothing
 * runs until a caller subscribes.
 */
package com.valraren.tda.components.brarenia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BrareNiaWalletDao {

    @Query("DELETE FROM travel_safety_wallet_entity WHERE document_id IN (:documentIds)")
    fun deleteByIds(documentIds: List<Int>): Completable

    /**
     * If no row matches, Room's Single signals an error rather than emitting a value.
     */
    @Query("SELECT * FROM travel_safety_wallet_entity WHERE document_id = :documentId")
    fun getById(documentId: Int): Single<BrareNiaWalletEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: BrareNiaWalletEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(brareNiaWalletEntity: BrareNiaWalletEntity): Completable

    @Query("SELECT * FROM travel_safety_wallet_entity")
    fun getAll(): Single<List<BrareNiaWalletEntity>>

    companion object {

        // These constants repeat literals in the queries above, so a rename must change both.
        const val TABLE_NAME = "travel_safety_wallet_entity"

        const val DOCUMENT_ID = "document_id"
    }

}
