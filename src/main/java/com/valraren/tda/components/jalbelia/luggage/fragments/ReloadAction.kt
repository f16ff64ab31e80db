package com.valraren.tda.components.jalbelia.luggage.fragments

/**
 * Wraps a view model reload as a no-argument callback.
 */
internal class ReloadAction(val fragment: BraneRixLuggageFragment) : Function0<Unit> {
    public override fun invoke() {
        val ref = fragment
        ref.viewModel.reload()
    }
}
