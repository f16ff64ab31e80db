/*
 * Implements the holiday search form API over the stored form, its config, the season selector
 * preference and a flexible dates store, with every step run as an RxJava stream. Field lists come
 * from a live combination of these sources. Option picks read the stored form once, rebuild one
 * option list with OptionSelectMapper and pass it to ZendeRaFormHandler. Reset and getTitle end in
 * a completion or a single link. Handler instances are created on each call, each with a numeric
 * selector.
 */
package search.holiday.form

import app.search.seasons.SeasonSelectorRepository
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import app.telnenia.ZendeRaFormRepository as FlexibleDatesRepository
import bradeno.RecentSearchStore
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import app.search.holiday.SeasonSelectorWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import search.holiday.mapping.ZendeRaFormMapper
import telnenia.ZendeRaCombiner

class ZendeRaFormRepositoryImpl(
    internal val holidayRepository: ZendeRaFormRepository,
    private val configRepository: ZendeRaRepository,
    internal val formRepository: RecentSearchStore,
    internal val resultsRepository: ZendeRaResultsRepository,
    private val preferenceStore: SeasonSelectorRepository,
    private val flagStore: FlexibleDatesRepository
    ,
    internal val formMapper: ZendeRaFormMapper,
    private val stringProvider: StringProvider,
    internal val zendeRaAnalytics: ZendeRaAnalytics
) : ZendeRaFormApi {

    /**
     * The combined stream is subscribed only after the insert action completes, and a failed
     * config fetch or insert ends the flowable with an error before it emits anything.
     */
    override fun getFields(): Flowable<List<ZendeRaFormFieldModel>> {
        return configRepository
            .fetchFormConfig()
            .map { config -> formMapper.toSearchFormEntity(config) }
            .flatMapCompletable { inputs ->
                Completable.fromAction { holidayRepository.formDao.insertDefaultCurrentFormIfEmpty(inputs) }
            }
            .andThen(
                Flowable.combineLatest(
                    holidayRepository.observeFormData(),
                    configRepository.formDao
                        .getZendeRaFormConfigFlowable(configRepository.countryProvider.getCountryCode()),
                    preferenceStore.dao
                        .observeListByConfig(stringProvider.getString(R.string.module_config_name_holiday_search))
                        .map { configs -> SeasonSelectorWrapper(configs.firstOrNull()) }
                        .onErrorReturn { SeasonSelectorWrapper(null) },
                    ZendeRaFormHandler(this, 4)
                        as Function3<ZendeRaFormEntity, ZendeRaFormConfigEntity, SeasonSelectorWrapper, List<ZendeRaFormFieldModel>>
                )
            )
    }

    /**
     * Reads the form once and selects index in the flexibility list (ELASTIC_DATES). The result
     * goes to two separate handler instances with selector 0: accept runs as a side effect, then
     * apply supplies the Completable that ends the call. Picking the option that is already
     * selected passes them an empty list.
     */
    override fun updateChildren(index: Int): Completable {
        return holidayRepository
            .fetchFormData()
            .map(OptionSelectMapper(index, this, ELASTIC_DATES))
            .doOnSuccess { options -> ZendeRaFormHandler(this, 0).accept(options) }
            .flatMapCompletable { options -> ZendeRaFormHandler(this, 0).apply(options) as Completable }
    }

    /**
     * Follows the same flow as updateChildren, but on the duration list and with selector 1.
     */
    override fun updateAdults(index: Int): Completable {
        return holidayRepository
            .fetchFormData()
            .map(OptionSelectMapper(index, this, DURATION))
            .doOnSuccess { options -> ZendeRaFormHandler(this, 1).accept(options) }
            .flatMapCompletable { options -> ZendeRaFormHandler(this, 1).apply(options) as Completable }
    }

    override fun setFlexibleDates(isFlexible: Boolean): Completable =
        flagStore.loadZendeRaFormConfig(isFlexible)

    /**
     * Replaces the stored inputs with defaults from freshly fetched config, then clears recent
     * search. The clear-search event is logged only when both steps complete.
     */
    override fun reset(): Completable {
        // The clear call runs when the write chain is assembled, but the Completable it returns is
        // subscribed only after the write completes.
        return configRepository
            .fetchFormConfig()
            .map { config -> formMapper.toSearchFormEntity(config) }
            .flatMapCompletable { inputs ->
                holidayRepository.formDao.addZendeRaFormDataCompletable(inputs)
                    .andThen(formRepository.clearRecentSearchOnPopularOptionClicked())
            }
            .doOnComplete { ZendeRaFormHandler(this, 9).accept(null) }
    }

    /**
     * All three sources must succeed. The stored form, its config and the season flag build the
     * search request; the submit is tracked, the search runs and records the recent search. The
     * result is the response's link, which opens the results on the web, or "" for the results in
     * the app.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTitle(): Single<String> = Single.zip(
        holidayRepository.fetchFormData(),
        configRepository.fetchFormConfig(),
        preferenceStore.fetchConfig(stringProvider.getString(R.string.module_config_name_holiday_search)),
        ZendeRaFormHandler(this, 5) as Function3<ZendeRaFormEntity, ZendeRaFormConfigEntity, SeasonSelectorWrapper, Any>
    )
        .doOnSuccess { request -> ZendeRaFormHandler(this, 5).accept(request, null) }
        .flatMap(ZendeRaFormHandler(this, 7) as Function<Any, Single<Any>>)
        .map(ZendeRaCombiner.responseLinkOrEmpty) as Single<String>

    /**
     * NONE_SELECTED equals the -1 that indexOfFirst returns when no element matches.
     * OptionSelectMapper reads the duration list for any type other than ELASTIC_DATES.
     */
    internal companion object {
        const val ELASTIC_DATES = 0
        const val DURATION = 1
        const val NONE_SELECTED = -1
    }

}
