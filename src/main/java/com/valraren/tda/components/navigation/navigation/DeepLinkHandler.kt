package com.valraren.tda.components.navigation.navigation

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.valraren.core.market.MarketGroupResolver
import com.valraren.tda.core.utils.ServiceLocator

/**
 * Handler should run when application is triggered by deep links.
 * Handles responses from [FirebaseDynamicLinks.getDynamicLink] method.
 * [internalLinkHandler] and [externalLinkHandler] are separate listeners
 * to open internal links inside the app and external links outside of it.
 * [internalLinkHandler] returns Boolean result but [externalLinkHandler] doesn't need to.
 */
class DeepLinkHandler(
    private val internalLinkHandler: ((Uri) -> Boolean)? = null,
    private val externalLinkHandler: ((Uri) -> Unit)? = null
) : OnSuccessListener<PendingDynamicLinkData> {

    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        pendingDynamicLinkData?.link?.let { deepLink ->
            val path = deepLink.path ?: ""
            val query = deepLink.query ?: ""

            if (versionPathWildcardRegex.containsMatchIn(path)) {
                var linkToOpen = versionPathRegex.replaceFirst(path, schemeSeparator)
                if (query.isNotEmpty()) linkToOpen += "?$query"
                // A null internal handler gives null here rather than false, so no external
                // fallback happens.
                if (internalLinkHandler?.invoke(Uri.parse(linkToOpen)) == false) {
                    // It means that internal link couldn't be opened so open it as external.
                    externalLinkHandler?.invoke(deepLink)
                }
            } else {
                externalLinkHandler?.invoke(deepLink)
            }
        }
    }

    companion object {
        private val versionPathRegex: Regex

        private val versionPathWildcardRegex: Regex

        /**
         * Set scheme separator to append scheme with provider link.
         */
        private val schemeSeparator: String

        /**
         * Runs once when the companion is first used, so a later change of market is not picked
         * up. getMarket() must return a MarketGroupResolver or the cast throws.
         */
        init {
            val market = (ServiceLocator.getMarket() as MarketGroupResolver).schemeName
            versionPathRegex = Regex("/v\\d+/$market")
            versionPathWildcardRegex = Regex("/v\\d+/$market.*")
            schemeSeparator = "$market:/"
        }
    }
}
