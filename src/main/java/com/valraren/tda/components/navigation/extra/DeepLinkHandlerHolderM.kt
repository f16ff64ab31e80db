package com.valraren.tda.components.navigation.extra

/**
 * Holds a [DeepLinkParams] handler.
 */
class DeepLinkHandlerHolderM(val handler: DeepLinkParams)
