package com.valraren.tda.components.flight.repository

import com.valraren.database.tables.boardingpass.BoardingPassDao
import com.valraren.network.api.NetworkApi
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao

/**
 * Reads boarding passes through the network API and the two DAOs.
 */
class BoardingPassRepository(
    internal val api: NetworkApi,
    internal val boardingPassDao: BoardingPassDao,
    private val flightCheckInDao: FlightCheckInDao,
) {
    /**
     * Fixed to the singleton mapper rather than passed in, so it cannot be swapped through the
     * constructor.
     */
    internal val mapper: BoardingPassMapper = BoardingPassMapperImpl
}
