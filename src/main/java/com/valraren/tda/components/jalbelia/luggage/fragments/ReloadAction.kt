package com.valraren.tda.components.jalbelia.luggage.fragments

/**
 * Wraps the view model's submitSelection, which sends the luggage choice and reloads the
 * configuration, as a no-argument callback.
 */
internal class ReloadAction(val fragment: BraneRixLuggageFragment) : Function0<Unit> {
    public override fun invoke() {
        val ref = fragment
        ref.viewModel.submitSelection()
    }
}
