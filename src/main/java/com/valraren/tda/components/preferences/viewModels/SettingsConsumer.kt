/*
 * Applies the steps of a settings load to SettingsViewModel, with [selector] picking the step.
 * Selector 0 turns loading on, 1 and 2 turn it off, and any other value takes the loaded Settings.
 */
package com.valraren.tda.components.preferences.viewModels

import com.valraren.tda.data.models.settings.Settings
import functions.ActionConsumer

class SettingsConsumer(
    private val owner: SettingsViewModel,
    private val selector: Int,
) : ActionConsumer<Any> {
    override fun accept(p0: Any) {
        when (selector) {
            0 -> {
                owner.loadingState.value = true
            }
            1 -> {
                owner.loadingState.value = false
            }
            2 -> {
                owner.loadingState.value = false
            }
            else -> {
                // A null inFlightEntertainment leaves the previous value and the connection state
                // untouched.
                val inFlightEntertainment = (p0 as Settings).inFlightEntertainment
                if (inFlightEntertainment != null) {
                    owner.inFlightEntertainment = inFlightEntertainment
                    owner.updateConnectionStatus()
                }
            }
        }
    }
}
