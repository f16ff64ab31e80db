package com.valraren.database.tables.search.filters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Dao to store / load filters
 */
@Dao
public interface FiltersDao {

    /**
     * Insert filters.
     *
     * @param filters the filters to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFilters(@NonNull FiltersEntity filters);

    /**
     * Clear filters of type 1 from database.
     */
    @Query("DELETE FROM filters WHERE type = 1")
    void deleteAllFilters();

    /**
     * Load filters for specific type.
     *
     * @param type the filters type
     *
     * @return the filters; fails with EmptyResultSetException if none exist
     */
    @Query("SELECT * FROM filters WHERE type = :type")
    Single<FiltersEntity> getFiltersSingle(int type);

    /**
     * Observe filters changes.
     *
     * @param type the filters type
     *
     * @return Flow to observe changes
     */
    @Query("SELECT * FROM filters WHERE type = :type")
    Flow<FiltersEntity> observeFilters(int type);

    /**
     * Observe filters changes.
     *
     * @return LiveData to observe changes
     */
    @Query("SELECT * FROM filters WHERE type = 0")
    LiveData<FiltersEntity> observeFiltersLiveData();

    /**
     * Loader for filters entity.
     *
     * @param type the filters type
     *
     * @param continuation the coroutine continuation
     *
     * @return filters entity or null if not exists
     */
    @Nullable
    @Query("SELECT * FROM filters WHERE type = :type")
    Object loadFiltersSuspend(int type, @NonNull Continuation<? super FiltersEntity> continuation);

    /**
     * Suspend coroutine method for inserting filters.
     *
     * @param filter the filters to insert
     *
     * @param continuation the coroutine continuation
     *
     * @return {@link Unit#INSTANCE} once inserted
     */
    @Nullable
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertFiltersSuspend(@NonNull FiltersEntity filter, @NonNull Continuation<? super Unit> continuation);
}
