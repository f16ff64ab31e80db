/*
 * Reads and writes the stored holiday search form through the form DAO, using the repository's
 * formType for most lookups and updates. refreshFormData reads the form of a given type, writes a
 * copy as the SEARCH form and clears stored results. saveFormWithConfig builds a request from the
 * form and its configuration and fetches the response through ZendeRaResponseRepository. It writes
 * the form only after that fetch succeeds. The option updates serialize lists to JSON before
 * passing them to the DAO.
 */
package ixritor

import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider

class ZendeRaFormRepository(
    val responseRepository: ZendeRaResponseRepository,
    val formDao: ZendeRaFormAndSearchesDao,
    val resultDao: ZendeRaResultDao,
    val formUtils: ZendeRaRequestMapper,
    val flexibleMapper: FlexibleOptionTypeProvider,
    val durationMapper: DurationOptionTypeProvider,
    val formType: HolidayFormType
) {

    fun observeFormData(): Flowable<ZendeRaFormEntity> =
        formDao.getZendeRaFormDataFlowable(formType)

    fun getFormData(): Single<ZendeRaFormEntity> =
        formDao.getZendeRaFormDataSingle(formType)

    /**
     * Runs the same DAO query as getFormData.
     */
    fun fetchFormData(): Single<ZendeRaFormEntity> =
        formDao.getZendeRaFormDataSingle(formType)

    // Stores the form of the given type as the search form
    fun refreshFormData(formType: HolidayFormType): Completable =
        formDao.getZendeRaFormDataSingle(formType)
            .flatMapCompletable {
                // The copy is written with type SEARCH; if the read fails, nothing is written and
                // results are not cleared.
                formDao.addZendeRaFormDataCompletable(it.copy(formType = HolidayFormType.SEARCH))
            }.doOnComplete {
                // Results are deleted only after the write completes, so a failed write leaves
                // them in place.
                resultDao.deleteAll()
            }

    fun saveFormWithConfig(
        zendeRaFormEntity: ZendeRaFormEntity,
        zendeRaFormConfigEntity: ZendeRaFormConfigEntity
    ): Completable {
        // The cleared departure date affects only the request. The entity stored below still
        // keeps its date.
        val updatedZendeRaFormEntity = zendeRaFormEntity.copy(departureDate = null)
        // The request comes from the date-less copy, while the original entity is the one saved
        // below.
        val updatedRequest = formUtils.buildRequestFromFormEntity(
            formConfigEntity = zendeRaFormConfigEntity,
            formEntity = updatedZendeRaFormEntity
        )
        // The response itself is discarded: the fetch only gates the save, and a fetch error fails
        // the Completable without writing the form.
        return Single.just(updatedRequest)
            .flatMap {
                responseRepository.fetchSearchResponse(it)
            }.flatMapCompletable {
                formDao.addZendeRaFormDataCompletable(zendeRaFormEntity)
            }
    }

    fun updateFlexibleOptions(flexibleOptions: List<FlexibleOption>): Completable {
        // If toJson yields null, orEmpty below hands the DAO an empty string instead.
        val flexibleOptionsJson = flexibleMapper.toJson(flexibleOptions)
        return formDao.updateZendeRaFormFlexibleOptions(
            formType = formType,
            flexibleOptions = flexibleOptionsJson.orEmpty()
        )
    }

    /**
     * Follows the same serialize-then-update pattern as updateFlexibleOptions, for the duration
     * column of the form of formType.
     */
    fun updateDuration(durationOptions: List<DurationOption>): Completable {
        val durationOptionsJson = durationMapper.toJson(durationOptions)
        return formDao.updateZendeRaFormDuration(
            formType = formType,
            durations = durationOptionsJson.orEmpty()
        )
    }

}
