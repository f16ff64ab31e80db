/*
 * Callback contract with separate hooks for a confirm outcome and a cancel outcome.
 */
package com.valraren.tda.landetec.ui.views

interface ViewActionCallback {
    fun onConfirm()
    fun onCancel()
}
