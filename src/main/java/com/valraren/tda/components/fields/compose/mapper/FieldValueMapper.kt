/*
 * Flattens a list of form field models into a key-to-value map. Non-input models are filtered out
 * first. Each input subtype is then turned by its own rule into a key/value pair, or into null,
 * which drops the field. Values come out as strings, Ints or nulls depending on the subtype, and
 * only date fields use the injected DateUtils.
 */
package com.valraren.tda.components.fields.compose.mapper

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import com.valraren.tda.components.fields.models.ToggleWithCommentFieldUIModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class FieldValueMapper(private val dateUtils: DateUtils) {

    fun toFieldMap(fields: List<BaseFieldUIModel>): Map<String, Any?> {
        val baseInputFieldUiModel = fields.filterIsInstance<BaseInputFieldUiModel>()
        // mapNotNull drops only null pairs. A pair whose value is null, such as an unparseable
        // number, still becomes an entry, and toMap keeps the last value when two fields share a
        // key.
        return baseInputFieldUiModel.mapNotNull { field ->
            when (field) {
                is ToggleFieldUIModel -> {
                    // Booleans are sent as the strings "true" or "false", not as Boolean values,
                    // here and for plain checkboxes below.
                    field.key to field.isChecked.toString()
                }

                is ToggleWithCommentFieldUIModel -> {
                    field.key to field.value
                }

                is IncrementalCounterFieldUIModel -> {
                    // An unset counter is reported as 1 rather than null.
                    val value = field.value ?: 1
                    field.key to value
                }

                is TextInputFieldUIModel -> {
                    when (field.inputType) {
                        TextInputFieldUIModel.InputType.INTEGER,
                        TextInputFieldUIModel.InputType.NUMBER -> {
                            // The value is parsed as an Int even for NUMBER, so "3.5" or "abc"
                            // becomes a null value under the key. This inner when has no else, so
                            // every InputType must be listed here for it to compile.
                            field.key to field.value?.toIntOrNull()
                        }

                        TextInputFieldUIModel.InputType.TEXT,
                        TextInputFieldUIModel.InputType.EMAIL -> {
                            field.key to (field.value ?: "")
                        }
                    }
                }

                is RadioButtonGroupFieldUIModel -> {
                    // Selected option ids are joined with the default ", " separator, so selected
                    // ids a and c give "a, c". With nothing selected the value is an empty string.
                    field.key to field.options.filter { it.selected }.joinToString { it.id }
                }

                is CheckboxGroupFieldUIModel -> {
                    field.key to field.options.filter { it.selected }.joinToString { it.id }
                }

                is DropDownFieldUIModel -> {
                    // An index of -1 means nothing is chosen, and the field is left out of the map
                    // entirely.
                    if (field.selectedItem != -1) {
                        field.key to field.items[field.selectedItem].value
                    } else {
                        null
                    }
                }

                is DateFieldUIModel -> {
                    field.key to dateUtils.formatWithPattern(
                        field.selectedDate,
                        TuiDateFormat.FORMAT_DATE
                    )
                }

                is CheckBoxFieldUIModel -> {
                    field.key to field.isChecked.toString()
                }

                is MultiSelectFieldUIModel -> {
                    field.key to field.selectedItems.joinToString { it.key }
                }

                else -> {
                    null
                }
            }
        }.toMap()
    }
}
