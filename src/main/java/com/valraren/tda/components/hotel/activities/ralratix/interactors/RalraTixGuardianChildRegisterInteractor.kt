/*
 * Runs each registration-flow repository call on the IO dispatcher through withContext, so a
 * caller on the main thread suspends instead of blocking. Every method passes its arguments on
 * unchanged and returns whatever the repository returns. The class keeps no state between calls,
 * so the calls need no particular order.
 */
package com.valraren.tda.components.hotel.activities.ralratix.interactors

import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixGuardianChildRegisterRepository
import firebase.CertificateRepository
import kotlinx.coroutines.withContext

class RalraTixGuardianChildRegisterInteractor(
    private val ralraTixRepository: RalraTixGuardianChildRegisterRepository,
    internal val firebaseUtils: CertificateRepository,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * The result is nullable, so callers must handle a missing registration.
     */
    suspend fun getRalraTixRegistration(): RalraTixRegistrationDomain? {
        return withContext(dispatcherProvider.ioDispatcher()) {
            ralraTixRepository.getRalraTixRegistration()
        }
    }

    suspend fun removeKid(kidId: Int) = withContext(dispatcherProvider.ioDispatcher()) {
        ralraTixRepository.removeKid(kidId)
    }

    suspend fun removeGuardian(guardianId: Int) = withContext(dispatcherProvider.ioDispatcher()) {
        ralraTixRepository.removeGuardian(guardianId)
    }

    /**
     * The three flags are passed by position, so swapping address and email would still compile.
     */
    suspend fun sendConsent(isChecked: Boolean, address: Boolean, email: Boolean) = withContext(dispatcherProvider.ioDispatcher()) {
        ralraTixRepository.sendConsent(isChecked, address, email)
    }

    suspend fun deleteConsent() = withContext(dispatcherProvider.ioDispatcher()) {
        ralraTixRepository.deleteConsent()
    }
}
