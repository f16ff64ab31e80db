/*
 * Creates RalraTixAddEditGuardianViewModel for a saved-state owner, handing it the constructor
 * dependencies, three shared event objects and the SavedStateHandle that
 * AbstractSavedStateViewModelFactory supplies to create; requests for any other ViewModel class
 * are refused.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.image.ImageProcessor
import app.weather.events.EventBus
import app.weather.events.EventSource
import appcontext.TimeProvider
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixAddEditGuardianInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import events.bus.IntEventBus
import events.bus.IntEventSink
import photo.events.EditPhotoEvents

/**
 * Builds RalraTixAddEditGuardianViewModel. The SavedStateHandle passed to create starts from
 * defaultArgs when the owner has no saved state.
 */
class RalraTixAddEditGuardianViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val interactor: RalraTixAddEditGuardianInteractor,
    private val routeFactory: RouteNavigator,
    private val authSession: CrashReporter,
    private val bitmapManager: ImageProcessor,
    private val stringProvider: StringProvider,
    private val phoneValidator: PhoneNumberValidator,
    private val imageFileUtil: TimeProvider
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * These three fields hold singleton objects rather than constructor arguments, so every
     * ViewModel this factory builds gets the same parent, photo and int event instances.
     */
    private val parentEventSink: EventSource = EventBus
    private val photoEventSink = EditPhotoEvents
    private val eventSink: IntEventSink = IntEventBus

    /**
     * Called by the ViewModel machinery with the key, the requested class and a handle already
     * bound to the owner's saved state.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Each argument is passed with its name, alongside RalraTixAddEditGuardianViewModel's
        // class; a false result means the request is not served.
        if (!ContainerHelpers.isAssignableFromChecked(
                key, "key", modelClass, "modelClass", handle, "handle",
                RalraTixAddEditGuardianViewModel::class.java
            )
        ) {
            // Any class other than RalraTixAddEditGuardianViewModel fails here rather than coming
            // back as the wrong type.
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
        // The cast to T holds only because the check above passed; the arguments are positional,
        // so their order must follow the constructor's parameter list.
        @Suppress("UNCHECKED_CAST")
        return RalraTixAddEditGuardianViewModel(
            interactor,
            handle,
            routeFactory,
            parentEventSink,
            photoEventSink,
            bitmapManager,
            stringProvider,
            phoneValidator,
            imageFileUtil,
            eventSink,
            authSession
        ) as T
    }
}
