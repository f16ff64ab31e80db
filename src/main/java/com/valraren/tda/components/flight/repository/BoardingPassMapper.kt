/*
 * Declares the two-way conversion between a stored boarding-pass entity and the network response.
 * Building the response also reads the flight check-in entity as a second data source.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.database.tables.boardingpass.BoardingPassEntity
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity

interface BoardingPassMapper {
    fun toResponse(
        boardingPassEntity: BoardingPassEntity,
        flightCheckInEntity: FlightCheckInEntity,
    ): BoardingPassResponse

    fun toEntity(response: BoardingPassResponse): BoardingPassEntity
}
