/*
 * Turns RegisterFragment.displayData into a no-argument Function0 callback for places expecting
 * one.
 */
package com.valraren.tda.components.auth.fragments

internal class DisplayDataReference(private val fragment: RegisterFragment) : Function0<Unit> {

    /**
     * Display the data.
     */
    override fun invoke() {
        fragment.displayData()
    }
}
