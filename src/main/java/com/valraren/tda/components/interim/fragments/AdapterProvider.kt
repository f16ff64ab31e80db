/*
 * Supplies the fragment's lazily created list adapter each time it is called, so the list setup
 * receives a factory rather than an instance.
 */
package com.valraren.tda.components.interim.fragments

import app.landetec.listadapter.ViewHolderListAdapter

internal class AdapterProvider(private val interimFragment: InterimFragment) : () -> ViewHolderListAdapter {

    override fun invoke() = interimFragment.adapter
}
