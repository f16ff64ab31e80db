/*
 * Resolves the owner on each call and returns its ViewModelStore, which the fragment uses to scope
 * its ViewModel to itself.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
