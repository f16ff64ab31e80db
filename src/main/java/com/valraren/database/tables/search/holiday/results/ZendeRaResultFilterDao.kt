/*
 * Reads and stores filter rows tagged with a search request hash; an insert replaces any row with
 * the same _id.
 */
package com.valraren.database.tables.search.holiday.results

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ZendeRaResultFilterDao {

    /**
     * Returns every filter row for the hash, or an empty list when none is stored.
     */
    @Query(SELECT_HOLIDAY_SEARCH_RESULTS_FILTERS)
    fun getFilterResultsSingle(requestDataHashCode: Int): Single<List<ZendeRaResultFilterEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilterResult(filter: ZendeRaResultFilterEntity)

    companion object {
        const val TABLE_NAME = "holiday_search_result_filter"

        const val COLUMN_ID = "_id"
        const val COLUMN_FILTER = "filters"
        const val COLUMN_REQUEST_DATA_HASH = "request_data_hash"
        const val COLUMN_PAGED_REQUEST_DATA_HASH = "paged_request_data_hash"

        const val SELECT_HOLIDAY_SEARCH_RESULTS_FILTERS =
            "SELECT * FROM $TABLE_NAME  WHERE $COLUMN_REQUEST_DATA_HASH LIKE :requestDataHashCode"
    }
}
