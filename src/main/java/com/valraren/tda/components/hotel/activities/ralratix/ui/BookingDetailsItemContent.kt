/*
 * Draws the booking-details list item as an animated server-error banner followed by the header
 * description. The state, modifier, resolver and actions are captured at construction, so every
 * recomposition reads the same state object. The LazyItemScope argument is not used.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixBookerRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixBookerRegisterUiState

internal class BookingDetailsItemContent(
    private val state: RalraTixBookerRegisterUiState,
    private val modifier: Modifier,
    private val stringResolver: (Int) -> String,
    private val actions: RalraTixBookerRegisterScreenActions
) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The banner shows and hides with state.showBanner, and its content reuses the same
        // captured state and actions.
        AnimatedVisibility(
            visible = state.showBanner,
            content = ServerErrorBannerContent(
                stringResolver = stringResolver,
                state = state,
                actions = actions
            )
        )
        // Drawn after the banner, so the description follows it when it is visible.
        HeaderDescription(
            modifier,
            stringResolver(R.string.ralratix_bookingdetails_description)
        )
    }
}
