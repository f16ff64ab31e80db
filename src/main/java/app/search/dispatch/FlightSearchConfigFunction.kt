/*
 * Chooses by an int between two steps. Type 0 wraps a saved form entity in a Completable that runs
 * DispatchRunnable with the mappers, the entity and 25. Any other type maps a configuration
 * response through responseMapper.
 */
package app.search.dispatch

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction
/**
 * Turns a saved search form into a completable, or maps a configuration response,
 * depending on [type].
 */
class FlightSearchConfigFunction(
    private val mappers: FlightSearchMappers,
    private val type: Int
) : Function<Any, Any> {

    override fun apply(obj: Any): Any {
        return when (type) {
            0 -> {
                obj as FlightSearchLatestFormEntity
                // Nothing runs until the completable is subscribed, and each subscription runs the
                // action again.
                CompletableFromAction(DispatchRunnable(mappers, obj, 25))
            }
            else -> mappers.responseMapper.map(obj as FlightSearchConfigurationResponse)
        }
    }
}
