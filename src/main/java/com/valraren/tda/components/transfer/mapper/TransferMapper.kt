/*
 * Converts transfer leg data between three shapes: stored TransferInfoEntity rows,
 * TransferInfoResponse network payloads and the TransferLegDetails domain model. Both stored and
 * network data flow inward to the domain model, and toEntities turns domain models back into rows
 * for saving, so a typical path is network, then domain, then entity, then domain again. Enums are
 * written to entities as their name strings and read back by exact name match. Both inward mappers
 * share toRoutes for route stops, while toEntities rebuilds TransferRouteNetwork objects inline.
 * Live tracking is filled only from network responses: toEntities passes none and toLegDetails
 * sets it to null, so it does not survive a storage round trip.
 */
package com.valraren.tda.components.transfer.mapper

import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.network.models.response.transfer.TransferRouteNetwork
import com.valraren.network.models.response.transfer.TransferTypeNetwork
import com.valraren.network.models.response.transfer.VehicleTypeNetwork
import com.valraren.tda.components.transfer.models.LiveTracking
import com.valraren.tda.components.transfer.models.LiveTrackingStatus
import com.valraren.tda.components.transfer.models.TransferLegDetails
import com.valraren.tda.components.transfer.models.TransferRoute
import com.valraren.tda.components.transfer.models.TransferType
import com.valraren.tda.components.transfer.models.VehicleType
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoEntity

/**
 * Stateless singleton; each function builds new lists of new objects from its input and keeps
 * nothing between calls.
 */
object TransferMapper {

    /**
     * Converts the provided [TransferInfoEntity] list into list of [TransferLegDetails]
     * domain models.
     * @param response List of the stored [TransferInfoEntity] to be mapped.
     *
     * @return List of the domain model [TransferLegDetails] to be used internally.
     */
    fun toLegDetails(response: List<TransferInfoEntity>): List<TransferLegDetails> {
        // The mapping keeps list order, and legIndex is copied from the stored row rather than
        // taken from list position. An empty list yields an empty list.
        return response.map { details ->
            TransferLegDetails(
                hotelDescription = details.hotelDescription,
                supplierId = details.supplierId,
                externalId = details.externalId,
                receptiveId = details.receptiveId,
                bookingId = details.bookingId,
                legIndex = details.legIndex,
                leadPaxLastName = details.leadPaxLastName,
                sourceMarketGroup = details.sourceMarketGroup,
                totalPax = details.totalPax,
                transferType = TransferType.ARRIVAL.run {
                    // Only a stored string exactly equal to the ARRIVAL enum name gives ARRIVAL.
                    // Any other value, including a different case such as "arrival", becomes
                    // DEPARTURE.
                    if (details.transferType == name) this else TransferType.DEPARTURE
                },
                vehicleType = VehicleType.PRIVATE.run {
                    // The first takeIf yields PRIVATE only when the stored string equals
                    // "PRIVATE". Otherwise the elvis tries SHARED the same way, and if that also
                    // fails the result is null. For example, "SHARED" fails the first check and
                    // then matches SHARED, while "Shared" or a null column gives null. Because
                    // toEntities writes vehicleType?.name, values it saved read back unchanged.
                    details.vehicleType.takeIf { it == name }?.let { this }
                        ?: VehicleType.SHARED.takeIf { it.name == details.vehicleType }
                },
                plateNumber = details.plateNumber,
                pickupDate = details.pickupDate,
                pickupTime = details.pickupTime,
                pickupDescription = details.pickupDescription,
                cmdHotelId = details.cmdHotelId,
                busSign = details.busSign,
                pickupPointMapUrl = details.pickupPointMapUrl,
                flightNumber = details.flightNumber,
                flightDate = details.flightDate,
                flightTime = details.flightTime,
                airportId = details.airportId,
                airportDescription = details.airportDescription,
                transferRoute = toRoutes(details.transferRoute),
                liveTracking = null,
                duration = details.duration,
                isTransferSupported = details.isTransferSupported
            )
        }
    }

    /**
     * Maps each route stop field for field and keeps stop order. A null list returns null rather
     * than an empty list, so callers can still tell a missing route from an empty one. Both inward
     * mappers use this function.
     */
    fun toRoutes(routes: List<TransferRouteNetwork>?): List<TransferRoute>? {
        return routes?.map { route ->
            TransferRoute(
                pickupOrder = route.pickupOrder,
                pickupDescription = route.pickupDescription,
                pickupDate = route.pickupDate,
                pickupTime = route.pickupTime,
                pickupLatitude = route.pickupLatitude,
                pickupLongitude = route.pickupLongitude,
                isPickupStop = route.isPickupStop
            )
        }
    }

