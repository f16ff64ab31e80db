/*
 * Holds ready-made Compose preview content for the views of LanbeRoViewsFactory. Each property is
 * a composable lambda that builds a fixed UI model from literal values and passes it to one
 * factory view function. The lambdas share no state and do not depend on one another. Each body
 * runs only when a composition invokes that lambda, not when the object is first loaded. Changing
 * a model constructor or a factory signature breaks these previews at compile time.
 */
package com.valraren.tda.components.hotel.activities.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildEditRegisterUiModel
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildRegisterUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoFilterOptionUiModel
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatus
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatusUiModel

/**
 * Sample inputs for the composables in LanbeRoViewsFactory, one lambda per view and state.
 * Every call passes position 0 and, where one is taken, an empty click handler, so taps in these
 * previews do nothing.
 */
internal object LanbeRoViewsFactoryLambdas {
    internal val dayHeaderPreviewLambda = @Composable {
        // The with block makes LanbeRoViewsFactory the receiver, so its view functions resolve
        // here without a qualifier; every lambda below uses the same pattern.
        with(LanbeRoViewsFactory) {
            // The header text and the timestamp are set separately, so what the view shows depends
            // on how it uses each field.
            LanbeRoDayHeader(
                LanbeRoDayHeaderUiModel(
                    header = "Monday, 27 August",
                    timestamp = 12345L,
                ), 0
            )
        }
    }

    /**
     * Matches calendarDayUnselectedPreviewLambda except for selected and the date, so the two
     * show the selected and unselected looks side by side.
     */
    internal val calendarDaySelectedPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            LanbeRoListDay(
                LanbeRoCalendarDayUiModel(
                    dayWeek = "MON",
                    dayMonth = "27",
                    timestamp = 1234L,
                    selected = true
                ), 0
            ) { }
        }
    }

    internal val calendarDayUnselectedPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            LanbeRoListDay(
                LanbeRoCalendarDayUiModel(
                    dayWeek = "MON",
                    dayMonth = "28",
                    timestamp = 1234L,
                    selected = false,
                ), 0
            ) { }
        }
    }

    /**
     * This lambda and filterOptionUnselectedPreviewLambda share filterId 1, filterOptionId 1 and
     * the name, so only the selected flag differs between them.
     */
    internal val filterOptionSelectedPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            LanbeRoFilter(
                LanbeRoFilterOptionUiModel(
                    filterId = 1,
                    filterOptionId = 1,
                    filterName = "Example Provider",
                    selected = true
                ), 0
            ) { }
        }
    }

    internal val filterOptionUnselectedPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            LanbeRoFilter(
                LanbeRoFilterOptionUiModel(
                    filterId = 1,
                    filterOptionId = 1,
                    filterName = "Example Provider",
                    selected = false
                ), 0
            ) { }
        }
    }

    /**
     * Passes true with a null Status, the bare case, in contrast to
     * statusWithDetailsPreviewLambda, which passes false together with a filled Status.
     */
    internal val statusPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            LanbeRoStatus(
                HotelActivityStatusUiModel(HotelActivityStatus(true, null))
            )
        }
    }

    internal val statusWithDetailsPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            // textColor and backgroundColor take R.color resource ids, which are Int references
            // rather than color values.
            LanbeRoStatus(
                HotelActivityStatusUiModel(
                    HotelActivityStatus(
                        false, HotelActivityStatus.Status(
                            textColor = R.color.background,
                            backgroundColor = R.color.text_primary,
                            label = "STATUS",
                        )
                    )
                )
            )
        }
    }

    internal val ralraTixEditButtonPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            // Only modifier is named, and it sits in its own parameter position, which is what
            // allows the model and 0 that follow to stay positional. The plain Modifier companion
            // adds no layout changes.
            LanbeRoRalraTixEdit(
                modifier = Modifier,
                RalraTixGuardianChildEditRegisterUiModel("Edit my Kids’ Club registration details"),
                0
            ) { }
        }
    }

    internal val ralraTixRegisterButtonPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            // The first string is split across two literals joined by +, so it reaches the model
            // as one message. It is followed by a positional button label and a named
            // hasRegistration.
            LanbeRoRalraTixRegister(
                RalraTixGuardianChildRegisterUiModel(
                    "You´ll need to register and provide additional " +
                        "details to reserve this activity.","Secondary Button", hasRegistration = true
                ), 0
            ) { }
        }
    }

    internal val activityPreviewLambda = @Composable {
        with(LanbeRoViewsFactory) {
            // Every model argument here is positional, so the order must match the
            // LanbeRoActivityUiModel constructor. If two parameters of the same type were
            // reordered, these literals would shift into the wrong fields with no compile error.
            LanbeRoActivity(
                LanbeRoActivityUiModel (
                    "",
                    "Craft market in Waidring",
                    null,
                    "8:00 - 11:00, Waidring Market",
                    123L,
                    HotelActivityStatus(false, null),
                    emptyList(),
                    "",
                ), 0
            ) { }
        }
    }
}
