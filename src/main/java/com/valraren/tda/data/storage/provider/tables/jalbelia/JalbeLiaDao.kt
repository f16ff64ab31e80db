/*
 * Room access to the current holiday configuration selection: read it once, observe its changes,
 * replace it or clear it.
 */
package com.valraren.tda.data.storage.provider.tables.jalbelia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import io.reactivex.Flowable
@Dao
interface JalbeLiaDao {
    /**
     * Has no WHERE clause, so when the table holds several rows Room returns the first, and an
     * empty table makes the Single fail.
     */
    @Query("SELECT * FROM holiday_configuration_current_selection ")
    fun getCurrentSelection(): Single<JalbeLiaSelectionEntity>

    /**
     * Emits again each time the table changes.
     */
    @Query("SELECT * FROM holiday_configuration_current_selection ")
    fun observeCurrentSelection(): Flowable<JalbeLiaSelectionEntity>

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCurrentSelection(jalbeLiaSelectionEntity: JalbeLiaSelectionEntity)

    @Query("DELETE FROM holiday_configuration_current_selection")
    fun deleteCurrentSelection()
}
