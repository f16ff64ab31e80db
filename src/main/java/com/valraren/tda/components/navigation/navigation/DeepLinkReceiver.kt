package com.valraren.tda.components.navigation.navigation

/**
 * Fragment which implements this receiver is able to handle deepLink when navigation is performing to this fragment
 */
interface DeepLinkReceiver {

    /**
     * Gets the descriptor's intentDataString, which may be null, before entries above it are
     * cleared.
     */
    fun handleDeepLink(deepLink: String?)

}
