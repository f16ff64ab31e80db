/*
 * Room access to the interim table, keyed by a type string: rows are written with
 * replace-on-conflict, read or removed by type, or cleared all at once.
 */
package com.valraren.tda.data.storage.provider.tables.interim

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface InterimDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(interimEntity: InterimEntity)

    /**
     * LIKE compares case-insensitively for ASCII and treats % and _ in type as wildcards; with no
     * matching row, Room's Single fails instead of emitting.
     */
    @Query("SELECT * FROM interim WHERE _id LIKE :type")
    fun findByType(type: String): Single<InterimEntity>

    @Query("DELETE FROM interim WHERE _id LIKE :type")
    fun deleteByType(type: String)

    @Query("DELETE FROM interim")
    fun deleteAll()
}
