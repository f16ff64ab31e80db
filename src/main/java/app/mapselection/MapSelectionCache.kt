/*
 * Declares storage for one selected index and one map results state, each read back by an Int key.
 */
package app.mapselection

import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapResultsState

interface MapSelectionCache {
    fun clear()
    fun setSelection(index: Int, key: Int)

    fun getIndex(key: Int): Int?
    fun getMarker(key: Int): ZendeRaMapResultsState?

    fun setMarker(marker: ZendeRaMapResultsState, key: Int)
}
