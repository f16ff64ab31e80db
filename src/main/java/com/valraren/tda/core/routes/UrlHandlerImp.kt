package com.valraren.tda.core.routes

import android.net.Uri
import appcontext.ContextProvider
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.utils.DeviceInfoProvider

/**
 * Default implementation of the [UrlHandler] interface.
 *
 * This implementation checks if the device can handle the given URL
 * by creating a view Intent for it.
 *
 * @property context The application context provider
 */
class UrlHandlerImp(private val context: ContextProvider) : UrlHandler {

    /**
     * Checks if the device can handle the given URL.
     *
     * @param url The URL to check for handling capabilities
     * @return `true` if the URL can be handled, `false` otherwise
     */
    override fun canHandleUrl(url: String): Boolean {
        // Uri.parse does not validate, so a malformed string still gives a Uri and only the intent
        // check below decides.
        val uri = Uri.parse(url)

        val viewIntent = DeepLinkHelper.instance.createViewIntent(uri)
        // The result depends on what can handle the intent in this context, so the same url may
        // differ between devices.
        return DeviceInfoProvider.getDeviceInfo()
            .canHandleIntent(context = context.getContext(), intent = viewIntent)
    }
}
