/*
 * Bundles the API, flight details DAO and session storage for check-in work; CheckInSaveTask
 * writes its results through this dao.
 */
package com.valraren.tda.components.flight.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import app.session2.SessionStorage
import flight.mapping.FlightMappers

class CheckInRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: FlightDetailsDao,
    val countryProvider: SessionStorage
) {

    val mapper: FlightMappers = FlightMappers
}
