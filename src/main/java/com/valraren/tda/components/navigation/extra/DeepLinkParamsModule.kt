package com.valraren.tda.components.navigation.extra

import routing.IabRoutingModule

/**
 * Provides the DeepLinkParams the link parsers share. Parsing is lenient: a missing or malformed
 * query parameter gives the default value instead of throwing.
 */
object DeepLinkParamsModule {

    fun getDeepLinkParams(): DeepLinkParams = DeepLinkParams(false, IabRoutingModule.provideIabNavigator())
}
