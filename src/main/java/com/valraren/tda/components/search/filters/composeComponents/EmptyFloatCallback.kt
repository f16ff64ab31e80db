/*
 * Provides a shared no-op Float callback for slider previews that need a handler.
 */
package com.valraren.tda.components.search.filters.composeComponents

internal val EmptyFloatCallback: (Float) -> Unit = {}
