/*
 * Implements PaxRepository on top of a FlightSearchRepository. savePax loads the stored flight
 * search form, overlays the given pax model through PaxToFlightSearchMapper, then upserts it
 * through PaxMappingFunction in mode 1. fetchPax maps the same stored form to a PaxModel through
 * mode 0.
 */
package app.search.pax2

import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import flightsearch.repository.FlightSearchRepository
import app.scheduler.DefaultSchedulerProvider
import app.scheduler.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import pax.PaxRepository

class PaxRepositoryImpl(val dataSource: FlightSearchRepository) : PaxRepository {

    val scheduler: SchedulerProvider = DefaultSchedulerProvider()

    @Suppress("UNCHECKED_CAST")
    override fun savePax(model: PaxModel): Completable {
        return dataSource
            .loadSearchForm()
            .map(PaxToFlightSearchMapper(model))
            .flatMapCompletable(PaxMappingFunction(this, 1) as Function<FlightSearchLatestFormEntity, Completable>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchPax(): Single<PaxModel> =
        dataSource.loadSearchForm().map(PaxMappingFunction(this, 0)) as Single<PaxModel>
}
