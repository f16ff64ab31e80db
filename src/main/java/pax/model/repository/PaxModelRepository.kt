/*
 * Saves and loads the passenger model through RxJava by combining the search form with its config.
 * savePax fetches both, and PaxToFlightSearchMapper, built from the PaxModel, zips them into a
 * form-and-config pair that is then saved. fetchPax reads passengers and pax config from separate
 * sources and joins them with SearchFunctions.defaultPaxModel.
 */
package pax.model.repository

import com.valraren.tda.components.search.pax.model.PaxModel
import app.excursion.search.SearchFunctions
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import pax.PaxRepository
import app.search.pax2.PaxToFlightSearchMapper
import app.pricing.PricingConfig
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class PaxModelRepository(
    private val bookingsSource: ZendeRaFormRepository,
    private val paxSource: ZendeRaRepository,
    private val holidayRepository: PricingConfig
) : PaxRepository {


    override fun savePax(paxModel: PaxModel): io.reactivex.Completable {
        // An error from either fetch or the mapper fails the Completable before any save.
        return SingleFlatMapCompletable(
            Single.zip(
                bookingsSource.fetchFormData(),
                paxSource.fetchFormConfig(),
                PaxToFlightSearchMapper(paxModel)
            ),
            Function<Pair<ZendeRaFormEntity, ZendeRaFormConfigEntity>, CompletableSource> { (form, config) ->
                // The form now holding the new pax is saved together with its config.
                bookingsSource.saveFormWithConfig(form, config)
            }
        )
    }

    override fun fetchPax(): Single<PaxModel> {
        // Unlike savePax, config comes from holidayRepository.formatter and form data from
        // getFormData; zip fails if either source fails.
        return Single.zip(
            bookingsSource.getFormData().map(SearchFunctions.passengersOrEmpty),
            holidayRepository.formatter.fetchFormConfig().map(SearchFunctions.paxConfigFromForm),
            SearchFunctions.defaultPaxModel
        ).map { it as PaxModel }
    }
}
