/*
 * Composable lambda that draws the booking form's save button, labelled with the form CTA string
 * and bound to bookActivity from the book-screen actions.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoBookScreenActions

internal class CtaButtonItem(
    private val screenActions: LanbeRoBookScreenActions,
    private val textProvider: (Int) -> String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val label = textProvider(R.string.hotel_activities_form_cta)
        CtaSave(modifier, label, screenActions.bookActivity)
    }
}
