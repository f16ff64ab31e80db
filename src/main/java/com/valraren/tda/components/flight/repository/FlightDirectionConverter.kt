/*
 * Converts flight direction data, either from the network or from stored FlightDetailsEntity rows,
 * into the app's FlightDirection model, acting as an Rx Function whose input form is selected by
 * type. Network data goes through the repository's flightDirectionMapper.mapDirections. For stored
 * entities, the legs with their check-in state, the CTAs, the passenger section and the in-flight
 * section are mapped one at a time. The input must match the type, or the cast throws
 * ClassCastException.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.network.models.response.flight.FlightDirectionList
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsEntity
import flight.mapping.FlightLegMapper
import io.reactivex.functions.Function
import java.util.ArrayList

class FlightDirectionConverter(
    val testRepository: FlightRepositoryImpl,
    val type: Int
) : Function<Any, Any> {

    // Types 0 and 2 map network responses, type 1 one stored entity, any other type a list of stored entities
    override fun apply(destination: Any): Any {
        when (type) {
            // Type 0 unwraps the whole FlightDirectionList response and maps every direction in
            // it.
            0 -> return testRepository.flightDirectionMapper.mapDirections((destination as FlightDirectionList).flightDirections)
            1 -> {
                val mapper = testRepository.flightDirectionMapper
                val myDestination = destination as FlightDetailsEntity
                // A missing check-in state matches no CheckInState, so the legs get a null state.
                val legs = mapper.mapLegs(
                    legs = myDestination.flightLegs,
                    checkIns = myDestination.checkInStatus,
                    stateName = myDestination.checkInState.orEmpty()
                )
                val ctas = mapper.mapCtas(myDestination.ctas)
                val passengersSection = mapper.mapPassengersSection(myDestination.passengersSection)
                // The call runs inside with(mapper), so the mapper is in scope as the receiver for
                // this extension call on the entity.
                val duringYourFlight = with(mapper) { myDestination.mapDuringYourFlight() }
                return FlightDirection(
                    id = myDestination.serviceId,
                    title = myDestination.title,
                    headerDisclaimer = myDestination.headerDisclaimer,
                    flightLegs = legs,
                    passengersSection = passengersSection,
                    ctas = ctas,
                    disclaimers = myDestination.disclaimers,
                    duringYourFlight = duringYourFlight
                )
            }
            // Type 2 wraps a single details-response direction in a one-item list, so
            // mapDirections still gets a list; for example, one input yields a list of size one.
            2 -> return testRepository.flightDirectionMapper.mapDirections(listOf(destination as com.valraren.network.models.response.flight.details.FlightDirection))
            else -> {
                // Each entity becomes one FlightDirection, in the same order; an empty list
                // returns an empty list.
                val destinationsItems = destination as List<FlightDetailsEntity>
                val directions = ArrayList<FlightDirection>()
                for (myDestination in destinationsItems) {
                    // Same steps as type 1, but called on FlightLegMapper directly; the
                    // repository's flightDirectionMapper field holds that same object.
                    val legs = FlightLegMapper.mapLegs(
                        legs = myDestination.flightLegs,
                        checkIns = myDestination.checkInStatus,
                        stateName = myDestination.checkInState.orEmpty()
                    )
                    val ctas = FlightLegMapper.mapCtas(myDestination.ctas)
                    val passengersSection = FlightLegMapper.mapPassengersSection(myDestination.passengersSection)
                    val duringYourFlight = with(FlightLegMapper) { myDestination.mapDuringYourFlight() }
                    val direction = FlightDirection(
                        id = myDestination.serviceId,
                        title = myDestination.title,
                        headerDisclaimer = myDestination.headerDisclaimer,
                        flightLegs = legs,
                        passengersSection = passengersSection,
                        ctas = ctas,
                        disclaimers = myDestination.disclaimers,
                        duringYourFlight = duringYourFlight
                    )
                    directions.add(direction)
                }
                return directions
            }
        }
    }
}
