/*
 * Registers a customer account by passing the registration parameters to the authentication
 * provider inside the operation wrapper, on the IO dispatcher supplied by that wrapper.
 */
package com.valraren.tda.components.auth.interactors

import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.params.RegistrationParams
import app.form.fields.FormFieldFactory
import kotlinx.coroutines.withContext

class CustomerAccountRegisterInteractor(
    internal val analyticsTracker: FormFieldFactory,
    private val authenticationService: AuthProvider,
    private val registrationScope: CustomerAccountAuthOperationWrapper
) {
    suspend fun register(registrationParams: RegistrationParams) {
        // The dispatcher comes from the wrapper rather than a separate provider, and register
        // suspends until the wrapped block returns.
        withContext(registrationScope.dispatcherProvider.ioDispatcher()) {
            // The registration call runs wrapped by the operation wrapper
            registrationScope.execute {
                authenticationService.register(registrationParams)
            }
        } }
}
