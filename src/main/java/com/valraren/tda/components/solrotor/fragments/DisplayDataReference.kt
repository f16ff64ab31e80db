/*
 * Bridges a no-argument callback to the fragment's showContent call.
 */
package com.valraren.tda.components.solrotor.fragments

internal class DisplayDataReference(
    private val fragment: SolroTorFragment2,
) : Function0<Unit> {

    override fun invoke() {
        fragment.showContent()
    }
}
