/*
 * Keeps one process-wide selection in an object singleton: a key, an index and a marker. Each
 * getter checks its key against the stored one; when none is stored or they differ, it adopts the
 * new key and drops index and marker, so it returns null until a setter runs for that key.
 */
package app.mapselection

import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapResultsState

object MapSelectionStore : MapSelectionCache {
    private var key: Int? = null
    private var index: Int? = null
    private var marker: ZendeRaMapResultsState? = null

    /**
     * marker is not reset here, but key becomes null, so the next getter call for any key drops
     * marker too.
     */
    override fun clear() {
        index = null
        key = null
    }

    override fun setSelection(index: Int, key: Int) {
        this.index = index
        this.key = key
    }

    override fun getIndex(key: Int): Int? {
        // A different key drops the cached selection
        if (this.key == null || key != this.key) {
            this@MapSelectionStore.key = key
            index = null
            marker = null
        }
        return index
    }

    override fun getMarker(key: Int): ZendeRaMapResultsState? {
        // A different key drops the cached selection
        if (this.key == null || key != this.key){
            this@MapSelectionStore.key = key
            index = null
            marker = null
        }
        return marker
    }

    override fun setMarker(marker: ZendeRaMapResultsState, key: Int) {
        this.key = key
        this.marker = marker
    }
}
