/*
 * Holds a single DeepLinkParams as the read-only handler property, with no logic.
 */
package com.valraren.tda.components.navigation.extra

class DeepLinkHandlerHolderJ(
    val handler: DeepLinkParams
)
