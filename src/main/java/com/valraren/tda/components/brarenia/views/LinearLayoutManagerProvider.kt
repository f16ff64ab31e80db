/*
 * Creates a new vertical LinearLayoutManager from the fragment's context on each call.
 * requireContext throws if the fragment is detached.
 */
package com.valraren.tda.components.brarenia.views

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerProvider(
    private val fragment: BrareNiaWalletFragment
) : () -> LinearLayoutManager {
    override fun invoke() = LinearLayoutManager(fragment.requireContext())
}
