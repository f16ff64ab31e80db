/*
 * Switches the account info screen from loading to its data. It stops loading, shows the profile
 * list and hides the empty state view, which clears any error screen bound earlier.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

internal class ProfileDisplayDataRef(
    private val fragment: AccountInfoFragment
): () -> Unit {
    override fun invoke() = with(fragment.binding) {
        fragment.toggleLoading(false)
        profileList.show()
        emptyStateView.hide()
    }
}
