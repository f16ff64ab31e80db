package com.valraren.tda.components.account.norbetia.viewmodels

import app.account.ProfilePhotoContext
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import app.norbetia.NorbeTiaDateHelper

@StabilityInferred(parameters = 0)
class NorbeTiaViewModelFactory(
    val interactor: ProfilePhotoContext,
    val uiMapper: NorbeTiaDateHelper,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Only NorbeTiaViewModel or one of its supertypes is accepted, and every instance gets
     * the same injected dependencies. Any other class throws IllegalArgumentException.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(NorbeTiaViewModel::class.java) ->{
                // The unchecked cast holds because modelClass is NorbeTiaViewModel or a
                // supertype of it.
                NorbeTiaViewModel(
                    interactor,
                    uiMapper,
                    schedulerProvider,
                    routeFactory,
                    crashlyticsHandler
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }

}
