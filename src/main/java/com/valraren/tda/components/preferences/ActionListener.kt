package com.valraren.tda.components.preferences

/**
 * [Preference] action listener.
 */
interface ActionListener {

    /**
     * Called with the target of the selected action.
     */
    fun onActionSelected(targetURL: String)
}
