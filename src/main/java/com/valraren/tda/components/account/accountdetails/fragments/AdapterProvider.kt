/*
 * Supplies the fragment's lazily created adapter whenever the list asks for it.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import app.cards.CompanionCardAdapter

internal class AdapterProvider(private val fragment: AccountDetailsFragment) : () -> CompanionCardAdapter {
    override fun invoke() = fragment.adapter
}
