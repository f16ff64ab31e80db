package com.valraren.tda.components.account.fragments

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Factory function for a [LinearLayoutManager].
 *
 * @property fragment The [AccountInfoFragment] whose context is used.
 */
internal class LinearLayoutManagerFactory2(
    private val fragment: AccountInfoFragment,
) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager {
        // requireContext throws while the fragment is not attached, so invoke this only while it
        // is attached.
        return LinearLayoutManager(fragment.requireContext())
    }
}
