/*
 * Loads the booker registration fields with the caller's token and converts them to the domain
 * model, then saves filled-in values after the same mapper turns them into a request.
 */
package com.valraren.tda.components.hotel.activities.ralratix.repositories

import com.valraren.network.api.NetworkApi
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixFieldsDomain
import app.ralratix.mapper.RalraTixFieldsMapper

class RalraTixBookerRegisterRepository(
    private val api: NetworkApi,
) {
    private val mapper: RalraTixFieldsMapper = RalraTixFieldsMapper

    suspend fun getRalraTixBookerRegisterFields(
        token: String,
    ): RalraTixFieldsDomain =
        mapper.toDomain(api.getRalraTixFieldsForBooking(token))

    /**
     * Only the response's success flag is returned; no body is read.
     */
    suspend fun saveRalraTixBookerRegisterFields(
        token: String,
        values: Map<String, Any?>,
    ): Boolean =
        api.saveRalraTixFields(token, mapper.toRequest(values))
            .isSuccessful
}
