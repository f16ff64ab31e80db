/*
 * Holds the network API, flight details DAO and session storage for flight data. It also exposes
 * the LegInfoConverter and FlightLegMapper objects, and FlightDirectionConverter reaches the
 * latter through flightDirectionMapper.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import app.session2.SessionStorage
import flight.mapping.FlightLegMapper
import flight.mapping.LegInfoConverter

class FlightRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: FlightDetailsDao,
    val countryProvider: SessionStorage
) {

    val instance: LegInfoConverter = LegInfoConverter
    val flightDirectionMapper: FlightLegMapper = FlightLegMapper
}
