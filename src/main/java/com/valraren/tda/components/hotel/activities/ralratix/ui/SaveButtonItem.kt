package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions

/**
 * Renders the save button, which calls the save action when clicked.
 *
 * @param actions Screen actions containing save callback
 * @param stringResolver Function to resolve string resource IDs to strings
 * @param modifier Modifier for customizing the layout appearance
 * @returns A composable function for LazyListScope that renders the save button
 */
internal fun SaveButtonItem(
    actions: RalraTixAddEditChildScreenActions,
    stringResolver: (Int) -> String,
    modifier: Modifier
): @Composable LazyItemScope.() -> Unit = {
    val saveOrUpdate = actions.saveOrUpdate
    val title = stringResolver(R.string.ralratix_bookingdetails_save)
    CtaSave(
        modifier = modifier,
        text = title,
        onClick = saveOrUpdate
    )
}
