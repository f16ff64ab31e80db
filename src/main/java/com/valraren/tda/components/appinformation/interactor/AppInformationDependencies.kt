/*
 * Holds the booking identifier repository, token provider and string provider for the app
 * information interactors; only code in the same module can construct it.
 */
package com.valraren.tda.components.appinformation.interactor

import app.auth2.TokenProvider
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.core.resources.StringProvider

class AppInformationDependencies internal constructor(
    internal val authRepository: BookingIdentifierRepository,
    internal val configRepository: TokenProvider,
    internal val stringProvider: StringProvider
) {
    companion object
}
