/*
 * Bundles the network holder, booking identifier repository and app information dependencies for
 * constructing an open source licence interactor.
 */
package com.valraren.tda.components.appinformation.interactor

import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.network.holder.NetworkHolder

class OpenSourceLicenceInteractorDependencies(
    internal val analytics: NetworkHolder,
    internal val authRepository: BookingIdentifierRepository,
    internal val interactorProvider: AppInformationDependencies,
)
