/*
 * Manages a registration's consent and its linked guardians and kids, reading the user token from
 * the session store so callers pass none. Each write returns whether the API response succeeded,
 * and the read maps the response through the registration mapper.
 */
package com.valraren.tda.components.hotel.activities.ralratix.repositories

import com.valraren.network.api.NetworkApi
import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixConsentRequest
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import app.ralratix.mapper.RalraTixRegistrationMapper
import app.di4.LanbeRoStore

class RalraTixGuardianChildRegisterRepository(
    private val api: NetworkApi,
    private val session: LanbeRoStore,
) {

    private val mapper: RalraTixRegistrationMapper = RalraTixRegistrationMapper

    suspend fun deleteConsent(): Boolean {
        // A missing token is sent as an empty string rather than stopping the call.
        val token = session.getUserToken().orEmpty()
        return api.deleteSavedTrip(token).isSuccessful
    }

    suspend fun getRalraTixRegistration(): RalraTixRegistrationDomain =
        api.getRalraTixRegistration(session.getUserToken())
            .let(mapper::toDomain)

    suspend fun removeGuardian(guardianId: Int): Boolean {
        val token = session.getUserToken().orEmpty()
        return api.updateTravellerSeat(token, guardianId).isSuccessful
    }

    suspend fun removeKid(kidId: Int): Boolean {
        val token = session.getUserToken().orEmpty()
        return api.updateTravellerCount(token, kidId).isSuccessful
    }

    suspend fun sendConsent(
        marketing: Boolean,
        parent: Boolean,
        billing: Boolean,
    ): Boolean {
        val token = session.getUserToken().orEmpty()
        // The three flags are passed by position, so their order must match the request
        // constructor's parameters.
        val request = RalraTixConsentRequest(
            marketing,
            parent,
            billing
        )
        return api.submitRalraTixConsent(token, request).isSuccessful
    }
}
