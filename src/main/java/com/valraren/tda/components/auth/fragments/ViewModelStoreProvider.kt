/*
 * Resolves the producer's owner and returns its ViewModelStore; the owner must implement
 * ViewModelStoreOwner, or the cast throws.
 */
package com.valraren.tda.components.auth.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<Any>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (this.ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
