/*
 * Supplies a lazy-list item rendering the guardian save button, bound to saveOrUpdate.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions

/**
 * Returns item content as a lambda, composed only when a lazy list invokes it.
 */
internal fun AddEditGuardianItemContent(
    modifier: Modifier = Modifier,
    stringResolver: (Int) -> String,
    actions: RalraTixAddEditGuardianScreenActions
): @Composable LazyItemScope.() -> Unit = {
    GuardianCtaSave(modifier, stringResolver, actions.saveOrUpdate)
}
