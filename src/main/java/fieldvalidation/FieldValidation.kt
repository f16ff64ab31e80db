package fieldvalidation

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.utils.date.DateUtils

/**
 * Checks every input field of a form and records the outcome in the isInputValid flag of a copy
 * of the field, so that a list adapter sees the changed fields. Text fields follow their text
 * validation; a required drop down, date or multi select needs a value, and a date may not lie
 * after today. Other fields are left as they are. The fields are returned in a new list, in the
 * same order.
 */
fun validateFields(fields: List<BaseFieldUIModel>, dateUtils: DateUtils): List<BaseFieldUIModel> {
    val today = dateUtils.getCurrentDate()
    return fields.map { field ->
        when (field) {
            is TextInputFieldUIModel ->
                field.copy(isInputValid = field.validationModel.isValid(field.value.orEmpty()))
            is DropDownFieldUIModel ->
                field.copy(isInputValid = field.validationModel?.required != true ||
                    field.selectedItem != DropDownFieldUIModel.NO_ITEM_SELECTED)
            is DateFieldUIModel ->
                field.copy(isInputValid = (field.validationModel?.required != true || field.selectedDate != null) &&
                    field.selectedDate?.after(today) != true)
            is MultiSelectFieldUIModel ->
                field.copy(isInputValid = field.validationModel?.required != true || !field.value.isNullOrEmpty())
            else -> field
        }
    }
}

/**
 * True when no input field is marked invalid.
 */
fun areFieldsValid(fields: List<BaseFieldUIModel>): Boolean =
    fields.none { it is BaseInputFieldUiModel && !it.isInputValid }
