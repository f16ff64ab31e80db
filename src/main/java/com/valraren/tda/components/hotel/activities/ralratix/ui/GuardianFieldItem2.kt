package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions

/**
 * One row per field, in list order. The rows have no key, so they are identified by position: a
 * row at a given index recomposes with whatever model now sits there.
 */
internal fun LazyListScope.bindFields(
    fields: List<BaseFieldUIModel>,
    modifier: Modifier,
    screenActions: RalraTixAddEditChildScreenActions,
    onShowFragmentDialog: (DialogFragment) -> Unit,
) {
    items(count = fields.size) { index ->
        GuardianFieldItem2(fields[index], index, modifier, screenActions, onShowFragmentDialog)
    }
}

/**
 * Renders one field row of the add/edit-child list. A tap on a multi-select field opens its search
 * dialog through onDialogResult.
 */
@Composable
internal fun GuardianFieldItem2(
    item: BaseFieldUIModel,
    index: Int,
    modifier: Modifier,
    actions: RalraTixAddEditChildScreenActions,
    onDialogResult: (DialogFragment) -> Unit,
) {
    // The click handler survives recompositions. It is rebuilt only when actions or
    // onDialogResult change.
    val onClick = remember(actions, onDialogResult) { MultiSelectSearchLauncher(actions, onDialogResult) }
    FieldsFormFactory.Build(
        modifier,
        item,
        index,
        "kids_club_add_edit_child_test_tag",
        FieldsFormActions(onClick = onClick),
    )
}
