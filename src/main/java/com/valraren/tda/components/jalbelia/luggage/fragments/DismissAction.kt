/*
 * Wraps the luggage fragment's dismiss call as a no-argument callback that runs only when invoked.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

internal class DismissAction(val fragment: BraneRixLuggageFragment) : Function0<Unit> {
    public override fun invoke() {
        val ref = fragment
        ref.dismiss()
    }
}
