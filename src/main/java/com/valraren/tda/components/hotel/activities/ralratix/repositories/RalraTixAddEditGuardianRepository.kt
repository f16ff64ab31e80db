/*
 * Fetches a guardian's form fields through the network API and maps them to the domain model, and
 * sends edited values back either as a new record or as an update by id.
 */
package com.valraren.tda.components.hotel.activities.ralratix.repositories

import com.valraren.network.api.NetworkApi
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixFieldsDomain
import app.ralratix.mapper.RalraTixFieldsMapper

class RalraTixAddEditGuardianRepository(
    private val api: NetworkApi,
) {
    private val mapper: RalraTixFieldsMapper = RalraTixFieldsMapper

    suspend fun getGuardian(
        token: String,
        guardianId: Int,
    ): RalraTixFieldsDomain =
        api.getRalraTixFields(token, guardianId).run(mapper::toDomain)

    suspend fun saveGuardian(
        token: String,
        values: Map<String, Any?>,
    ): Boolean =
        api.sendRalraTixFields(token, mapper.toRequest(values)).isSuccessful

    /**
     * Uses the same value-to-request mapping as saveGuardian and passes the id last; returns true
     * only when the response reports success.
     */
    suspend fun updateGuardian(
        token: String,
        id: Int,
        values: Map<String, Any?>,
    ): Boolean =
        api.updateRalraTixFields(token, mapper.toRequest(values), id).isSuccessful
}
