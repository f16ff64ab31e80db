/*
 * Stores call-to-action rows and lets callers observe one row by its cta_id as LiveData.
 */
package com.valraren.database.tables.calltoaction

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class CallToActionDao {
    /**
     * Returns the row id of the inserted row; a row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(callToActionEntity: CallToActionEntity): Long

    @Query("SELECT * FROM call_to_action WHERE cta_id like :callToActionId")
    abstract fun getCallToAction(callToActionId: Long): LiveData<CallToActionEntity>
}
