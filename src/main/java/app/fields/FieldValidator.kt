/*
 * Checks each input field against its validation rule, writes the outcome back into the field and
 * folds the results into one flag. Text input delegates to its validation model. The other known
 * subtypes pass when their rule is not required or, where the validation model may be absent, when
 * it is null. Non-input fields are skipped entirely.
 */
package app.fields

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import com.valraren.tda.components.fields.models.ToggleWithCommentFieldUIModel

/**
 * Validates all input fields of this list, stores the result on each input field model
 * and returns whether every one of them is valid.
 */
fun List<BaseFieldUIModel>.validateAll(): Boolean {
    val inputFields = filterIsInstance<BaseInputFieldUiModel>()
    // Starts true, so an empty or input-free list is valid.
    var isValidField = true

    // The loop never stops early, so every input field gets its flags even after an earlier one
    // fails.
    for (field in inputFields) {
        val isValid = when (field) {
            is TextInputFieldUIModel -> {
                field.validationModel.isValid(field.value.orEmpty())
            }
            is DateFieldUIModel -> {
                // A date field fails only when its validation model exists, is required and no
                // date is selected.
                field.validationModel?.let { validationModel ->
                    if (field.selectedDate == null) {
                        !validationModel.required
                    } else {
                        true
                    }
                } ?: true
            }
            is DropDownFieldUIModel -> {
                // A selectedItem of -1 means nothing is chosen. For a required field the chosen
                // key must also be non-blank: with three items and selectedItem 5, getOrNull gives
                // null, null == true is false, and the field fails.
                field.validationModel?.let { validationModel ->
                    if (field.selectedItem == -1) {
                        !validationModel.required
                    } else {
                        if (validationModel.required) {
                            field.items.getOrNull(field.selectedItem)?.key?.isNotBlank() == true
                        } else {
                            true
                        }
                    }
                } ?: true
            }
            is RadioButtonGroupFieldUIModel -> {
                if (field.validationModel.required) {
                    field.options.any { it.selected }
                } else {
                    true
                }
            }
            is CheckboxGroupFieldUIModel -> {
                if (field.validationModel.required) {
                    field.options.any { it.selected }
                } else {
                    true
                }
            }
            is ToggleFieldUIModel -> {
                val isValid = !field.validationModel.required || field.isChecked
                isValid
            }
            is ToggleWithCommentFieldUIModel -> {
                // If toggle is required and switched ON, value must be filled
                val isToggleValid = !field.validationModel.required || !field.isChecked || field.value.isNotEmpty()
                isToggleValid
            }
            is MultiSelectFieldUIModel -> {
                field.validationModel?.let { validationModel ->
                    if (field.value.isNullOrEmpty()) {
                        !validationModel.required
                    } else {
                        true
                    }
                } ?: true
            }
            else -> {
                true
            }
        }
        field.isInputValid = isValid
        // errorConsumed is reset to false on failure and cleared to null on success, after
        // isInputValid has been written.
        field.errorConsumed = if (!field.isInputValid) { false } else {
            null
        }
        isValidField = isValidField && field.isInputValid
    }

    return isValidField
}
