/*
 * Creates RalraTixAddEditChildViewModel from the child interactor, date utilities and crash
 * reporter, adding two shared singleton event sources and the SavedStateHandle given to create.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixAddEditChildInteractor
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils
import events.bus.IntEventBus
import events.bus.IntEventSink
import fields.search.FieldsSearchChannel
import fields.search.FieldsSearchSource

/**
 * Builds RalraTixAddEditChildViewModel. Its SavedStateHandle starts from defaultArgs when the
 * owner has no saved state.
 */
class RalraTixViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val interactor: RalraTixAddEditChildInteractor,
    private val dateUtils: DateUtils,
    private val authSession: CrashReporter
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Both fields point at singleton objects, so every child ViewModel shares the same int event
     * sink and fields search source.
     */
    private val repository: IntEventSink = IntEventBus
    private val settings: FieldsSearchSource = FieldsSearchChannel

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        if (!ContainerHelpers.isAssignableFromChecked(
                key, "key", modelClass, "modelClass", handle, "handle",
                RalraTixAddEditChildViewModel::class.java
            )
        ) {
            // Reached when the class check fails, so a mismatched modelClass never gets a
            // RalraTixAddEditChildViewModel cast to the wrong type.
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
        // The arguments are positional, so reordering the constructor's parameters needs matching
        // changes here, and the cast relies on the check above.
        @Suppress("UNCHECKED_CAST")
        return RalraTixAddEditChildViewModel(
            interactor,
            handle,
            dateUtils,
            repository,
            settings,
            authSession
        ) as T
    }
}
