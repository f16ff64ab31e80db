/*
 * Builds InAppBrowserViewModel for ViewModelProvider. It passes the injected dependencies straight
 * through and adds two fixed objects, AuthManagerImpl and DeepLinkHelper, which callers cannot
 * replace.
 */
package com.valraren.tda.components.inappbrowser.viewmodels

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.utils.DeviceInfo
import com.valraren.utils.LogUtils
import excursions.navigation.DeepLinkHandler
import appcontext.ContextProvider

class InAppBrowserViewModelFactory(
    val routeFactory: RouteNavigator,
    val excursionConfirmationHandler: DeepLinkHandler,
    val accommodationUrlConfirmationHandler: app.deeplink.DeepLinkHandler,
    val systemUtils: DeviceInfo,
    val topContextProvider: ContextProvider,
    val urlHelper: IabUrlFormatter,
    val cookieManager: CookieManager,
    val logUtils: LogUtils
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Refers to the singleton object itself, so every view model built here shares one auth
     * manager.
     */
    internal val authManager: AuthManagerImpl = AuthManagerImpl
    val routeFactoryUtils: RouteFactory = DeepLinkHelper


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts InAppBrowserViewModel or any supertype of it, such as ViewModel itself; any
        // other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(InAppBrowserViewModel::class.java)) {
            throw IllegalArgumentException("Cannot create view model from: $modelClass")
        }

        // The unchecked cast holds only because the check above guarantees T is a supertype of
        // InAppBrowserViewModel.
        @Suppress("UNCHECKED_CAST")
        return InAppBrowserViewModel(
            routeFactory,
            excursionConfirmationHandler,
            accommodationUrlConfirmationHandler,
            authManager,
            systemUtils,
            topContextProvider,
            routeFactoryUtils,
            urlHelper,
            cookieManager,
            logUtils
        ) as T
    }
}
