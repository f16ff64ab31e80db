package com.valraren.tda.landetec.ui.map

/**
 * Listener receiving a selected map index.
 */
interface MapIndexListener {
    /**
     * Called with the selected index.
     *
     * @param index The selected index.
     */
    fun onIndexSelected(index: Int)
}
