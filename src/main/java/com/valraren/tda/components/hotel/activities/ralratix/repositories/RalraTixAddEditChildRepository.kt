/*
 * Loads and sends a booking's child fields through the network API, with the shared mapper turning
 * responses into domain objects and field maps into request bodies.
 */
package com.valraren.tda.components.hotel.activities.ralratix.repositories

import com.valraren.network.api.TuiNetworkApi
import app.ralratix.mapper.RalraTixFieldsMapper

class RalraTixAddEditChildRepository(private val api: TuiNetworkApi) {

    private val mapper: RalraTixFieldsMapper = RalraTixFieldsMapper

    suspend fun getChild(bookingId: String, childId: Int?) = mapper
        .toDomain(response = api.getRalraTixFieldsByAge(bookingId, childId?.toInt()))

    /**
     * Returns only the response's success flag; the body is not read.
     */
    suspend fun saveChild(bookingId: String, map: Map<String, Any>) = api
        .submitRalraTixFields(bookingId, mapper.toRequest(map)).isSuccessful

    suspend fun updateChild(bookingId: String, childId: Int, map: Map<String, Any>) = api
        .patchRalraTixFields(bookingId, mapper.toRequest(map), childId).isSuccessful

}
