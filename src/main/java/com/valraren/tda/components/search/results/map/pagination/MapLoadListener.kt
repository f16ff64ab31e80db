/*
 * Callback through which paging code asks for a load, flagging the first one.
 */
package com.valraren.tda.components.search.results.map.pagination

interface MapLoadListener {
    fun requestLoad(firstLoad: Boolean)
}
