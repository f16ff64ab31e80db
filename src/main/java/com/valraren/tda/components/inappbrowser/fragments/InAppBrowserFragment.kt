/*
 * Shows a web page named by a deep link, with a toolbar, a progress bar and an error view with a
 * retry button. On a fresh start onViewCreated wires the views and web view clients, then loadPage
 * takes the inner page URL, reads the extra headers, clears all cookies and lets
 * AuthCookieCallback set cookies and start the load. When saved state exists, the web view
 * restores its page and history instead, and no load starts. onPageProgressFull, reloadAfterError
 * and retryLoad switch between progress, page and error views. The auth and download fields are
 * shared with the web view helpers, which fill them in.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.components.excursions.mappers.ExcursionMappersHolder
import com.valraren.tda.components.inappbrowser.utils.BrowserChromeClient
import com.valraren.tda.components.inappbrowser.utils.BrowserWebViewClient
import com.valraren.tda.components.inappbrowser.viewmodels.AuthCookieCallback
import com.valraren.tda.components.inappbrowser.viewmodels.InAppBrowserViewModel
import com.valraren.tda.components.inappbrowser.viewmodels.InAppBrowserViewModelFactory
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import app.deeplink.AccommodationHandBackLinkHandler
import excursions.navigation.ExcursionDeepLinkHandler
import routing.IabRoutingModule
import routing.RouteFactoryModule
import kotlin.jvm.internal.Ref

/**
 * Web page screen hosted by InAppBrowserActivity. Its arguments are the activity's extras: "url"
 * (the whole iab deep link, whose own "url" parameter is the page), "title", "iab_style",
 * "action", "body", "headers" (a JSON object of strings) and "IAB_ATTACH_AUTH_COOKIE".
 */
class InAppBrowserFragment : BaseFragment(R.layout.in_app_browser_fragment), BrowserChromeListener {

    val logger by lazy { LoggerProvider.getLogger() }

    /**
     * Built on first access; one route factory is shared by both link handlers. ViewModelProvider
     * keeps one view model per fragment, so it survives configuration changes.
     */
    val viewModel: InAppBrowserViewModel by lazy {
        val routeFactory = RouteFactoryModule.createRouteFactory()
        ViewModelProvider(
            this,
            InAppBrowserViewModelFactory(
                routeFactory,
                ExcursionDeepLinkHandler(routeFactory, ExcursionMappersHolder()),
                AccommodationHandBackLinkHandler(routeFactory),
                DeviceInfoProvider.getDeviceInfo(),
                ContextHolder.getContextProvider(),
                IabRoutingModule.provideIabNavigator(),
                CookieManager.getInstance(),
                LoggerProvider.getLogger()
            )
        )[InAppBrowserViewModel::class.java]
    }

    /**
     * Lazy, so the permission helper is only created when something first asks for it.
     */
    val permissionsLazy: Lazy<PermissionHelper> = lazy { PermissionHelperFactory.createPermissionHelper() }

    lateinit var webView: WebView

    /**
     * Handler of the pending HTTP authentication request, answered by the auth dialog.
     */
    var authHandler: HttpAuthHandler? = null

    /**
     * Read-only view of authHandler for the web view helpers.
     */
    val httpAuthHandler: HttpAuthHandler?
        get() = authHandler

    // The download listener keeps the file url, mime type and file name here, and the auth dialog
    // keeps the Base64 credentials sent as Basic authorization with later downloads.
    var authHost: String? = null
    var authRealm: String? = null
    var authUsername: String? = null
    var authPassword: String? = null

    private var toolbar: Toolbar? = null
    private var progress: ProgressBar? = null
    private var errorContainer: View? = null

    /**
     * Nothing to set up here; all wiring happens in onViewCreated, once the views exist.
     */
    override fun onInitialize() {}

    override fun onFragmentVisible() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // The whole iab link; a missing one becomes an empty string.
        val deepLink = arguments.getString("url").orEmpty()
        val title = arguments.getString("title")

        toolbar = view.findViewById<Toolbar>(R.id.in_app_browser_toolbar).apply {
            // A non-empty title from the arguments is fixed; onTitleChanged then leaves the
            // toolbar title alone.
            if (!title.isNullOrEmpty()) this.title = title
            setNavigationIcon(R.drawable.ic_cross_white)
            setNavigationOnClickListener(ClickDispatcher(this@InAppBrowserFragment, 8))
            setOnMenuItemClickListener { item -> handleMenuItemClick(this@InAppBrowserFragment, item) }
            // Only the ActionMenuView children present at this point get the hierarchy listener.
            for (index in 0 until childCount) {
                (getChildAt(index) as? ActionMenuView)
                    ?.setOnHierarchyChangeListener(ActionMenuHierarchyListener(this@InAppBrowserFragment))
            }
        }
        progress = view.findViewById(R.id.in_app_browser_progress)
        errorContainer = view.findViewById(R.id.in_app_browser_error_container)
        view.findViewById<TextView>(R.id.in_app_browser_error_text).text =
            stringProvider.getString(R.string.core_error_unknown_body)
        view.findViewById<Button>(R.id.in_app_browser_error_retry).apply {
            text = stringProvider.getString(R.string.core_error_retry)
            setOnClickListener { retryLoad() }
        }

