package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.valraren.tda.R
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

/**
 * Builds the add/edit-child list in this order: the banner and header, one row per entry in
 * uiState.data, then the save button.
 */
internal class LazyColumnContent(
    val uiState: RalraTixAddEditChildUiState,
    val modifier: Modifier,
    val actions: RalraTixAddEditChildScreenActions,
    val textProvider: (Int) -> String,
    val changedFlags: Int,
    val onDialogResult: (DialogFragment?) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        p1.item { BannerAndHeader(modifier, uiState, actions, textProvider) }
        // One row per field, identified by position.
        p1.bindFields(uiState.data, modifier, actions, onDialogResult)
        // Added last, so the save button always follows every field row, even when data is empty.
        p1.item {
            ChildCtaSave(modifier, textProvider(R.string.ralratix_guardianchild_save)) {
                actions.saveOrUpdate()
            }
        }
    }
}
