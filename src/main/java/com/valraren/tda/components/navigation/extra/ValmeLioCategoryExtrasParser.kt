package com.valraren.tda.components.navigation.extra

/**
 * Holds the DeepLinkParams for the in-flight menu category links; declares no behaviour of its
 * own, like GenericHolder.
 */
class ValmeLioCategoryExtrasParser(val generic: DeepLinkParams)
