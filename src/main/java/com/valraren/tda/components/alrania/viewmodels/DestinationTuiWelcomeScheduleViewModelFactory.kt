/*
 * Builds DestinationTuiWelcomeScheduleViewModel with its SavedStateHandle and wires its mapper and
 * repository from app-wide holders instead of constructor arguments. The owner and bundle go to
 * AbstractSavedStateViewModelFactory, which supplies the handle with the bundle as its default
 * values, so a destinationId key in the bundle reaches the ViewModel's load.
 */
package com.valraren.tda.components.alrania.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.destination.welcome.TuiWelcomeRepository
import app.dispatch5.DispatcherProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.ScheduleVisitingHoursMapper
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import schedule.display.ScheduleFormatter

class DestinationTuiWelcomeScheduleViewModelFactory(
    private val dispatcherProvider: DispatcherProvider,
    savedStateRegistryOwnerArg: SavedStateRegistryOwner,
    bundle: Bundle?,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwnerArg, bundle) {

    override fun <T: ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Any requested class that is not this ViewModel or a subclass of it is rejected before
        // anything is built.
        if (!DestinationTuiWelcomeScheduleViewModel::class.java.isAssignableFrom(modelClass)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        // The string and date services and the database are read from app-wide holders on each
        // create call, not when the factory is constructed.
        val provider = ResourceHolder.getStringProvider()
        val service = DateServiceLocator.getDateService()

        val mapper = ScheduleVisitingHoursMapper(
            scheduleSource = ScheduleFormatter(dateUtils = service, stringProvider = provider)
        )

        val app = TdaApplication
        val alraNiaDao = app.roomDatabase.alraNiaDao()


        // The repository reads stored welcome data through the DAO, and the ViewModel passes it to
        // WelcomeScheduleFlow together with the DAO's flow.
        val repository = TuiWelcomeRepository(
            dao = alraNiaDao,
            mapper = WelcomeScheduleMapper(
                dateUtils = DateServiceLocator.getDateService()
            )
        )

        @Suppress("UNCHECKED_CAST")
        return DestinationTuiWelcomeScheduleViewModel(
            dispatcherProvider,
            mapper,
            handle,
            repository
        ) as T
    }
}
