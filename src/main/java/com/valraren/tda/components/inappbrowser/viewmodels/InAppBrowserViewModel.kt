/*
 * Holds the collaborators the in-app browser needs and exposes state, a LiveData through which
 * callbacks such as AuthCookieCallback publish the next BrowserAction. loading is a plain flag
 * with no logic attached here.
 */
package com.valraren.tda.components.inappbrowser.viewmodels

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.components.inappbrowser.utils.BrowserWebViewClient
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.utils.DeviceInfo
import com.valraren.utils.LogUtils
import excursions.navigation.DeepLinkHandler
import appcontext.ContextProvider
import kotlin.text.Regex
import app.viewmodel.DisposableViewModel

class InAppBrowserViewModel internal constructor(
    val routeFactory: RouteNavigator,
    val excursionConfirmationHandler: DeepLinkHandler,
    val accommodationUrlConfirmationHandler: app.deeplink.DeepLinkHandler,
    internal val authManager: AuthManagerImpl,
    val systemUtils: DeviceInfo,
    val topContextProvider: ContextProvider,
    val routeFactoryUtils: RouteFactory,
    val urlHelper: IabUrlFormatter,
    val cookieManager: CookieManager,
    val logUtils: LogUtils
) : DisposableViewModel() {

    var loading: Boolean = false
    val state: MutableLiveData<BrowserAction> = MutableLiveData()


    /**
     * Logs at info level under BrowserWebViewClient's tag, not at an error level.
     */
    fun logError(s: String) {
        logUtils.logInfo(BrowserWebViewClient.TAG, s)
    }

    companion object {
        val schemePattern: Regex = Regex("^(tel|sms|smsto|mms|mmsto|mailto):.*$")
    }
}
