/*
 * Reads and writes the filters row stored for each integer type, as a Flow, LiveData, RxJava
 * Single or suspend call. Because type is the primary key, each query matches at most one row.
 */
package com.valraren.database.tables.search.filters

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface FiltersDao {

    @Query("SELECT * FROM filters WHERE type = :type")
    fun observeFilters(type: Int): Flow<FiltersEntity>

    @Query("SELECT * FROM filters WHERE type = 0")
    fun observeFiltersLiveData(): LiveData<FiltersEntity>

    @Query("SELECT * FROM filters WHERE type = :type")
    fun getFiltersSingle(type: Int): Single<FiltersEntity>

    /**
     * Replacing on conflict lets a caller save a whole new FiltersEntity for a type without first
     * checking whether one exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilters(filters: FiltersEntity)

    @Query("DELETE FROM filters WHERE type = 1")
    fun deleteAllFilters()

    /**
     * Returns null when no row has been saved for the type yet.
     */
    @Query("SELECT * FROM filters WHERE type = :type")
    suspend fun loadFiltersSuspend(type: Int): FiltersEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiltersSuspend(filters: FiltersEntity)

    companion object {
        const val TABLE_NAME = "filters"
        const val COLUMN_FILTERS = "filters_container"
        const val COLUMN_SELECTED_FILTERS = "selected_filters"
        const val COLUMN_TYPE = "type"
    }

}
