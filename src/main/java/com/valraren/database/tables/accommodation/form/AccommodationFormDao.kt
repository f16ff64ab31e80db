/*
 * Coroutine and Flow queries over the accommodation form table, plus a guarded step that seeds a
 * first form.
 */
package com.valraren.database.tables.accommodation.form

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AccommodationFormDao {

    /**
     * Emits one entity rather than a list: the first row read, or null while the table is empty,
     * again on each table change.
     */
    @Query("SELECT * FROM  accommodation_form")
    fun observeAll(): Flow<AccommodationFormEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AccommodationFormEntity)

    @Update
    suspend fun update(entity: AccommodationFormEntity)

    @Query("SELECT COUNT(*) FROM accommodation_form ")
    suspend fun count(): Int

    /**
     * Count and insert share one transaction, so no other write can slip in between the check and
     * the insert.
     */
    @Transaction
    suspend fun insertDefaultCurrentFormIfEmpty(entity: AccommodationFormEntity) {
        // The row count is provided by the implementing class.
        val count = (this as AccommodationFormDao_Impl).count()
        if (count == 0) {
            insert(entity)
        }
    }
}
