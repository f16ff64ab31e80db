/*
 * Shows a multi-select form field as a text field holding the chosen values joined by ", ", and
 * offers a checkbox dialog to change that choice. MultiSelectFieldModel keeps a saveable list of
 * the selected value strings and writes the joined string back into the model's value in two
 * cases: when the model changes and when the dialog is confirmed. MultiSelectDialog holds checkbox
 * toggles in a map keyed by item index. It applies them to model.items only on the positive
 * button, then passes model.selectedItems to the confirm callback.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldItemUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.ui.textfield.TuiStyledTextField
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.primitives.TuiCheckBox
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag

/**
 * Draws nothing unless the model is a MultiSelectFieldUIModel, since the safe cast returns null
 * and the let block is skipped.
 */
@Composable
fun MultiSelectFieldModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions,
) {

    (model as? MultiSelectFieldUIModel)?.let { multiSelectFieldUIModel ->

        FieldsFormFactory.InputLayout(
            modifier,
            multiSelectFieldUIModel
        ) {

            // turn model selected items into array of strings
            val selectedStringItems = rememberSaveable {
                // The list starts from the values of the model's selected items, and
                // rememberSaveable keeps it across recreation of the screen.
                mutableStateOf(multiSelectFieldUIModel.selectedItems.map { it.value })
            }

            // turns selected items array into one string separated by ", "
            LaunchedEffect(multiSelectFieldUIModel) {
                // This runs again each time a different model instance is passed in, so both the
                // shown list and model.value follow that model; for example, values A and B give
                // the value "A, B".
                selectedStringItems.value = multiSelectFieldUIModel.selectedItems.map { it.value }
                multiSelectFieldUIModel.value = selectedStringItems.value.joinToString()
            }

            // Plain remember is used, not rememberSaveable, so the dialog's visibility goes back
            // to hidden when the screen is recreated.
            val dialogVisibilityState = remember { mutableStateOf(false) }

            // Typing only notifies actions with the model and does not change the shown text,
            // which always comes from selectedStringItems.
            TuiStyledTextField(
                value = selectedStringItems.value.joinToString(),
                label = multiSelectFieldUIModel.title,
                onValueChange = { actions.onValueChanged(multiSelectFieldUIModel) },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { actions.onClick(multiSelectFieldUIModel) }
                    .testTag("${testTag}_multi_select_field_$index"),
                editable = true,
                isError = !multiSelectFieldUIModel.isInputValid,
                enabled = true,
                readOnly = false,
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    disabledTextColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                    disabledLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                    disabledBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                )
            )

            AnimatedVisibility(
                visible = dialogVisibilityState.value
            ) {
                // Keying remember on the state object keeps the same dismiss lambda across
                // recompositions.
                val dialogDismiss =
                    remember(dialogVisibilityState) { { dialogVisibilityState.value = false } }


                MultiSelectDialog(
                    multiSelectFieldUIModel,
                    multiSelectFieldUIModel.title,
                    "kids_club_add_edit_child_test_tag",
                    dialogDismiss
                ) {
                    // On confirm the dialog is hidden first, then the shown list and model.value
                    // are rebuilt from the items the dialog reports.
                    dialogVisibilityState.value = false

                    selectedStringItems.value = it.map { it.value }
                    multiSelectFieldUIModel.value =
                        selectedStringItems.value.joinToString()
                }
            }
        }
    }
}


/**
 * Buffers checkbox edits locally, so model.items is changed only when the positive button is
 * pressed; cancelling leaves the model as it was.
 */
@Composable
fun MultiSelectDialog(
    model: MultiSelectFieldUIModel,
    title: String,
    testTag: String,
    onDismiss: () -> Unit,
    onConfirm: (selectedItems: List<MultiSelectFieldItemUIModel>) -> Unit
) {
    // Repeated toggles overwrite the same index, so only the last state applies; checking item 2
    // and then unchecking it leaves an entry of 2 to false. The negative button clears the map.
    val newItems = remember { mutableMapOf<Int, Boolean>() } // this is used to store changes to isSelected
    TuiDefaultDialog(
        title = title,
        onDismiss = onDismiss,
        onPositiveClick = {
            newItems.forEach {
                // model is updated here
                model.items[it.key].isSelected = it.value
            }
            onConfirm(model.selectedItems)
        },
        onNegativeClick = {
            newItems.clear()
            onDismiss()
        },
        positiveText = model.confirmCtaText,
        negativeText = model.cancelCtaText,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(350.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    itemsIndexed(model.items) { index, it ->
                        val loadedIsSelected = rememberSaveable { mutableStateOf(it.isSelected) }
                        // Each checkbox shows its own saveable state, seeded from the item's
                        // isSelected, so it reflects changes that have not yet been applied to the
                        // model.
                        TuiCheckBox(
                            modifier = Modifier.indexedTestTag(
                                string = "${testTag}_multi_select_item_label",
                                index = index
                            ),
                            text = it.value,
                            checked = loadedIsSelected.value,
                            testTagPrefix = testTag,
                            onCheckedChange = { check ->
                                loadedIsSelected.value = check
                                newItems[index] = check
                            },
                        )
                    }
                }
            )
        }
    )
}

/**
 * The theme provider wraps an empty block, so this preview shows no field.
 */
@Composable
fun MultiSelectFieldModelPreview() {
    ProvideTuiTheme {
    }
}
