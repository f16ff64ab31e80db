/*
 * Room access to a single saved flight search form, always the row whose hash_id is -1. Reads come
 * either as LiveData, which re-emits as the table changes, or as a one-shot Single. upsertSearch
 * combines the lookup, an insert and an update inside one transaction.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single

@Dao
interface FlightSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearch(search: FlightSearchLatestFormEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSearch(search: FlightSearchLatestFormEntity)

    /**
     * Blocks the calling thread on the lookup, inserts only when no row exists yet, then updates
     * in either case, all inside one transaction.
     */
    @Transaction
    fun upsertSearch(search: FlightSearchLatestFormEntity) {
        // An empty result makes the Room Single fail, which means no row is stored yet
        val exists = getLatestSearchSingle().map { true }.onErrorReturnItem(false).blockingGet()
        if (!exists) {
            insertSearch(search)
        }
        // Also runs right after a fresh insert; it then rewrites the row just stored.
        updateSearch(search)
    }

    /**
     * The same fixed key as getLatestSearchSingle, so both read the one row that upserts maintain.
     */
    @Query("SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ")
    fun observeLatestSearch(): LiveData<FlightSearchLatestFormEntity>


    @Query("DELETE FROM flight_search_latest_form")
    fun deleteAllSearches()

    @Query("SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ")
    fun getLatestSearchSingle(): Single<FlightSearchLatestFormEntity>
}
