/*
 * Forwards a button press to the preference's action listener with the button's target URL.
 */
package com.valraren.tda.components.preferences

internal class ButtonPreferenceAction(
    private val preference: ButtonPreference
) : () -> Unit {
    override fun invoke() {
        preference.actionListener.onActionSelected(preference.preferenceButton.targetURL)
    }
}
