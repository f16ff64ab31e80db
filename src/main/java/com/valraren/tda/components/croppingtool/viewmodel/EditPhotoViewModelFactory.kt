/*
 * Builds EditPhotoViewModel instances that get the SavedStateHandle tied to the given registry
 * owner and default arguments, along with the image, dispatcher and crash-reporting dependencies
 * the factory holds.
 */
package com.valraren.tda.components.croppingtool.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.dispatch5.DispatcherProvider
import app.image.ImageProcessor
import com.valraren.tda.data.auth.CrashReporter
import photo.events.EditPhotoEvents

@Suppress("UNCHECKED_CAST")
internal class EditPhotoViewModelFactory(
    private val dispatcherProvider: DispatcherProvider,
    private val crashlyticsHandler: CrashReporter,
    private val bitmapManager: ImageProcessor,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Refers to the EditPhotoEvents object itself, so every view model from this factory emits to
     * the same one.
     */
    private val editPhotoEvent = EditPhotoEvents

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Any requested class that EditPhotoViewModel cannot be assigned to is rejected before the
        // unchecked cast below.
        if (!modelClass.isAssignableFrom(EditPhotoViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        return EditPhotoViewModel(
            bitmapManager = bitmapManager,
            dispatcherProvider = dispatcherProvider,
            savedStateHandle = handle,
            crashlyticsHandler = crashlyticsHandler,
            editPhotoEvent = editPhotoEvent
        ) as T
    }

}
