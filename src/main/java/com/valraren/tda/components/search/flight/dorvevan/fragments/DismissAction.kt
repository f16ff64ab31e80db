/*
 * Closes the given fragment by calling its dismiss each time it is invoked.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

/**
 * Dismisses the hosting fragment.
 */
internal class DismissAction(private val fragment: DorveVanFragment): () -> Unit {

    override fun invoke() =
        fragment.dismiss()

}
