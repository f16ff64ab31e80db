/*
 * Builds SignatureViewModel for ViewModelProvider, passing the EventBus object in as its
 * EventSink.
 */
package com.valraren.tda.components.signature.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.weather.events.EventBus
import app.weather.events.EventSink

class SignatureViewModelFactory : ViewModelProvider.Factory {
    private val saveEventPublisher: EventSink = EventBus

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts SignatureViewModel or any supertype of it, so the unchecked
        // cast to T holds.
        return if (modelClass.isAssignableFrom(SignatureViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            SignatureViewModel(
                signatureSaveEventPublisher = saveEventPublisher,
            ) as T
        } else {
            // Any other class is rejected.
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
    }
}
