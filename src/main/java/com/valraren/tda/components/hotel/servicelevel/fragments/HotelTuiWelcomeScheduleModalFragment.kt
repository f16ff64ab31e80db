/*
 * Shows the welcome schedule as a full-screen dialog through the same schedule screen composable
 * as the visiting-hours dialog, with its own view model, mapper, title and tag string. uiScreen
 * receives a dismiss callback as dismissRequest and renders the screen against a lazily created
 * view model. The factory combines the presenter from ServiceLevelHolder, a
 * ScheduleVisitingHoursMapper over a ScheduleFormatter, and a default dispatcher provider.
 */
package com.valraren.tda.components.hotel.servicelevel.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.dispatch5.DefaultDispatcherProvider
import com.valraren.tda.R
import com.valraren.tda.components.hotel.servicelevel.ServiceLevelHolder
import com.valraren.tda.components.hotel.servicelevel.viewmodels.HotelTuiWelcomeScheduleViewModel
import com.valraren.tda.components.hotel.servicelevel.viewmodels.HotelTuiWelcomeScheduleViewModelFactory
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.ScheduleVisitingHoursMapper
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleUiScreen
import com.valraren.tda.landetec.base.fragments.BaseComposeDialogFragment
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import schedule.display.ScheduleFormatter

internal class HotelTuiWelcomeScheduleModalFragment : BaseComposeDialogFragment() {

    /**
     * Created on first access through this fragment's view model store, so the presenter, mapper
     * and dispatcher are wired only when no retained instance exists.
     */
    private val viewModel: HotelTuiWelcomeScheduleViewModel by viewModels {
        HotelTuiWelcomeScheduleViewModelFactory(
            ServiceLevelHolder.getPresenter(),
            ScheduleVisitingHoursMapper(
                ScheduleFormatter(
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
            viewModel = viewModel,
            screenTitle = getStringProvider().getString(R.string.meettheteam_tuiwelcome_schedule),
            subtitle = "tui_welcome_schedule_test_tag",
            navigationIconClick = remember(dismissRequest) {
                // Remembered per dismissRequest, so recompositions reuse one handler until the
                // callback changes.
                TuiWelcomeScheduleDismissClickHandler(dismissRequest)
            }
        )
    }

    companion object
}
