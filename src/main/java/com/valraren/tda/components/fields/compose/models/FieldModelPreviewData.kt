package com.valraren.tda.components.fields.compose.models

import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel
import com.valraren.tda.components.fields.models.ToggleWithCommentFieldUIModel

/**
 * Sample data for the field composable previews only.
 */

/** Actions whose handlers do nothing, for previews that are not interactive. */
internal val BlankFieldActions = FieldsFormActions()

internal val mockedCheckBoxModel = CheckBoxFieldUIModel(
    key = "preview_check_box",
    title = "Check box",
)

internal val mockedDateModel = DateFieldUIModel(
    key = "preview_date",
    title = "Date",
)

/** Same blank actions, under the name the toggle-with-comment previews use. */
internal val sampleActions = BlankFieldActions

/**
 * A fresh model on each call, so a preview that changes it (value, isChecked) does not affect the
 * others. label is the switch title and hint the comment box placeholder.
 */
internal fun sampleToggleWithCommentBoxFieldModel(label: String, hint: String) =
    ToggleWithCommentFieldUIModel(
        key = "preview_toggle_with_comment",
        title = label,
        placeholder = hint,
    )

/** A drop-down with two items and nothing selected. */
internal fun dropDownFieldUIModel() = DropDownFieldUIModel(
    key = "preview_drop_down",
    title = "Drop down",
    items = listOf(
        DropDownFieldItemUIModel(key = "first", value = "First"),
        DropDownFieldItemUIModel(key = "second", value = "Second"),
    ),
)

/** A counter with the default interval and no value yet. */
internal fun incrementalCounterFieldUIModel() = IncrementalCounterFieldUIModel(
    key = "preview_incremental_counter",
    title = "Number of participants",
)
