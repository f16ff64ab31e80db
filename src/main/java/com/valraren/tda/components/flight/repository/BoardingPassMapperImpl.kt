/*
 * Converts boarding-pass data between the stored BoardingPassEntity and the network
 * BoardingPassResponse. toResponse uses the summary stored on the entity when it has a flight
 * list. Otherwise it rebuilds flights from the flight check-in payload and merges in the entity's
 * stored passes. toEntity copies a response field by field and always fills the summary with a
 * flight list, so an entity it produces later takes the first path in toResponse. On the way out,
 * many missing strings become empty strings and missing flags become false.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.database.models.boardinpass.Content
import com.valraren.database.models.boardinpass.FlightCheckInBoardingPass
import com.valraren.database.models.boardinpass.FlightCheckInFlight
import com.valraren.database.models.boardinpass.FlightCheckInFlightDetail
import com.valraren.database.models.boardinpass.FlightCheckInPassenger
import com.valraren.database.models.boardinpass.FlightCheckInSummary
import com.valraren.database.tables.boardingpass.BoardingPassEntity
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.boardingpass.Content as NetworkContent
import com.valraren.network.models.response.flightcheckin.FlightCheckInBoardingPass as NetworkFlightCheckInBoardingPass
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight as NetworkFlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlightDetail as NetworkFlightCheckInFlightDetail
import com.valraren.network.models.response.flightcheckin.FlightCheckInPassenger as NetworkFlightCheckInPassenger
import com.valraren.network.models.response.flightcheckin.FlightCheckInSummary as NetworkFlightCheckInSummary
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity
import convert.orZero

/**
 * Holds no state, so the single instance is shared wherever this mapper is used.
 */
internal object BoardingPassMapperImpl : BoardingPassMapper {

    override fun toResponse(
        entity: BoardingPassEntity,
        flightCheckInEntity: FlightCheckInEntity,
    ): BoardingPassResponse {

        // bookingRef falls back to an empty string. The when below yields the flight list, and its
        // trailing ?: emptyList() only matters on the fallback path, because the first branch
        // always returns a list.
        return BoardingPassResponse(
            bookingRef = entity.bookingReference ?: "",
            flightCheckInSummary = NetworkFlightCheckInSummary(
                flights = when {
                    // First path: the entity's own summary has a flight list, and the !!
                    // assertions on the next line rely on this check. On this path a null
                    // boardingPasses on a stored flight stays null, while null content becomes an
                    // empty list.
                    entity.flightCheckInSummary != null && entity.flightCheckInSummary?.flights != null -> {
                        entity.flightCheckInSummary!!.flights!!.map { flight ->
                            NetworkFlightCheckInFlight(
                                departure = NetworkFlightCheckInFlightDetail(
                                    flight.departure?.airportCode,
                                    flight.departure?.airportName,
                                    flight.departure?.dateTime
                                ),
                                arrival = NetworkFlightCheckInFlightDetail(
                                    flight.arrival?.airportCode,
                                    flight.arrival?.airportName,
                                    flight.arrival?.dateTime
                                ),
                                flightNumber = flight.flightNumber ?: "",
                                operatingCarrier = flight.operatingCarrier,
                                boardingPasses = flight.boardingPasses?.map { pi ->
                                    NetworkFlightCheckInBoardingPass(
                                        id = pi.id ?: "",
                                        status = pi.status,
                                        seqNo = pi.seqNo.orZero(),
                                        seat = pi.seat ?: "",
                                        passenger = NetworkFlightCheckInPassenger(
                                            paxNo = pi.passenger?.paxNo,
                                            firstName = pi.passenger?.firstName,
                                            lastName = pi.passenger?.lastName
                                        ),
                                        content = pi.content?.map { c ->
                                            NetworkContent(
                                                c.type ?: "",
                                                c.contentType ?: "",
                                                c.data ?: ""
                                            )
                                        } ?: emptyList(),
                                        availableTypes = pi.availableTypes
                                    )
                                }
                            )
                        }
                    }

                    else -> {
                        // Fallback path: flights come from the check-in payload. If the payload or
                        // its summary is null, let does not run and the flights become an empty
                        // list. pdfAvailable and documentRequired still read only the entity's
                        // summary, so they are false whenever that summary is null.
                        flightCheckInEntity.flightCheckInPayload?.flightCheckInSummary?.let {
                            // Every payload flight receives the entity's full list of stored
                            // passes, and operatingCarrier and availableTypes are left to the
                            // constructor defaults. For example, two payload flights and three
                            // stored passes give two flights with three passes each. A null
                            // flightBoardingPasses gives null passes on every flight.
                            it.flights.map { flight ->
                                NetworkFlightCheckInFlight(
                                    departure = NetworkFlightCheckInFlightDetail(
                                        flight.departure.airportCode,
                                        flight.departure.airportName,
                                        flight.departure.dateTime
                                    ),
                                    arrival = NetworkFlightCheckInFlightDetail(
                                        flight.arrival.airportCode,
                                        flight.arrival.airportName,
                                        flight.arrival.dateTime
                                    ),
                                    flightNumber = flight.flightNumber,
                                    boardingPasses = entity.flightBoardingPasses?.map { bp ->
                                        val status =
                                            flight.boardingPasses?.firstOrNull { it.id == bp.id }
                                        // status, seqNo and seat come from the payload pass on
                                        // this flight with the same id; if ids repeat, the first
                                        // match wins. With no match, status is null and seat is
                                        // empty. passenger and content always come from the stored
                                        // pass.
                                        NetworkFlightCheckInBoardingPass(
                                            id = bp.id ?: "",
                                            status = status?.status,
                                            seqNo = status?.seqNo.orZero(),
                                            seat = status?.seat ?: "",
                                            passenger = NetworkFlightCheckInPassenger(
                                                paxNo = bp.passenger?.paxNo,
                                                firstName = bp.passenger?.firstName,
                                                lastName = bp.passenger?.lastName
                                            ),
                                            content = bp.content.map { c ->
                                                NetworkContent(
                                                    c.type ?: "",
                                                    c.contentType ?: "",
                                                    c.data ?: ""
                                                )
                                            },
                                        )
                                    })
                            }
                        }
                    }
                } ?: emptyList(),
                pdfAvailable = entity.flightCheckInSummary?.pdfAvailable ?: false,
                documentRequired = entity.flightCheckInSummary?.documentRequired ?: false
            )
        )
    }

