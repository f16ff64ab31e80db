/*
 * Supplies EmailVerificationViewModel to ViewModelProvider, passing its six held dependencies
 * positionally in constructor order. Any class not assignable from EmailVerificationViewModel is
 * rejected with an IllegalArgumentException that names the class.
 */
package com.valraren.tda.components.auth.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.syvitor.SyviTorTracker
import com.valraren.authentication.AuthProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

internal class EmailVerificationViewModelFactory(
    private val authProvider: AuthProvider,
    private val routeFactory: RouteNavigator,
    private val sharingUtils: ExternalIntents,
    private val stringProvider: StringProvider,
    private val analytics: SyviTorTracker,
    private val crashlyticsHandler: CrashReporter,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is valid because isAssignableFrom ensures T is EmailVerificationViewModel
     * or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(EmailVerificationViewModel::class.java) ->
                EmailVerificationViewModel(
                    authProvider,
                    routeFactory,
                    sharingUtils,
                    stringProvider,
                    analytics,
                    crashlyticsHandler,
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
