/*
 * Builds view models that take a SavedStateHandle, combining the dependencies and extras held by
 * this factory with the handle supplied by AbstractSavedStateViewModelFactory. The only class it
 * creates is ComplaintsUploadViewModel, returned whenever the requested class can hold one; any
 * other request throws IllegalArgumentException. The base gets null default arguments, so each
 * handle starts with only the state restored from the owner's registry.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.WorkManager
import app.complaints.form.ComplaintsFormHolder
import app.files.FilePicker
import app.photo.PhotoCapture
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.core.routes.factory.RouteNavigator
import complaint.analytics.ComplaintAnalytics

class ComplaintsSubmitViewModelFactory(
    val routeFactory: RouteNavigator,
    val schedulerProvider: SchedulerProvider,
    val stringProvider: StringProvider,
    val fileUtils: FilePicker,
    val cameraUtils: PhotoCapture,
    val workManager: WorkManager,
    val analytics: ComplaintAnalytics,
    owner: SavedStateRegistryOwner,
    val extras: ComplaintsFragmentExtras,
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The same ComplaintsFormHolder reference is handed to every view model this factory creates.
     */
    val mapper: ComplaintsFormHolder = ComplaintsFormHolder

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        // isAssignableFrom also matches supertypes, so requesting ViewModel::class.java returns an
        // upload view model too. The unchecked cast to T holds for the same reason.
        if (modelClass.isAssignableFrom(ComplaintsUploadViewModel::class.java)) {
            return ComplaintsUploadViewModel(
                routeFactory,
                schedulerProvider,
                stringProvider,
                mapper,
                fileUtils,
                cameraUtils,
                workManager,
                analytics,
                savedStateHandle,
                extras
            ) as T
        }

        // Any class that cannot hold a ComplaintsUploadViewModel, including unrelated view models,
        // ends here.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