        webView = view.findViewById<WebView>(R.id.in_app_browser_web_view).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = BrowserWebViewClient(BrowserNavigationHandler(this@InAppBrowserFragment))
            webChromeClient = BrowserChromeClient(this@InAppBrowserFragment)
            setDownloadListener(InAppDownloadListener(this@InAppBrowserFragment))
        }

        // Bound to the view's lifecycle, so state stops arriving once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, DispatchingObserver(this, 25))

        // After recreation the web view restores its own page and back history. Skipping loadPage
        // keeps the cookies and avoids a second load.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
            return
        }
        loadPage(deepLink, arguments.getBoolean("IAB_ATTACH_AUTH_COOKIE", false),
            arguments.getString("headers"), arguments.getString("action").orEmpty(),
            arguments.getString("body").orEmpty())
    }

    /**
     * Clears the cookies, then AuthCookieCallback sets the app cookie (and the auth token when
     * [needsAuth]) and posts the load or post action.
     */
    private fun loadPage(deepLink: String, needsAuth: Boolean, headersJson: String?, action: String, body: String) {
        // Prefers the link's own "url" parameter. For a link with no such parameter, where
        // extractParam gives null, the link itself is loaded.
        val url = viewModel.urlHelper.extractParam(deepLink, "url") ?: deepLink
        // Missing or empty headers give an empty map. Headers that fail to parse are logged and
        // also give an empty map, so the page still loads, just without extra headers.
        val headers: MutableMap<String, String> = if (headersJson.isNullOrEmpty()) {
            mutableMapOf()
        } else {
            try {
                JsonUtils.parseJsonType(headersJson, StringMapTypeReference()).toMutableMap()
            } catch (e: Exception) {
                logger.logInfo(TAG, "Unable to read headers: $e")
                mutableMapOf()
            }
        }
        // Mutable holder, so the callback can read the URL it will load.
        val urlToLoad = Ref.ObjectRef<String>().apply { element = url }
        // Stays true until onPageProgressFull reports the page fully loaded.
        viewModel.loading = true
        // The load is chained into the callback. It therefore starts only after the cookie manager
        // has finished clearing, so old cookies never go with the first request.
        viewModel.cookieManager.removeAllCookies(
            AuthCookieCallback(viewModel, urlToLoad, needsAuth, headers, action, url, body)
        )
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        super.onSaveInstanceState(outState)
        // Saving can happen before onViewCreated has assigned webView; the check avoids touching
        // an uninitialised lateinit.
        if (::webView.isInitialized) webView.saveState(outState)
    }

    override fun onTitleChanged(title: String) {
        // A title given by the link stays; otherwise the page title is shown.
        if (requireArguments().getString("title").isNullOrEmpty()) {
            toolbar?.title = title
        }
    }

    override fun onPageProgressFull() {
        viewModel.loading = false
        progress?.visibility = View.GONE
    }

    /**
     * @return true when the web view has no page to go back to, so the activity handles back.
     */
    fun onBackPressed(): Boolean {
        // Steps back through the page history first. Only when there is nothing left does the
        // activity handle back.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            return false
        }
        return true
    }

    /**
     * Shows the error view in place of the page; its retry button reloads the page.
     */
    fun reloadAfterError(errorCode: Int) {
        logger.logDebug(TAG, "Page failed with error $errorCode")
        // The progress bar is hidden so it does not spin behind the error view.
        progress?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
    }

    private fun retryLoad() {
        errorContainer?.visibility = View.GONE
        progress?.visibility = View.VISIBLE
        (webView.webViewClient as? BrowserWebViewClient)?.errorHandled = false
        // Reloads the current page, not the original link, so cookies and headers are not set up
        // again.
        webView.reload()
    }

    fun showUnsupportedUrlError() {
        showMessage(stringProvider.getString(R.string.documents_download_error))
    }

    fun cancelUserAuthentication() {
        // Declines the pending request in the web view; it is dropped so no later dialog answers
        // it twice.
        authHandler?.cancel()
        authHandler = null
    }

    /**
     * Menu item views read their titles out for accessibility.
     */
    fun setContentDescriptions(menuView: ActionMenuView) {
        for (index in 0 until menuView.childCount) {
            val child = menuView.getChildAt(index)
            if (child is ActionMenuItemView) {
                // The title of the item's menu data is read out instead of the icon.
                child.contentDescription = child.itemData.title
            }
        }
    }

    companion object {
        val TAG: String = InAppBrowserFragment::class.java.simpleName

        /**
         * A null item is treated as not handled.
         */
        fun handleMenuItemClick(fragment: InAppBrowserFragment, item: MenuItem?): Boolean =
            item != null && fragment.onOptionsItemSelected(item)
    }
}
