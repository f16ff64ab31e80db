/*
 * Writes the outcome of a check-in request into the flight details table for one booking. On
 * success it turns each network direction's legs, items and optional call-to-action into storage
 * models, then saves them with the DISPLAY state. On failure it sets the ERROR state on each
 * listed service. The element type of the list depends on type: directions for 0 and stored
 * entities for any other value.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.network.models.response.common.cta.Cta
import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.network.models.response.flight.checkin.FlightLeg
import com.valraren.network.models.response.flight.checkin.FlightLegItem
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInItem
import java.util.ArrayList
import tasks.Task

class CheckInSaveTask(
    val destinations: List<Any>,
    val testRepository: CheckInRepositoryImpl,
    val bookingId: String,
    val type: Int
) : Task {

    // Type 0 stores the fetched check-in data, any other type marks the directions as failed
    override fun run() {
        when (type) {
            // The list casts are unchecked because of erasure, so a wrong element type fails only
            // inside the loop, as a ClassCastException.
            0 -> saveSucceededCheckIn(bookingId, destinations as List<FlightDirection>)
            else -> saveFailedCheckIn(bookingId, destinations as List<FlightDetailsEntity>)
        }
    }

    private fun saveSucceededCheckIn(
        bookingId: String,
        destinations: List<FlightDirection>
    ) {
        for (destination in destinations) {
            val flightLegs = destination.flightLegs
            // One CheckInEntity is built per leg and collected per direction, so each direction
            // needs a single DAO update.
            val flightLegs1: MutableList<CheckInEntity> = ArrayList<CheckInEntity>()
            for (flightLeg: FlightLeg in flightLegs) {
                val flightNumber = flightLeg.flightNumber
                val items = flightLeg.items
                val collection: MutableList<CheckInItem> = ArrayList<CheckInItem>()
                for (flightLegItem: FlightLegItem in items) {
                    val text = flightLegItem.text
                    val icon = flightLegItem.icon
                    val cta: Cta? = flightLegItem.cta
                    // The network Cta is copied field by field into the storage Cta of the same
                    // name; items without one keep null.
                    var cta2: com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta? = null
                    if (cta != null) {
                        cta2 = com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta(
                            cta.title,
                            cta.target,
                            cta.style,
                            cta.params
                        )
                    }
                    val item2 = CheckInItem(
                        text,
                        icon,
                        cta2
                    )
                    collection.add(item2)
                }
                val flightLegEntity = CheckInEntity(flightNumber, collection)
                flightLegs1.add(flightLegEntity)
            }
            // Saves the direction's legs and the DISPLAY state together, keyed by booking and
            // direction id. A direction with no legs is saved with an empty list.
            testRepository.dao.updateCheckInStatusAndState(
                bookingId,
                destination.id,
                flightLegs1,
                CheckInState.DISPLAY.name
            )
        }
    }

    private fun saveFailedCheckIn(
        bookingId: String,
        services: List<FlightDetailsEntity>
    ) {
        for (service in services) {
            // One update per entity, keyed by its serviceId; an empty list writes nothing.
            testRepository.dao
                .updateCheckInStateForService(bookingId, service.serviceId, CheckInState.ERROR.name)
        }
    }
}
