/*
 * Wraps one call on the mapper's repository as an RxJava Function, picking the call by the step
 * fixed at construction. The input is cast to the type that call needs, so input of the wrong type
 * for the step throws ClassCastException when applied.
 */
package app.branerix.flights

import com.valraren.network.models.request.jalbelia.flight.ChangeFlightsRequest
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import io.reactivex.functions.Function

// step 0 changes the flights, step 1 saves the configuration, any other step reloads for the departure date
class ConfigStepFunction(
    private val mapper: FlightOptionsMapper,
    private val step: Int
) : Function<Any, Any>
{
    override fun apply(t: Any): Any
    {
        return when (step)
        {
            0 -> mapper.repository.changeFlights(t as ChangeFlightsRequest)
            1 -> mapper.repository.saveConfiguration(t as ConfigurationPackage)
            else ->
            {
                val entity = t as JalbeLiaSelectionEntity

                // Only the departure ISO date of the entity's current configuration package is
                // passed on.
                mapper.repository.requestWithIds(
                    entity.currentConfiguration.packageInfo.departureIsoDate
                )
            }
        }
    }
}
