/*
 * Converts stored flight-details models and network flight-direction responses into the
 * component-model flight types. Stored legs go through mapLegs, which uses mapLegInfo for
 * departure and arrival and adds check-in statuses matched by flight number. Network directions go
 * through mapDirections, which builds legs with mapNetworkLegInfo and also maps CTAs, passengers
 * and in-flight items. The object holds no state. Optional source parts stay null rather than
 * becoming empty lists. The extension functions are members of the object, so callers need its
 * scope, for example with(FlightLegMapper), to call them.
 */
package flight.mapping

import com.valraren.network.models.response.flight.details.FlightDirection as NetworkFlightDirection
import com.valraren.network.models.response.flight.details.FlightLegInfo as NetworkFlightLegInfo
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.model.inner.AirportDetails
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.components.flight.model.inner.CheckInStatus
import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.model.inner.DuringYourFlight
import com.valraren.tda.components.flight.model.inner.FlightLeg
import com.valraren.tda.components.flight.model.inner.FlightLegAdditionalInfo
import com.valraren.tda.components.flight.model.inner.FlightLegCarrier
import com.valraren.tda.components.flight.model.inner.FlightLegInfo
import com.valraren.tda.components.flight.model.inner.FlightLegInfoBanner
import com.valraren.tda.components.flight.model.inner.FlightLegStatus
import com.valraren.tda.components.flight.model.inner.FlightLegStatusCode
import com.valraren.tda.components.flight.model.inner.Geolocation
import com.valraren.tda.components.flight.model.inner.Passenger
import com.valraren.tda.components.flight.model.inner.PassengerItem
import com.valraren.tda.components.flight.model.inner.PassengersSection
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta as DetailsCta
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg as DetailsFlightLeg
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfo as DetailsFlightLegInfo
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection as DetailsPassengersSection

/**
 * Mapper for Flight Leg entities.
 */
object FlightLegMapper {

    /**
     * A null list gives null, not an empty list, and item order is kept. mapLegs and mapDirections
     * build their Cta values inline, so a change here does not reach them.
     */
    fun mapCtas(list: List<DetailsCta>?): List<Cta>? = list?.map {
        Cta(
            title = it.title,
            target = it.target,
            style = Cta.CtaStyles.fromName(it.style),
            params = it.params
        )
    }

    /**
     * Returns null when the entity has no in-flight items. The arguments are passed by position,
     * so their order must match the DuringYourFlight constructor.
     */
    fun FlightDetailsEntity.mapDuringYourFlight() = duringYourFlight?.map {
        DuringYourFlight(it.title, it.target, it.imageUrl, it.params)
    }

    /**
     * Times are copied unchanged. A Geolocation is created only when the stored airport has a
     * location; otherwise the field stays null.
     */
    fun DetailsFlightLegInfo.mapLegInfo() = FlightLegInfo(
        scheduledTime = scheduledTime,
        actualTime = actualTime,
        airportDetails = AirportDetails(
            code = airportDetails.code,
            name = airportDetails.name,
            location = airportDetails.location?.let { Geolocation(it.latitude, it.longitude) }
        )
    )

