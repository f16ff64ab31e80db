/*
 * Turns each signature save event into a loaded bitmap on the signature field of the UI state and
 * marks that field valid.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.updateAndGet

/**
 * observes the signature saved event.
 * when the signature saved event received this updates the UI
 */
internal object SignatureObserver {

    suspend fun observe(viewModel: RalraTixAddEditGuardianViewModel) {
        viewModel.signatureSaveEventSubscriber.events().collectLatest {
            // A null event or a null uri skips the update and leaves the state unchanged.
            it?.uri?.toString()?.let { uri ->
                viewModel._uiState.updateAndGet { uiState ->
                    val updatedPhotoUiComponent = viewModel.uiState.value.signature.copy(
                        bitmap = viewModel.bitmapManager.loadBitmapFromUri(uri),
                        isValid = true
                    )
                    // All other UI state fields keep their current values; only signature is
                    // replaced.
                    viewModel.uiState.value.copy(
                        signature = updatedPhotoUiComponent
                    )
                }
            }
        }
    }
}
