/*
 * Forwards each loading flag from a one-argument callback to the fragment's setShowing.
 */
package com.valraren.tda.components.solrotor.fragments

internal class LoadingReference(
    private val fragment: SolroTorFragment2,
) : Function1<Boolean, Unit> {

    override fun invoke(showing: Boolean) {
        fragment.setShowing(showing)
    }
}
