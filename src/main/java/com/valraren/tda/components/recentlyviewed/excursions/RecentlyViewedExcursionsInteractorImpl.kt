/*
 * Stores and reads recently viewed excursions through ExcursionRepository. Reading returns the
 * stored list and, when past entries exist, rewrites storage with only the upcoming ones. Saving
 * turns the excursion's location into a string through the suggestion source and gets a search
 * form, loaded from the DAO only when loadDetails is true. It then stores a timestamped entity.
 * The suspend path does this step by step on the IO dispatcher, while the RxJava path hands the
 * steps to helper function objects.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import app.dispatch5.DispatcherProvider
import app.settings.LambdaAdapter
import com.valraren.tda.components.utils.ExcursionSuggestionSource
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2
import highlights3.RxStepDispatcher
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeToSingle
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import notification.NotificationFunctions

class RecentlyViewedExcursionsInteractorImpl(
    private val recentlyViewedRepository: ExcursionRepository,
    private val locationProvider: ExcursionSuggestionSource,
    private val excursionSearchFormDao: ExcursionSearchDao,
    private val coroutineScope: DispatcherProvider
) : RecentlyViewedExcursionsInteractor {

    internal val clock: DateUtils = DateUtils2

    override fun getRecentlyViewed(): Single<List<RecentlyViewedExcursionEntity>> {
        // doAfterSuccess runs only after the downstream map has delivered its list, so the caller
        // gets the list before storage is rewritten.
        val firstFiveRecentlyViewed = recentlyViewedRepository
            .getAll()
            .map(LambdaAdapter(this, 2))
            // Past excursions (the pair's first list) are dropped from storage; the upcoming ones are kept.
            .doAfterSuccess { split ->
                val (past, upcoming) = split as Pair<*, *>
                // With 2 past and 4 upcoming entries, storage is cleared and the 4 are saved back;
                // with 0 past entries, nothing is written.
                if ((past as List<*>).isNotEmpty()) {
                    recentlyViewedRepository.clear()
                    @Suppress("UNCHECKED_CAST")
                    recentlyViewedRepository.saveAll(upcoming as List<RecentlyViewedExcursionEntity>)
                }
            }
            .map(NotificationFunctions.firstFiveItems as Function<Any, List<RecentlyViewedExcursionEntity>>)
        return firstFiveRecentlyViewed
    }

    override fun saveViewedExcursion(
        excursion: RecentlyViewedExcursionDto,
        loadDetails: Boolean
    ): Completable {
        // getSuggestions is called when this method runs, and the later steps chain on the Single
        // it returns.
        val location = locationProvider.getSuggestions(excursion.location)
        // Each location string goes to a function object built with this interactor and
        // loadDetails, which yields the search form Single.
        val withSearchForm = SingleFlatMap(
            location,
            app.dispatch6.EnabledModeDispatcher(this, loadDetails, 6) as Function<String, SingleSource<ExcursionSearchFormEntity>>
        )
        // A second function object, given the excursion, turns the search form into the returned
        // Completable; these operators do nothing until that Completable is subscribed.
        return SingleFlatMapCompletable(withSearchForm, RxStepDispatcher(this, excursion, 25) as Function<ExcursionSearchFormEntity, CompletableSource>)
    }

    override suspend fun saveViewedExcursionSuspend(
        excursion: RecentlyViewedExcursionDto,
        loadDetails: Boolean
    ) {
        // The awaits run in order, so a failed suggestion lookup throws before any search form is
        // loaded, and nothing is inserted.
        withContext(coroutineScope.ioDispatcher()) {
            val location = locationProvider
                .getSuggestions(excursion.location)
                .await()
            val searchForm = loadExcursionDetails(loadDetails).await()
            insertViewedExcursion(excursion, location, searchForm.bookingReservationCode)
        }
    }

    fun loadExcursionDetails(loadDetails: Boolean): Single<ExcursionSearchFormEntity> {
        val searchForm: Single<ExcursionSearchFormEntity> = if (loadDetails) {
            // The DAO value is kept only if ignoredFallback accepts it. A rejected value gives a
            // new default entity, and a loading error is replaced by the result of
            // errorToEmptyExcursion instead of failing.
            val filtered = MaybeFilterSingle(excursionSearchFormDao.loadAll(), NotificationFunctions.ignoredFallback)
            val withDefault = MaybeToSingle(filtered, ExcursionSearchFormEntity())
            SingleOnErrorReturn<ExcursionSearchFormEntity>(withDefault, NotificationFunctions.errorToEmptyExcursion as Function<Throwable, ExcursionSearchFormEntity>, null)
        } else {
            // By default we set default values
            Single.just(ExcursionSearchFormEntity())
        }
        return searchForm
    }

    fun insertViewedExcursion(
        excursion: RecentlyViewedExcursionDto,
        location: String,
        searchFormReservationCode: String?
    ) {
        // Null coordinates make both latitude and longitude null. The arguments are positional, so
        // they must follow the order of the entity constructor.
        val currentTimestamp = clock.currentTimeMillis()
        val latitude = excursion.coordinates?.latitude
        val longitude = excursion.coordinates?.longitude
        recentlyViewedRepository.save(
            RecentlyViewedExcursionEntity(
                excursion.excursionId,
                currentTimestamp,
                excursion.title,
                excursion.hotelId,
                excursion.hotelName,
                excursion.fromDate,
                excursion.toDate,
                excursion.cityId,
                excursion.venueId,
                latitude,
                longitude,
                excursion.reservationCode,
                excursion.imageUrl,
                location,
                searchFormReservationCode,
            )
        )
    }

    override fun getByExcursionId(id: String): Single<RecentlyViewedExcursionEntity?> =
        recentlyViewedRepository.findById(id) as Single<RecentlyViewedExcursionEntity?>

    companion object
}
