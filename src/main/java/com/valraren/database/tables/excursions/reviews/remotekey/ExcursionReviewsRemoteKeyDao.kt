package com.valraren.database.tables.excursions.reviews.remotekey

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The paging keys of the excursion reviews (RemoteKeyDaoImpl), one row per review id.
 */
@Dao
interface ExcursionReviewsRemoteKeyDao {

    @Query("SELECT * FROM remote_keys WHERE _id = :id")
    suspend fun findById(id: Long): RemoteKeyEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<RemoteKeyEntity>)

    /**
     * This clears every key, not just one page's.
     */
    @Query("DELETE FROM remote_keys")
    fun delete()
}
