package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

/**
 * Builds the add/edit-child list in this order: the banner and header, one row per entry in
 * uiState.data, then the action buttons.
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
        p1.item(
            content = composableLambdaInstance(
                1761613732,
                true,
                BannerAndHeaderContent(modifier, uiState, actions, textProvider, changedFlags)
            )
        )
        // key is null, so rows are identified by position. A row at a given index recomposes with
        // whatever model now sits there.
        val items = uiState.data
        @Suppress("UNCHECKED_CAST")
        p1.items(
            count = items.size,
            key = null,
            contentType = ListItemGetter(items),
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                GuardianFieldItem2(items, modifier, actions, onDialogResult, changedFlags)
            ) as Function4<LazyItemScope, Int, Composer, Int, Unit>
        )
        // Added last, so the buttons always follow every field row, even when data is empty.
        p1.item(
            content = composableLambdaInstance(
                -1562594917,
                true,
                ActionButtonsContent(actions, textProvider, modifier)
            )
        )
    }
}