    /**
     * Copies the response without fallbacks: a null boardingPasses stays null and strings are
     * passed through as they are. The entity's separate flightBoardingPasses is left to its
     * default, so toResponse reads an entity built here only through its summary.
     */
    override fun toEntity(response: BoardingPassResponse): BoardingPassEntity {
        return BoardingPassEntity(
            bookingReference = response.bookingRef,
            flightCheckInSummary = FlightCheckInSummary(
                flights = response.flightCheckInSummary.flights.map { flight ->
                    FlightCheckInFlight(
                        departure = FlightCheckInFlightDetail(
                            flight.departure.airportCode,
                            flight.departure.airportName,
                            flight.departure.dateTime
                        ),
                        arrival = FlightCheckInFlightDetail(
                            flight.arrival.airportCode,
                            flight.arrival.airportName,
                            flight.arrival.dateTime
                        ),
                        flightNumber = flight.flightNumber,
                        operatingCarrier = flight.operatingCarrier,
                        boardingPasses = flight.boardingPasses?.map { pi ->
                            FlightCheckInBoardingPass(
                                id = pi.id,
                                status = pi.status,
                                seqNo = pi.seqNo,
                                seat = pi.seat,
                                passenger = FlightCheckInPassenger(
                                    paxNo = pi.passenger.paxNo,
                                    firstName = pi.passenger.firstName,
                                    lastName = pi.passenger.lastName
                                ),
                                content = pi.content.map { c ->
                                    Content(
                                        c.type,
                                        c.contentType,
                                        c.data
                                    )
                                },
                                availableTypes = pi.availableTypes
                            )
                        }
                    )
                },
                pdfAvailable = response.flightCheckInSummary.pdfAvailable,
                documentRequired = response.flightCheckInSummary.documentRequired
            )
        )
    }
}
