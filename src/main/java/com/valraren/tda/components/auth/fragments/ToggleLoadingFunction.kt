/*
 * Forwards each loading flag from the screen state to the fragment's toggleLoading.
 */
package com.valraren.tda.components.auth.fragments

internal class ToggleLoadingFunction(private val receiver: RegisterFragment) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        receiver.toggleLoading(flag)
    }
}
