/*
 * Groups what boarding-pass operations need: the network API, the boarding-pass and check-in DAOs,
 * the flight-details DAO, and a mapper fixed to BoardingPassMapperImpl. The flightDetailsDao
 * default reads TdaApplication.roomDatabase when the repository is constructed.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.database.tables.boardingpass.BoardingPassDao
import com.valraren.network.api.NetworkApi
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao

class BoardingPassRepository(
    internal val api: NetworkApi,
    internal val boardingPassDao: BoardingPassDao,
    private val flightCheckInDao: FlightCheckInDao,
    internal val flightDetailsDao: FlightDetailsDao = TdaApplication.roomDatabase.flightDetailsDao(),
) {
    internal val mapper: BoardingPassMapper = BoardingPassMapperImpl
}
