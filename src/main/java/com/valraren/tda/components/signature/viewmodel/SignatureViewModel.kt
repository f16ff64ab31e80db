/*
 * Wraps a saved signature's Uri in FileData and publishes it to the injected EventSink inside a
 * viewModelScope coroutine, which is cancelled when the ViewModel is cleared.
 */
package com.valraren.tda.components.signature.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.events.EventSink
import app.files.FileData
import kotlinx.coroutines.launch

class SignatureViewModel(
    private val signatureSaveEventPublisher: EventSink,
) : ViewModel() {
    fun onSaveBitmap(
        uri: Uri
    ) {
        viewModelScope.launch {
            signatureSaveEventPublisher.publish(FileData(uri = uri))
        }
    }
}
