/*
 * Supplies a fresh vertical list layout manager on each call.
 */
package com.valraren.tda.components.account.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerProvider(private val fragment: ProfileEmergencyContactFragment) :
    () -> LinearLayoutManager {

    /**
     * requireContext throws if the fragment is not attached when this is called.
     */
    override fun invoke(): LinearLayoutManager = LinearLayoutManager(fragment.requireContext())
}
