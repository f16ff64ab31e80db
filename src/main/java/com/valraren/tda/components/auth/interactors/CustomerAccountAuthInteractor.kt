package com.valraren.tda.components.auth.interactors

import app.dispatch5.DispatcherProvider
import app.form.fields.FormFieldFactory
import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.params.LoginParams
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.landetec.events.login.LoginTask
import kotlinx.coroutines.withContext

/**
 * Handles customer account authentication operations.
 * This class wraps the authentication service with tracking and error handling.
 */
class CustomerAccountAuthInteractor(
    internal val formFieldFactory: FormFieldFactory,
    internal val authenticationService: AuthProvider,
    private val operationWrapper: CustomerAccountAuthOperationWrapper,
    private val loginEventTracker: LoginTask,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Performs login and tracks success or a required booking migration.
     */
    suspend fun login(params: LoginParams) {
        // Switches to the IO dispatcher; the wrapper switches to it again inside.
        withContext(dispatcherProvider.ioDispatcher()) {
            executeLoginOperation {
                authenticationService.login(params)
            }
        }
    }

    /**
     * Performs social login and tracks success or a required booking migration.
     */
    suspend fun socialLogin(provider: SocialLoginProvider) {
        withContext(dispatcherProvider.ioDispatcher()) {
            executeLoginOperation {
                authenticationService.socialLogin(provider)
            }
        }
    }

    /**
     * Shared by both login paths, so tracking and error rules stay the same for each.
     */
    private suspend fun executeLoginOperation(operation: suspend () -> AuthResult) {
        // runCatching catches every Throwable, including cancellation; getOrThrow rethrows any
        // failure after the callbacks run.
        runCatching {
            operationWrapper.execute(operation)
        }.onSuccess {
            loginEventTracker.execute()
        }.onFailure { throwable ->
            if (throwable is BookingMigrationRequiredError) {
                // A required migration means authentication itself succeeded, so the login is
                // tracked before the error reaches the caller.
                loginEventTracker.execute()
            }
        }.getOrThrow()
    }
}
