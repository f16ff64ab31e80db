/*
 * Returns the view model store of the owner the producer yields, calling the producer on each
 * invoke so the lookup waits until first use.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @param ownerProducer Returns ViewModelStoreOwner which will own ViewModelStore
 */
internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
