package app.fields

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * Clones every field of this list by invoking [BaseFieldUIModel.clone]
 * with the current time of [dateUtils] in milliseconds, or `null` without [dateUtils].
 *
 * @return A new list containing clones of the original fields.
 */
fun List<BaseFieldUIModel>.cloneFields(
    dateUtils: DateUtils?
): List<BaseFieldUIModel> {
    // Read once, so every clone gets the same timestamp; without dateUtils each clone receives
    // null.
    val currentDateMillis = dateUtils?.getCurrentDate()?.time
    return map { it.clone(currentDateMillis) }
}

/**
 * Filters a list of [BaseFieldUIModel] and retains only the instances that are
 * subclasses of [BaseInputFieldUiModel].
 *
 * @return A filtered list containing only interactive input field models.
 */
fun filterInputFields(fields: List<BaseFieldUIModel>): List<BaseInputFieldUiModel> {
    return fields.filterIsInstance<BaseInputFieldUiModel>()
}

/**
 * Transforms a list of [BaseFieldUIModel] into a map of field keys and their current data values.
 * The returned map uses the field [BaseFieldUIModel.key] as the dictionary key
 * and the evaluated string representation as the value.
 *
 * @return A dictionary matching field keys to their current representable string values.
 */
fun toValueMap(fields: List<BaseFieldUIModel>): Map<String, String> {
    // getFieldValue throws for input types other than text, drop-down, date and checkbox, so such
    // a field in the list makes this throw.
    val inputMap = filterInputFields(fields).associate { it.key to it.getFieldValue() }
    val titleMap = filterTitleFields(fields).associate { it.key to it.title }
    // On a key present in both maps the title wins, since + lets the right map override; within
    // each map the last field with a key wins.
    return inputMap + titleMap
}

/**
 * Filters a list of [BaseFieldUIModel] and retains only the instances that are
 * of [TitleFieldUIModel] and whose type is 8.
 *
 * @return A filtered list containing only those title field models.
 */
fun filterTitleFields(fields: List<BaseFieldUIModel>): List<TitleFieldUIModel> {
    return fields.filterIsInstance<TitleFieldUIModel>().filter {
        it.type == 8
    }
}

/**
 * Extracts the current value of an [BaseInputFieldUiModel] as a formatted [String].
 * The parsing rules change depending on the specific subtype:
 * - [TextInputFieldUIModel]: returns the raw `value` (or empty string).
 * - [DropDownFieldUIModel]: returns the `key` of the currently selected item.
 * - [DateFieldUIModel]: returns the selected date formatted according to [dateFormat].
 * - [CheckBoxFieldUIModel]: returns `"true"` if checked, or `"false"` otherwise.
 * - Other unknown generic types throw an [IllegalArgumentException].
 *
 * @param dateFormat The [TuiDateFormat] to use when parsing date-type models.
 * @return The current text representation of the field's state.
 */
fun BaseInputFieldUiModel.getFieldValue(
    dateUtils: DateUtils = DateServiceLocator.getDateService(),
    dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE
): String {
    // The default dateUtils is fetched from DateServiceLocator on each call that omits it.
    return when (this) {
        is TextInputFieldUIModel -> value.orEmpty()
        is DropDownFieldUIModel -> items.getOrNull(selectedItem)?.key.orEmpty()
        is DateFieldUIModel -> dateUtils.formatWithZone(selectedDate, dateFormat)
        is CheckBoxFieldUIModel -> isChecked.toString()
        else -> throw IllegalArgumentException("Unexpected BaseInputFieldUiModel subclass ${this::class.simpleName}")
    }
}

/**
 * Sets the value of an [BaseFieldUIModel] to the provided [value] string.
 * The parsing rules change depending on the specific subtype:
 * - [DropDownFieldUIModel]: Updates [selectedItem] to the index of the matching item key,
 *   or to -1 when no item matches.
 * - [TextInputFieldUIModel]: Updates the [value].
 * - [DateFieldUIModel]: Parses the [value] using [dateFormat] and updates [selectedDate].
 *
 * @param value The string representation of the value to be set.
 * @param dateFormat The [TuiDateFormat] to use when parsing date-type models.
 * @return [Unit] if the value was successfully set, or `null` if [value] is `null`.
 */
fun BaseFieldUIModel.setFieldValue(
    value: String?,
    dateUtils: DateUtils,
    dateFormat: TuiDateFormat
): Unit? = value?.let {
    // Types other than drop-down, text and date stay unchanged yet still return Unit, not null.
    when (this) {
        is DropDownFieldUIModel -> {
            // No matching key gives -1, which validateAll treats as nothing selected.
            selectedItem = items.indexOfFirst { item ->
                item.key == it
            }
        }

        is TextInputFieldUIModel -> {
            this.value = it
        }

        is DateFieldUIModel -> {
            selectedDate =
                dateUtils.parseDate(value, dateFormat)
        }
    }
}

/**
 * Finds the [BaseFieldUIModel] with the matching [fieldKey] in the specified [fields] list
 * and updates its value to the provided [value].
 * Internally delegates to [setFieldValue] to handle field-specific parsing rules.
 */
fun setFieldValueByKey(
    fields: List<BaseFieldUIModel>,
    fieldKey: String,
    value: String?,
    dateUtils: DateUtils,
    dateFormat: TuiDateFormat
) = fields.firstOrNull {
    // Only the first field with this key is updated; no match returns null, just as a null value
    // does.
    it.key == fieldKey
}?.setFieldValue(
    value, dateUtils, dateFormat
)
