package app.search.pax2

import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction
/** Mode 0 maps the stored form to a [PaxModel]; any other mode persists the form. */
class PaxMappingFunction(val paxRepository: PaxRepositoryImpl, val mode: Int) :
    Function<FlightSearchLatestFormEntity, Any> {

    /**
     * Returns a PaxModel only in mode 0, otherwise what CompletableFromAction builds, so callers cast the result to
     * their mode's type.
     */
    override fun apply(entity: FlightSearchLatestFormEntity): Any {
        if (mode != 0) {
            return CompletableFromAction { paxRepository.dataSource.formDao.upsertSearch(entity) }
        } else {
            // A null passenger list becomes empty, so PaxModel never receives null.
            return PaxModel(entity.passengerList ?: emptyList(), entity.defaultConfigurations.flightToConfiguration())
        }
    }
}
