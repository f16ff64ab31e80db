/*
 * Callback that ends loading and shows the edit form and save button again.
 */
package com.valraren.tda.components.account.fragments

internal class DisplayDataReference(private val receiver: EmergencyContactEditFragment) : () -> Unit {

    override fun invoke() {
        receiver.toggleLoading(false)
        receiver.setContentVisible(true)
    }
}
