/*
 * Wraps the fragment's dismiss call as a no-argument function for callers that expect one.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

internal class DismissAction(private val fragment: VelriNiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
