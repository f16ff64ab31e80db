/*
 * Implements ZendeRaFormApi for the interstitial holiday form by chaining repository calls in
 * RxJava, with each custom step supplied by a ZendeRaStep whose index selects its work. getFields
 * prepares and stores a default form before streaming field models, getTitle runs a search from
 * the stored form, and the pax updates rewrite stored options. The steps reach these public
 * dependencies through their owner reference.
 */
package app.holiday.search

import telnenia.ZendeRaCombiner
import search.holiday.form.ZendeRaFormApi
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.results.list.models.wrappers.ZendeRaInterstitialFormWrapper
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import velrovex.VelroVexMapper
import app.telnenia.ZendeRaFormRepository as ZendeRaTripsRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
@Suppress("TooManyFunctions")
class ZendeRaFormManager(
    val searchDataSource: ZendeRaFormRepository,
    val configDataSource: ZendeRaRepository,
    val resultsRepository: ZendeRaResultsRepository,
    val apiService: ZendeRaResponseRepository,
    val filtersRepository: FiltersRepository,
    val tripsRepository: ZendeRaTripsRepository,
    val formStorage: ZendeRaFormMapper,
    val formUtils: ZendeRaRequestMapper,
    val formMapper: VelroVexMapper,
    val interstitialFormWrapper: ZendeRaInterstitialFormWrapper,
    val analytics: ZendeRaAnalytics
) : ZendeRaFormApi {

    override fun getFields(): Flowable<List<ZendeRaFormFieldModel>> {
        // The same loader that setFlexibleDates calls, here fed the wrapper's trips value.
        val trips = tripsRepository.loadZendeRaFormConfig(interstitialFormWrapper.trips)
        val interstitialForm = configDataSource
            .fetchInterstitialForm(interstitialFormWrapper = interstitialFormWrapper)
        // Step 9 builds a request from the search configuration and fetches the default search
        // response.
        val searchConfig = SingleFlatMap(
            configDataSource.fetchSearchConfig(),
            ZendeRaStep(this, 9) as io.reactivex.functions.Function<ZendeRaConfigEntity, SingleSource<Any>>
        )
        // Both Singles must succeed; step 7 expects a Pair of the interstitial config and that
        // response.
        val formResponse = Single.zip(
            interstitialForm,
            searchConfig,
            ZendeRaCombiner.formResponsePairing
        )
        val defaultForm = SingleMap(formResponse, ZendeRaStep(this, 7))
        // Order: trips config first, then step 8 runs its deferred action on the default form, and
        // only then is combineLatest subscribed; it emits once both sources have emitted and again
        // on each stored form change.
        val fields = trips
            .andThen(SingleFlatMapCompletable(defaultForm, ZendeRaStep(this, 8) as io.reactivex.functions.Function<Any, CompletableSource>))
            .andThen(
                Flowable.combineLatest(
                    searchDataSource.observeFormData(),
                    configDataSource.fetchInterstitialForm(interstitialFormWrapper = interstitialFormWrapper).toFlowable(),
                    ZendeRaStep(this, 2)
                )
            )
        // distinctUntilChanged drops a field list equal to the one just before it.
        return fields.distinctUntilChanged() as Flowable<List<ZendeRaFormFieldModel>>
    }

    override fun getTitle(): Single<String> {
        // After the refresh, step 3 logs the submit event as the stored form is read, step 4
        // builds a (form, request) Pair, step 5 saves filters, step 6 searches, and responseLink
        // maps the result to the title string.
        return searchDataSource.refreshFormData(HolidayFormType.INTERSTITIAL).andThen(
            Single.zip(
                searchDataSource.fetchFormData().doOnEvent(
                    ZendeRaStep(this, 3)
                ),
                configDataSource.fetchInterstitialForm(interstitialFormWrapper = interstitialFormWrapper),
                ZendeRaStep(this, 4)
            ).flatMap(ZendeRaStep(this, 5) as io.reactivex.functions.Function<Any, SingleSource<Any>>)
                .flatMap(ZendeRaStep(this, 6) as io.reactivex.functions.Function<Any, SingleSource<Any>>)
                .map(ZendeRaCombiner.responseLink) as Single<String>
        )
    }

    /**
     * InterstitialOptionFilter maps the stored form to an option list; step 0 completes without
     * writing when that list is empty.
     */
    override fun updateAdults(value: Int): Completable = searchDataSource.fetchFormData()
        .map(InterstitialOptionFilter(value, this, 0))
        .flatMapCompletable(ZendeRaStep(this, 0) as io.reactivex.functions.Function<List<Any>, CompletableSource>)

    override fun updateChildren(value: Int): Completable = searchDataSource.fetchFormData()
        .map(InterstitialOptionFilter(value, this, 1))
        .flatMapCompletable(ZendeRaStep(this, 1) as io.reactivex.functions.Function<List<Any>, CompletableSource>)

    /**
     * Completes at once without touching any repository.
     */
    override fun reset(): Completable = CompletableEmpty.INSTANCE

    override fun setFlexibleDates(flexibleDates: Boolean): Completable {
        return tripsRepository.loadZendeRaFormConfig(flexibleDates)
    }
}
