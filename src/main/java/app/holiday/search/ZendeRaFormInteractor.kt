package app.holiday.search

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import telnenia.ZendeRaCombiner
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import bradeno.RecentSearchStore
import search.holiday.form.ZendeRaFormApi
import app.search.seasons.SeasonSelectorRepository

class ZendeRaFormInteractor(
    internal val searchRepository: ZendeRaFormRepository,
    private val configProvider: ZendeRaRepository,
    internal val resultsRepository: ZendeRaResultsRepository,
    internal val travellerRepository: RecentSearchStore,
    private val labelProvider: SeasonSelectorRepository,
    internal val formTypeProvider: ZendeRaFormMapper,
    private val defaultFormType: search.holiday.mapping.ZendeRaFormMapper,
    internal val analytics: ZendeRaAnalytics,
    private val stringProvider: StringProvider
) : ZendeRaFormApi {

    /**
     * Refreshes the EDIT_SEARCH form data first, then builds the search request from the form data,
     * the config from results and the holiday-search module labels, and runs the search; the title
     * is the link of the search response. A failed search folds to an empty string, so the title is
     * "" rather than an error.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTitle(): Single<String> {
        return searchRepository
            .refreshFormData(HolidayFormType.EDIT_SEARCH)
            .andThen(
                Single.zip(
                    searchRepository.fetchFormData().doOnEvent(ZendeRaResultsStep(this, 3)),
                    configProvider.fetchFormConfigFromResults(),
                    labelProvider.fetchConfig(stringProvider.getString(R.string.module_config_name_holiday_search)),
                    ZendeRaResultsStep(this, 3)
                ).flatMap(ZendeRaResultsStep(this, 3) as Function<Any, SingleSource<Any>>)
                    .map(ZendeRaCombiner.responseLinkOrEmpty)
                    .onErrorReturnItem("") as Single<String>
            )
    }

    /**
     * Reads the SEARCH form data row once and saves it as this repository's form. The field list
     * combines the form data stream, the stored SEARCH row and the results config, all mapped by
     * formTypeProvider.
     */
    override fun getFields(): Flowable<List<ZendeRaFormFieldModel>> {
        val repository = searchRepository
        val dao: ZendeRaFormAndSearchesDao = repository.formDao
        val type = HolidayFormType.SEARCH
        val zendeRaFormDataSingle = dao.getZendeRaFormDataSingle(type)
        val completable: Completable = SingleFlatMapCompletable(zendeRaFormDataSingle) { formData ->
            dao.addZendeRaFormDataCompletable(formData.copy(formType = repository.formType))
        }
        val formDataFlowable = searchRepository.observeFormData()
        val formRepository = searchRepository
        return completable.andThen(
            Flowable.combineLatest(
                formDataFlowable,
                formRepository.formDao.getZendeRaFormDataFlowable(type),
                configProvider.fetchFormConfigFromResults().toFlowable(),
                { formData, searchFormData, formConfig ->
                    formTypeProvider.buildFormFields(formData, searchFormData, formConfig)
                }
            )
        )
    }

    /**
     * Selects the duration option at [adults]; choosing the option already selected stores
     * nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateAdults(adults: Int): Completable {
        return searchRepository.fetchFormData()
            .map(SelectedOptionFilter(adults, this, 0))
            .flatMapCompletable(ZendeRaResultsStep(this, 0) as Function<Any, CompletableSource>)
    }

    /**
     * Selects the flexibility option at [children]; choosing the option already selected stores
     * nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateChildren(children: Int): Completable = searchRepository.fetchFormData()
        .map(SelectedOptionFilter(children, this, 1))
        .flatMapCompletable(ZendeRaResultsStep(this, 1) as Function<Any, CompletableSource>)

    override fun setFlexibleDates(flexible: Boolean): Completable = CompletableEmpty.INSTANCE

    override fun reset(): Completable = CompletableEmpty.INSTANCE
}
