package com.valraren.tda.components.account.fragments

import groupcard.GroupCardAdapter

/**
 * Creates the bookings list adapter, bound to the fragment's card listener.
 */
internal class CreateAdapterAction(private val fragment: AccountFragment) : () -> GroupCardAdapter {
    override fun invoke(): GroupCardAdapter = GroupCardAdapter(fragment.cardListener)
}
