/*
 * Reads and writes filter rows keyed by an integer type through one dao, exposing them as a Flow,
 * a LiveData, an RxJava Single and Completables, and a suspend call. The Completable writes are
 * lazy: no dao work runs until a caller subscribes.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.tables.search.filters.FiltersDao
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.excursions.repository.FiltersErrorMapper
import com.valraren.tda.landetec.extensions.DispatchRunnable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import kotlinx.coroutines.flow.catch

class FiltersRepositoryImpl(
    val dao: FiltersDao
) : FiltersRepository {

    override fun observeFilters(type: Int) = dao
        .observeFilters(type)
        .catch { emit(FiltersEntity(type = type)) }

    override fun getFiltersLiveData(): LiveData<FiltersEntity?> {
        return Transformations.map(dao.observeFiltersLiveData(), SearchFilterDefaultMapper())
    }

    override fun getFilters(type: Int): Single<FiltersEntity> {
        return dao.getFiltersSingle(type).onErrorReturn(FiltersErrorMapper(type))
    }

    override suspend fun deleteFilters(type: Int) {
        // A failed load is ignored and nothing is written back.
        kotlin.runCatching {
            dao.loadFiltersSuspend(type)
        }.getOrNull()?.let {
            // The loaded row is replaced by a default row for the requested type.
            dao.insertFilters(filters = FiltersEntity(type = type))
        }
    }

    override fun saveFilter(filtersEntity: FiltersEntity): Completable {
        // Completable.fromAction runs the action on each subscription and completes when it
        // returns, or errors if it throws.
        return Completable.fromAction(DispatchRunnable(this, filtersEntity, 12))
    }

    override fun clearFilters(): Completable {
        // Only type 0 is read; the consumer then inserts a copy of that row with type 0.
        val single = dao.getFiltersSingle(0)
        return io.reactivex.internal.operators.completable.CompletableFromSingle(
            SingleResumeNext(
                io.reactivex.internal.operators.single.SingleDoOnSuccess(single, FilterResultConsumer(this)),
                DestinationFunctionDispatcher.categorySubCategoriesMapper
                    as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<FiltersEntity>>
            )
        )
    }

    override fun saveFilters(
        type: Int,
        db: FiltersDb,
        items: List<String>
    ): Completable {
        // Arguments reach SaveFiltersAction in a different order from this method's parameters.
        return io.reactivex.internal.operators.completable.CompletableFromAction(SaveFiltersAction(this, db, items, type))
    }
}
