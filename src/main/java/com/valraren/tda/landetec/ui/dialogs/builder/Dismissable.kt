package com.valraren.tda.landetec.ui.dialogs.builder

/**
 * Lets callers close a dialog without knowing which presenter built it.
 */
interface Dismissable {
    fun dismiss()
}

/**
 * A dialog presenter as screens hold it: something that builds and closes a dialog.
 */
typealias DialogBuilder = Dismissable
