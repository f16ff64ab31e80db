/*
 * Bundles a form's click and value-change callbacks for a field model, each defaulting to a no-op.
 */
package com.valraren.tda.components.fields.compose

import com.valraren.tda.components.fields.models.BaseFieldUIModel

data class FieldsFormActions(
    val onClick: (BaseFieldUIModel) -> Unit = {},
    val onValueChanged: (BaseFieldUIModel) -> Unit = {},
)
