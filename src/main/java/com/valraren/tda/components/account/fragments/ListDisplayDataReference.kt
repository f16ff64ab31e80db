/*
 * Callback that ends loading, shows the profile list and hides any empty-state error view.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

internal class ListDisplayDataReference(private val receiver: ProfileEmergencyContactFragment) : () -> Unit {

    override fun invoke() {
        val binding = receiver.binding
        // The empty state is hidden explicitly after the list is shown, so it does not overlap the
        // list.
        receiver.toggleLoading(false)
        binding.profileList.show()
        binding.emptyStateView.hide()
    }
}
