package app.fields.mapping

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

/**
 * Marks the error of the last text input field in the given list as consumed
 */
fun consumeLastTextInput(fieldList: List<BaseFieldUIModel>): List<BaseFieldUIModel> {
    // This is -1 when the list has no text input. getOrNull(-1) then yields null, and the same
    // list is returned.
    val editInputsIndex = fieldList.indexOfLast { it is TextInputFieldUIModel }
    val editTextUi = fieldList
        .getOrNull(editInputsIndex) as? TextInputFieldUIModel
        ?: return fieldList

    // Works on a copy. The caller's list is never modified.
    return fieldList.toMutableList().apply { this[editInputsIndex] = editTextUi.copy().also { it.errorConsumed = true } }
}