    /**
     * Produces one FlightLeg per input leg, in input order. The same check-in state, chosen by
     * name, is applied to every leg.
     */
    fun mapLegs(
        legs: List<DetailsFlightLeg>,
        checkIns: List<CheckInEntity>?,
        stateName: String
    ): List<FlightLeg> = legs.map { leg ->
        FlightLeg(
            leg.flightNumber,
            leg.title,
            leg.departure.mapLegInfo(),
            leg.arrival.mapLegInfo(),
            leg.status?.let { FlightLegStatus(
                code = FlightLegStatusCode.fromValue(it.code),
                text = it.text
            ) },
            leg.infoBanner?.let { FlightLegInfoBanner(it.title, it.text) },
            leg.carrier?.let { FlightLegCarrier(it.code, it.text, it.icon) },
            leg.additionalInfo?.map {
                // A null additionalInfo list stays null on the mapped leg.
                FlightLegAdditionalInfo(it.id, it.title, it.text)
            },
            checkIns?.let { entities ->
                // A missing check-in entry for this flight yields an empty status list
                (entities.find { it.flightNumber == leg.flightNumber }?.items ?: emptyList())
                    .map {
                        // Each check-in item becomes one status. Its optional CTA is mapped the
                        // same way as in mapCtas.
                        CheckInStatus(
                            text = it.text,
                            icon = it.icon,
                            cta = it.cta?.let { cta ->
                                Cta(
                                    title = cta.title,
                                    target = cta.target,
                                    style = Cta.CtaStyles.fromName(cta.style),
                                    params = cta.params
                                )
                            }
                        )
                    }
            },
            CheckInState.values().firstOrNull { it.name == stateName }
        )
    }

    /**
     * Maps each network direction in order. Legs here are built with eight positional arguments
     * instead of ten, so their check-in statuses and state take FlightLeg's default values.
     */
    fun mapDirections(responseList: List<NetworkFlightDirection>): List<FlightDirection> {
        return responseList.map { direction ->
            FlightDirection(
                id = direction.id,
                title = direction.title,
                headerDisclaimer = direction.headerDisclaimer,
                flightLegs = direction.flightLegs.map { leg ->
                    FlightLeg(
                        leg.flightNumber,
                        leg.title,
                        leg.departure.mapNetworkLegInfo(),
                        leg.arrival.mapNetworkLegInfo(),
                        leg.status?.let { FlightLegStatus(FlightLegStatusCode.fromValue(it.code), it.text) },
                        leg.infoBanner?.let { FlightLegInfoBanner(it.title, it.text) },
                        leg.carrier?.let { FlightLegCarrier(it.code, it.text, it.icon) },
                        leg.additionalInfo?.map {
                            // A missing additionalInfo list stays null.
                            FlightLegAdditionalInfo(it.id, it.title, it.text)
                        }
                    )
                },
                ctas = direction.ctas?.map {
                    // Named arguments are used, so argument order does not matter here, unlike the
                    // positional FlightLeg call.
                    Cta(
                        title = it.title,
                        target = it.target,
                        params = it.params,
                        style = Cta.CtaStyles.fromName(it.style)
                    )
                },
                disclaimers = direction.disclaimers,
                passengersSection = direction.passengersSection?.let { section ->
                    PassengersSection(
                        title = section.title,
                        passengers = section.passengers.map { passenger ->
                            Passenger(
                                name = passenger.name,
                                items = passenger.items.map { PassengerItem(it.title, it.text)
                                }
                            )
                        }
                    )
                },
                duringYourFlight = direction.duringYourFlight?.map {
                    // Null in-flight items stay null. The argument order matches the one used in
                    // mapDuringYourFlight.
                    DuringYourFlight(it.title, it.target, it.imageUrl, it.params)
                }
            )
        }
    }

    /**
     * A null section gives null. The passenger and item lists are mapped directly, so they must be
     * non-null in the source.
     */
    fun mapPassengersSection(section: DetailsPassengersSection?) = section?.let {
        PassengersSection(
            title = it.title,
            passengers = it.passengers.map { passenger ->
                Passenger(
                    name = passenger.name,
                    items = passenger.items.map { item ->
                        PassengerItem(title = item.title, text = item.text)
                    }
                )
            }
        )
    }

    /**
     * Does the same as mapLegInfo, but reads network leg info instead of stored leg info.
     */
    fun NetworkFlightLegInfo.mapNetworkLegInfo(): FlightLegInfo = FlightLegInfo(
        scheduledTime = scheduledTime,
        actualTime = actualTime,
        airportDetails = AirportDetails(
            code = airportDetails.code,
            name = airportDetails.name,
            location = airportDetails.location?.let { Geolocation(it.latitude, it.longitude) }
        )
    )

}
