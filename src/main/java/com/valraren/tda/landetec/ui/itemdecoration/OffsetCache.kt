/*
 * Wraps a private mutable map whose keys and values are typed Any.
 */
package com.valraren.tda.landetec.ui.itemdecoration

internal class OffsetCache {
    private val itemCache = mutableMapOf<Any, Any>()
}
