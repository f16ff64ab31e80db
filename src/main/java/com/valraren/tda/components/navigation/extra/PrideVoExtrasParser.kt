package com.valraren.tda.components.navigation.extra

/**
 * Holds the DeepLinkParams for the holiday details (pridevo) links; declares no behaviour of its
 * own, like GenericHolder.
 */
class PrideVoExtrasParser(val generic: DeepLinkParams)
