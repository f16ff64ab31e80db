/*
 * Supplies RalraTixBookerRegisterViewModel to the lifecycle library. The
 * AbstractSavedStateViewModelFactory base calls create with a key, the requested class and a
 * handle. The factory then adds its stored dependencies.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixBookerRegisterInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils

/**
 * Builds RalraTixBookerRegisterViewModel with the SavedStateHandle of the registry owner.
 * defaultArgs seed that handle.
 */
class RalraTixBookerRegisterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val interactor: RalraTixBookerRegisterInteractor,
    private val crashlyticsHandler: CrashReporter,
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
) :
    AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts supertypes, so requesting ViewModel itself returns this
        // view model.
        if (modelClass.isAssignableFrom(RalraTixBookerRegisterViewModel::class.java)) {
            // The unchecked cast holds because the check above proved T is a supertype of the
            // built class.
            return RalraTixBookerRegisterViewModel(
                handle,
                interactor,
                routeFactory,
                stringProvider,
                dateUtils,
                crashlyticsHandler,
            ) as T
        }
        // Any class outside that hierarchy is rejected.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
