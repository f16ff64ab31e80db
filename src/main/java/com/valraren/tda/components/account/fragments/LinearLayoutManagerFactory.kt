/*
 * Creates a new vertical LinearLayoutManager from the account fragment's context on every invoke,
 * which throws if the fragment is detached.
 */
package com.valraren.tda.components.account.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerFactory(val fragment: AccountFragment) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.requireContext())
    }

}
