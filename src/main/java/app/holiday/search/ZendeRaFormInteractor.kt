package app.holiday.search

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao
import formtype.HolidayFormTypeResolver
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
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
    private val defaultFormType: HolidayFormTypeResolver,
    internal val analytics: ZendeRaAnalytics,
    private val stringProvider: StringProvider
) : ZendeRaFormApi {

    /**
     * Refreshes the EDIT_SEARCH form data first, then builds the title from the form data, the
     * config from results and the holiday-search module labels. A failed result folds to an empty
     * string, so the title is "" rather than an error.
     */
    override fun getTitle(): Single<String> {
        return searchRepository
            .refreshFormData(HolidayFormType.EDIT_SEARCH)
            .andThen(
                Single.zip(
                    searchRepository.fetchFormData().k { formData ->
                        resultsRepository.storeResultFormData(formData)
                    },
                    configProvider.fetchFormConfigFromResults(),
                    labelProvider.fetchConfig(stringProvider.getString(R.string.module_config_name_holiday_search)),
                    { formData, initialSearch, labels ->
                        formTypeProvider.responseLinkOrEmpty(formData, initialSearch, labels)
                    }
                ).o { result ->
                    result.fold(onSuccess = { it }, onFailure = { "" })
                }.s { label -> label }
            )
    }

    /**
     * Reads the SEARCH form data row once and saves it through the repository. The field list
     * combines the form data stream, the stored SEARCH row and the results config, all mapped by
     * formTypeProvider.
     */
    override fun getFields(): Flowable<List<ZendeRaFormFieldModel>> {
        val repository = searchRepository
        val dao: ZendeRaFormAndSearchesDao = repository.formDao
        val type = HolidayFormType.SEARCH
        val zendeRaFormDataSingle = dao.getZendeRaFormDataSingle(type)
        val completable: Completable = SingleFlatMapCompletable(zendeRaFormDataSingle) { formData ->
            repository.saveFormData(formData)
        }
        val formDataFlowable = ZendeRaFormRepository.formDataFlowable(searchRepository)
        val formRepository = searchRepository
        return completable.andThen(
            Flowable.combineLatest(
                formDataFlowable,
                formRepository.formDao.getZendeRaFormDataFlowable(type ?: formRepository.formType),
                configProvider.fetchFormConfigFromResults().toFlowable(),
                { formData, searchFormData, formConfig ->
                    formTypeProvider.map(formData, searchFormData, formConfig)
                }
            )
        )
    }

    /**
     * adults is passed on as given; no bounds are applied here. The updated form data is stored in
     * the results repository.
     */
    override fun updateAdults(adults: Int): Completable {
        return searchRepository.fetchFormData().s { formData ->
            formTypeProvider.updateAdults(formData, adults)
        }.p { formData ->
            resultsRepository.storeResultFormData(formData)
        }
    }

    override fun updateChildren(children: Int): Completable = searchRepository.fetchFormData().s { formData ->
        formTypeProvider.updateChildren(formData, children)
    }.p { formData ->
        resultsRepository.storeResultFormData(formData)
    }

    override fun setFlexibleDates(flexible: Boolean): Completable = CompletableEmpty.INSTANCE

    override fun reset(): Completable = CompletableEmpty.INSTANCE
}
