/*
 * Reads, rewrites and clears the stored excursion search form and turns it into search requests.
 * getSearchForm feeds getSearchRequest and saveQuery, while getSearchFormLiveData passes each
 * observed row through clearPastDates before observers see it. Stored-location searches read
 * coordinates from locationDao, and getLocation asks the location store for them. Writes are
 * wrapped in Completable.fromAction, so they run only when subscribed.
 */
package app.excursion.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.excursions.list.ExcursionDao
import com.valraren.database.tables.search.filters.FiltersDao
import com.valraren.tda.R
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import com.valraren.tda.components.search.excursion.models.ExcursionSearchFormShortlistUiModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.data.storage.provider.tables.location.LocationDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.utils.date.DateUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.valraren.tda.landetec.location.Coordinates
import locationdata.ExcursionSearchFormStore as LocationSearchStore
import java.util.Date

class ExcursionSearchFormInteractorImpl(
    internal val locationRepository: LocationSearchStore,
    internal val searchFormDao: ExcursionSearchDao,
    internal val locationDao: LocationDao,
    private val dateService: DateUtils,
    private val excursionResultsDao: ExcursionDao,
    private val filtersDao: FiltersDao,
    private val shortlistRepository: ExcursionShortlistRepository,
    private val stringProvider: StringProvider,
) : ExcursionSearchFormStore {

    /**
     * Whatever loadAll emits, or null if it fails, goes through ChecklistDispatchFunction with
     * mode 4 and is cast to the form entity, so a load error is replaced by the value derived from
     * null rather than passed on.
     */
    override fun getSearchForm(): Single<ExcursionSearchFormEntity> {
        val toForm = ChecklistDispatchFunction(this, 4)
        return searchFormDao.loadAll()
            .map { toForm.apply(it) as ExcursionSearchFormEntity }
            .onErrorReturn { toForm.apply(null) as ExcursionSearchFormEntity }
    }

    override fun getSearchRequest(): Single<SearchRequestData> {
        // Each id-based type copies the form's placeId into the one id field for that type and
        // keeps both dates; for example, a VENUE form with placeId v1 gives venueId v1 while
        // cityId, excursionId and countryId stay null.
        val searchRequest = SingleFlatMap(getSearchForm()) { form: ExcursionSearchFormEntity ->
            when (form.type) {
                DestinationType.CITY -> Single.just(SearchRequestData(
                    type = form.type,
                    cityId = form.placeId,
                    fromDate = form.dateFrom,
                    toDate = form.dateTo,
                ))

                DestinationType.VENUE -> Single.just(SearchRequestData(
                    type = form.type,
                    venueId = form.placeId,
                    fromDate = form.dateFrom,
                    toDate = form.dateTo,
                ))

                DestinationType.EXCURSION -> Single.just(SearchRequestData(
                    type = form.type,
                    excursionId = form.placeId,
                    fromDate = form.dateFrom,
                    toDate = form.dateTo,
                ))

                DestinationType.COUNTRY -> Single.just(SearchRequestData(
                    type = form.type,
                    countryId = form.placeId,
                    fromDate = form.dateFrom,
                    toDate = form.dateTo,
                ))

                // Both location-based types send the stored location's coordinates instead of an
                // id.
                DestinationType.CURRENT_LOCATION,
                DestinationType.HOLIDAY_DESTINATION_LOCATION -> locationDao.findAll().map { location ->
                    SearchRequestData(
                        type = form.type,
                        coordinates = Coordinates(location.latitude, location.longitude),
                        fromDate = form.dateFrom,
                        toDate = form.dateTo,
                    )
                }

                // Campaign, category, free-text and landing-page searches are built by
                // SearchRequestMapper.
                DestinationType.CAMPAIGN,
                DestinationType.CATEGORY,
                DestinationType.TEXT,
                DestinationType.LANDING_PAGE ->
                    SearchRequestMapper(this, 0).apply(form) as Single<SearchRequestData>

                // A form without a type still carries its dates, so the request has dates but no
                // destination criteria.
                null -> Single.just(SearchRequestData(
                    fromDate = form.dateFrom,
                    toDate = form.dateTo,
                ))
            }
        }
        // Any error from loading the form, reading the stored location or the SearchRequestMapper
        // branch becomes an all-null request, so callers never see an error but lose the dates in
        // that case.
        return SingleResumeNext(searchRequest) { Single.just(SearchRequestData()) }
    }

    override fun saveQuery(query: String): Completable {
        // A write happens only when the stored form already has a non-null title; otherwise the
        // filtered Maybe is empty and the Completable completes without writing.
        return getSearchForm()
            .filter { form -> form.title != null }
            .flatMapCompletable { entity ->
                Completable.fromAction {
                    // The copy keeps every other field of the stored form and replaces just the
                    // title.
                    searchFormDao.insertForm(entity.copy(title = query))
                }
            }
    }

    /**
     * Emits a model each time observeCount emits: a count of 3 gives the filled heart and the
     * label followed by (3), while 0 gives the empty heart and the bare label.
     */
    override fun getShortlist(): Flow<ExcursionSearchFormShortlistUiModel> {
        return shortlistRepository.dao
            .observeCount().map { count ->
                when {
                    count > 0 -> ExcursionSearchFormShortlistUiModel(
                        R.drawable.ic_heart_filled,
                        stringProvider.getString(R.string.shortlist_my_saved_holidays) + " ($count)",
                    )

                    else -> ExcursionSearchFormShortlistUiModel(
                        R.drawable.ic_heart_empty,
                        stringProvider.getString(R.string.shortlist_my_saved_holidays),
                    )
                }
            }
    }

    /**
     * Returns the form unchanged unless its end date fails the date checks; then the dates are dropped and
     * every field after them falls back to its default.
     */
    fun clearPastDates(entity: ExcursionSearchFormEntity): ExcursionSearchFormEntity {
        // A null end date keeps the form; a date for which isToday is false also keeps it, and for
        // a date that is today isSameOrAfter decides.
        val proceed = entity.dateTo == null || entity.dateTo!!.run {
            !dateService.isToday(this) || dateService.isSameOrAfter(referenceDate = this)
        }
        // The rebuilt form takes the first four components by position, so reordering the entity's
        // constructor properties changes which values survive.
        return entity.takeIf { proceed } ?: ExcursionSearchFormEntity(
            entity.component1(),
            entity.component2(),
            entity.component3(),
            entity.component4(),
            null,
            null,
        )
    }

    override fun getLocation(isEnabled: Boolean): Single<Coordinates> =
        locationRepository.getLocation(isEnabled).map { Coordinates(it.latitude, it.longitude) }

    override fun saveDates(fromDate: Date?, toDate: Date?): Completable {
        return Completable.fromAction {
            // Both dates are written as given, nulls included.
            searchFormDao.upsertDates(
                dateFrom = fromDate,
                dateTo = toDate,
            )
        }
    }

    override fun getSearchFormLiveData(): LiveData<ExcursionSearchFormEntity> {
        // Transformations.map runs this on the main thread for each database emission; a missing
        // row becomes a default entity, so observers never receive null.
        return Transformations.map(searchFormDao.observeAll()) { form ->
            form?.let(::clearPastDates) ?: ExcursionSearchFormEntity()
        }
    }

    override fun clearSearchForm(): Completable {
        // The three steps run in order inside one action; if one throws, the later ones are
        // skipped and the Completable reports the error.
        return Completable.fromAction {
            locationRepository.clearLocation()

            excursionResultsDao.deleteAllExcursions()

            locationRepository.saveAutoCompleteData(
                selectedLocation = "",
                selectedLocationSubLocation = "",
                selectedHotel = "",
            )
        }
    }
}
