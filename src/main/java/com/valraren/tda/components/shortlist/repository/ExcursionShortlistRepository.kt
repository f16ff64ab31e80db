/*
 * Keeps the excursion shortlist in the local DAO and exposes it as shortlist items. Two read paths
 * turn stored entities into models through remoteSource.toShortlistItems. The first is an Rx
 * Flowable that passes through ShortlistMappingFunction, and the second is a coroutine Flow that
 * passes through a private Flow and collector pair. Removal goes straight to deleteByIds. Adding
 * first suspends to resolve the location, then inserts the entity with a timestamp.
 */
package com.valraren.tda.components.shortlist.repository

import appcontext.TimeProvider
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.utils.ExcursionSuggestionSource
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import telnenia.ZendeRaCombiner
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.await
import shortlist.mapper.ShortlistExcursionMapper

/**
 * Shortlist Excursion repository. This repository is responsible for call location provider to get the correct
 * location based on the user input, and for reading and updating the local db through [dao]
 */
class ExcursionShortlistRepository(
    internal val dao: ShortlistExcursionDao,
    internal val locationProvider: ExcursionSuggestionSource,
    val remoteSource: ShortlistExcursionMapper,
    private val timeProvider: TimeProvider
) : ShortlistRepository {

    /**
     * Backpressure is handled by buffering, so slow consumers see every emission. An error from
     * the DAO ends the stream with the value from emptyListOnError instead of an error signal.
     */
    override fun observeShortlistItems(): Flowable<List<ShortlistItemModel>> =
        dao.getAll().onBackpressureBuffer()
            .onErrorReturn(ZendeRaCombiner.emptyListOnError as Function<Throwable, List<ShortlistExcursionEntity>>)
            .map(ShortlistMappingFunction(
                1,
                this
            ))

    /**
     * distinctUntilChanged drops a list equal to the one emitted just before it, so an unchanged
     * table produces no repeated mapping.
     */
    fun getShortlistItemsStatusUpdatedByDateFlow(): Flow<List<ShortlistItemModel>> {
        return ExcursionShortlistFlow(dao.observeAll().distinctUntilChanged(), this)
    }

    /**
     * The single id is wrapped in a one-element array so that both removal methods go through the
     * same DAO call.
     */
    override fun removeShortlistItem(itemId: Long): Completable {
        return dao.deleteByIds(longArrayOf(itemId))
    }

    override fun removeShortlistItems(itemId: LongArray): Completable {
        return dao.deleteByIds(itemId)
    }

    /**
     * Adapts the entity Flow by collecting it with a collector that maps each list and re-emits it
     * downstream, all on the caller's coroutine.
     */
    private class ExcursionShortlistFlow(
        private val shortlistItems: Flow<List<ShortlistExcursionEntity>>,
        private val repo: ExcursionShortlistRepository
    ) : Flow<List<ShortlistItemModel.ExcursionShortlist>> {
        override suspend fun collect(collector: FlowCollector<List<ShortlistItemModel.ExcursionShortlist>>) {
            shortlistItems.collect(ExcursionShortlistFlowCollector(collector, repo))
        }

        private class ExcursionShortlistFlowCollector<T>(
            private val collector: FlowCollector<List<ShortlistItemModel.ExcursionShortlist>>,
            private val repo: ExcursionShortlistRepository
        ) : FlowCollector<T> {
            /**
             * Each emitted value is cast to an entity list. Because of type erasure, only the List
             * type itself is checked at this point.
             */
            override suspend fun emit(value: T) {
                val action = value as List<ShortlistExcursionEntity>
                val model = repo.remoteSource.toShortlistItems(action)
                collector.emit(model)
            }
        }
    }

    /**
     * Based on the user input the excursion data is added to shortlist DB
     * @param input  Excursion data with the user selected data
     */
    suspend fun addExcursionShortlist(input: ShortlistExcursionEntity) {
        // await suspends until the location source responds. If that source fails, the exception
        // is thrown here and nothing is inserted.
        val location = locationProvider.getSuggestions(input.location).await()
        // The timestamp is the wall-clock time in milliseconds, taken after the location lookup
        // has completed.
        val timestamp = System.currentTimeMillis()
        val excursionEntityWithTimestamp = input.withLocationAndTimestamp(location, timestamp)

        dao.insertSuspend(excursionEntityWithTimestamp)
    }
}
