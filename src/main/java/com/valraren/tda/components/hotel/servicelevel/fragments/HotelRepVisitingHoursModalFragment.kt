/*
 * Shows a full-screen visiting-hours schedule dialog by rendering the shared schedule screen
 * composable from uiScreen, which receives a dismiss callback as dismissRequest. The view model is
 * created lazily by a factory that combines the presenter from ServiceLevelHolder, a
 * ScheduleMapper wrapping an ItineraryDateFormatter, and a default dispatcher provider. The
 * navigation icon closes the dialog through a handler that only forwards to that callback.
 */
package com.valraren.tda.components.hotel.servicelevel.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.dispatch5.DefaultDispatcherProvider
import app.raldevio.ItineraryDateFormatter
import com.valraren.tda.R
import com.valraren.tda.components.hotel.servicelevel.ServiceLevelHolder
import com.valraren.tda.components.hotel.servicelevel.mapper.ScheduleMapper
import com.valraren.tda.components.hotel.servicelevel.viewmodels.HotelServiceLevelProviderFactory
import com.valraren.tda.components.hotel.servicelevel.viewmodels.RepVisitingHoursViewModel
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleUiScreen
import com.valraren.tda.landetec.base.fragments.BaseComposeDialogFragment
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator

internal class HotelRepVisitingHoursModalFragment : BaseComposeDialogFragment() {

    /**
     * The factory lambda runs only when this fragment's view model store has no instance yet, so a
     * recreated fragment reuses the existing view model without calling it again.
     */
    private val viewmodel: RepVisitingHoursViewModel by viewModels {
        HotelServiceLevelProviderFactory(
            ServiceLevelHolder.getPresenter(),
            ScheduleMapper(
                ItineraryDateFormatter(
                    DateServiceLocator.getDateService(),
                    ResourceHolder.getStringProvider()
                )
            ),
            DefaultDispatcherProvider()
        )
    }

    override val uiScreen: @Composable (() -> Unit) -> Unit = { dismissRequest ->
        TuiScheduleUiScreen(
            Modifier.fillMaxSize(),
            viewModel = viewmodel,
            screenTitle = getStringProvider().getString(R.string.meettheteam_visitingschedule),
            subtitle = "rep_visiting_schedule_test_tag",
            navigationIconClick = remember(dismissRequest) {
                // Keyed on dismissRequest, so recompositions keep one handler instance until the
                // callback itself changes.
                RepVisitingHoursDismissClickHandler(dismissRequest)
            }
        )
    }

    companion object
}