    /**
     * Converts the provided [TransferInfoResponse] list into list of [TransferLegDetails]
     * domain models.
     * @param response List of the network responses [TransferInfoResponse] to be mapped.
     *
     * @return List of the domain model [TransferLegDetails] to be used internally.
     */
    fun fromNetworkResponses(response: List<TransferInfoResponse>): List<TransferLegDetails> {
        // legIndex is the position in the response list and not a value read from the response.
        // The first response becomes leg 0 and the third becomes leg 2, so reordering the input
        // renumbers the legs.
        return response.mapIndexed { index, details ->
            TransferLegDetails(
                hotelDescription = details.hotelDescription,
                supplierId = details.supplierId,
                externalId = details.externalId,
                receptiveId = details.receptiveId,
                bookingId = details.bookingId,
                legIndex = index,
                leadPaxLastName = details.leadPaxLastName,
                sourceMarketGroup = details.sourceMarketGroup,
                totalPax = details.totalPax,
                transferType = when (details.transferType) {
                    // Only the network ARRIVAL value gives ARRIVAL; every other case of the when
                    // falls to DEPARTURE. This matches the fallback toLegDetails uses for stored
                    // strings.
                    TransferTypeNetwork.ARRIVAL -> TransferType.ARRIVAL
                    else -> TransferType.DEPARTURE
                },
                vehicleType = when (details.vehicleType) {
                    // Only PRIVATE and SHARED have domain equivalents, so any other network
                    // vehicle type leaves vehicleType null.
                    VehicleTypeNetwork.PRIVATE -> VehicleType.PRIVATE
                    VehicleTypeNetwork.SHARED -> VehicleType.SHARED
                    else -> null
                },
                plateNumber = details.plateNumber,
                pickupDate = details.pickupDate,
                pickupTime = details.pickupTime,
                pickupDescription = details.pickupDescription,
                cmdHotelId = details.cmdHotelId,
                busSign = details.busSign,
                pickupPointMapUrl = details.pickupPointMapUrl,
                flightNumber = details.flightNumber,
                flightDate = details.flightDate,
                flightTime = details.flightTime,
                airportId = details.airportId,
                airportDescription = details.airportDescription,
                transferRoute = toRoutes(details.transferRoute),
                duration = details.duration,
                liveTracking = details.liveTracking?.let {
                    // This runs only when the response carries a liveTracking block. routeId comes
                    // from the outer response, not from that block, and the raw status is passed
                    // through LiveTrackingStatus.from.
                    LiveTracking(
                        isAvailable = it.isAvailable,
                        routeId = details.routeId,
                        status = LiveTrackingStatus.from(it.status),
                        startDateTime = it.startDateTime,
                        endDateTime = it.endDateTime
                    )
                },
                isTransferSupported = details.isTransferSupported
            )
        }
    }

    /**
     * Converts the provided [TransferLegDetails] list into list of [TransferInfoEntity]
     * to be stored in DB
     * @param response List of the domain model [TransferLegDetails] to be mapped.
     *
     * @return List of the [TransferInfoEntity] to be stored.
     */
    fun toEntities(response: List<TransferLegDetails>): List<TransferInfoEntity> {
        // transferType and vehicleType are stored as enum names so that toLegDetails can match
        // them back by name, and a null vehicleType is stored as null. Routes are turned back into
        // TransferRouteNetwork, the type toRoutes reads, so stops round-trip field for field.
        // liveTracking and routeId are not passed here.
        return response.map { transferLegDetails ->
            TransferInfoEntity(
                bookingId = transferLegDetails.bookingId,
                legIndex = transferLegDetails.legIndex,
                transferType = transferLegDetails.transferType.name,
                airportDescription = transferLegDetails.airportDescription,
                hotelDescription = transferLegDetails.hotelDescription,
                busSign = transferLegDetails.busSign,
                pickupDate = transferLegDetails.pickupDate,
                pickupDescription = transferLegDetails.pickupDescription,
                plateNumber = transferLegDetails.plateNumber,
                totalPax = transferLegDetails.totalPax,
                transferRoute = transferLegDetails.transferRoute?.map { route ->
                    TransferRouteNetwork(
                        pickupOrder = route.pickupOrder,
                        pickupDescription = route.pickupDescription,
                        pickupDate = route.pickupDate,
                        pickupTime = route.pickupTime,
                        pickupLatitude = route.pickupLatitude,
                        pickupLongitude = route.pickupLongitude,
                        isPickupStop = route.isPickupStop
                    )
                },
                vehicleType = transferLegDetails.vehicleType?.name,
                sourceMarketGroup = transferLegDetails.sourceMarketGroup,
                receptiveId = transferLegDetails.receptiveId,
                flightNumber = transferLegDetails.flightNumber,
                leadPaxLastName = transferLegDetails.leadPaxLastName,
                flightDate = transferLegDetails.flightDate,
                cmdHotelId = transferLegDetails.cmdHotelId,
                airportId = transferLegDetails.airportId,
                flightTime = transferLegDetails.flightTime,
                pickupTime = transferLegDetails.pickupTime,
                pickupPointMapUrl = transferLegDetails.pickupPointMapUrl,
                supplierId = transferLegDetails.supplierId,
                externalId = transferLegDetails.externalId,
                duration = transferLegDetails.duration,
                isTransferSupported = transferLegDetails.isTransferSupported
            )
        }
    }
}
