/*
 * Renders the save call-to-action as a lazy list item, with its label from a string resource and
 * its click going straight to actions.saveForm.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixBookerRegisterScreenActions

internal class BookingSaveItemContent(
    private val actions: RalraTixBookerRegisterScreenActions,
    private val stringResolver: (Int) -> String,
    private val modifier: Modifier
) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // saveForm is read on each invoke, so the button uses whatever action the captured actions
        // object holds then.
        CtaSave(
            modifier = modifier,
            text = stringResolver(R.string.ralratix_bookingdetails_save),
            onClick = actions.saveForm
        )
    }
}
