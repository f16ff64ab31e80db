/*
 * Turns backend field descriptions (FieldModel) into the UI models the form components render,
 * picking the model by the field's type string. createFieldUiModel is the single entry point: it
 * resolves the FieldType, builds the matching model from title, key, value and enum options
 * (resolving text through stringProvider), and then copies the validity and error-consumed flags
 * onto whatever it built. Text-style, dropdown, multi-select and date fields get their validation
 * through resolveValidation, which asks TextValidationFactory for email rules. Counter fields get
 * no validation, and checkbox, radio and toggle fields take the caller's validation model
 * unchanged. Types that no branch handles yield null.
 */
package app.fields.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.components.fields.mappers.FieldType
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.FieldsSectionModel
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldItemUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.ToggleFieldUIModel
import com.valraren.tda.components.fields.models.ToggleWithCommentFieldUIModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * Takes its email rules from TextValidationFactory and parses date strings with DateUtils in
 * TuiDateFormat.FORMAT_DATE.
 */
class FieldUiMapper(
    internal val stringProvider: StringProvider,
    private val topContextFactory: TextValidationFactory,
    private val dateUtils: DateUtils
) {
    /**
     * Used only as maxLines for text input models.
     */
    companion object {
        const val MULTILINE_FIELD_THRESHOLD = 6
        const val SINGLE_LINE_FIELD_THRESHOLD = 2
    }

    fun createFieldUiModel(
        field: FieldModel,
        section: FieldsSectionModel?,
        validation: TextValidationModel
    ): BaseFieldUIModel? {
        // The FieldType picked here alone decides the branch; any type outside the listed ones
        // ends in the else branch and yields null.
        val fieldType = FieldType.Companion.fromValue(field.type)
        return when (fieldType) {
            FieldType.STRING, FieldType.INTEGER, FieldType.TEXT_BOX, FieldType.NUMBER -> {
                // Only a multi-text STRING or a TEXT_BOX gets 6 lines; INTEGER and NUMBER always
                // get 2, and so does a STRING with isMultiText false.
                val multiLineFieldsThreshold =
                    if ((field.isMultiText && fieldType == FieldType.STRING) || fieldType == FieldType.TEXT_BOX) {
                        app.fields.mapping.FieldUiMapper.Companion.MULTILINE_FIELD_THRESHOLD
                    } else {
                        app.fields.mapping.FieldUiMapper.Companion.SINGLE_LINE_FIELD_THRESHOLD
                    }

                // The email check looks only at STRING and TEXT_BOX, so an INTEGER or NUMBER field
                // with format "email" still gets a NUMBER keyboard, although resolveValidation
                // still gives it email validation.
                val inputType = when (fieldType) {
                    FieldType.STRING, FieldType.TEXT_BOX -> {
                        if (field.format == "email") {
                            TextInputFieldUIModel.InputType.EMAIL
                        } else {
                            TextInputFieldUIModel.InputType.TEXT
                        }
                    }

                    else -> TextInputFieldUIModel.InputType.NUMBER
                }

                // When the field has no value, the first enum option's value is shown instead. A
                // field that is neither email nor required gets TextValidationModel.DEFAULT rather
                // than null.
                TextInputFieldUIModel(
                    title = stringProvider.getString(field.title),
                    key = field.key,
                    itemPadding = BaseFieldUIModel.padding(bottom = 4 * 4),
                    modifiedAt = field.modifiedAt,
                    validationModel = resolveValidation(field, validation) ?: TextValidationModel.DEFAULT,
                    maxLines = multiLineFieldsThreshold,
                    groupId = field.groupId,
                    section = section,
                    inputType = inputType,
                    value = field.value ?: field.enumValues?.firstOrNull()?.value,
                    placeHolderText = field.hint?.let { stringProvider.getString(it) }
                )
            }

            // Option labels go through stringProvider, while keys are kept as they are.
            FieldType.DROPDOWN, FieldType.SELECT -> {
                val items = field.enumValues.orEmpty()
                    .map { enum ->
                        DropDownFieldItemUIModel(
                            key = enum.key,
                            value = stringProvider.getString(enum.value)
                        )
                    }
                // The match is on the option key; a null value or an unknown key gives -1.
                val selectedIndex = items.indexOfFirst { it.key == field.value }

                DropDownFieldUIModel(
                    title = stringProvider.getString(field.title),
                    key = field.key,
                    itemPadding = BaseFieldUIModel.padding(bottom = 4 * 4),
                    modifiedAt = field.modifiedAt,
                    validationModel = resolveValidation(field, validation),
                    groupId = field.groupId,
                    items = items,
                    selectedItem = selectedIndex,
                    section = section
                )
            }

            FieldType.MULTI_SELECT -> {
                // An option counts as selected when its key is one of the value's comma-separated
                // keys (FieldValueMapper joins them with ", "). A null value selects nothing.
                val options =
                    field.enumValues.orEmpty().map { option ->
                        MultiSelectFieldItemUIModel(
                            key = option.key,
                            value = option.value,
                            isSelected = field.value?.split(",")?.any { it.trim() == option.key } == true
                        )
                    }
                // The raw comma-separated value is passed on unchanged next to the per-option
                // flags.
                MultiSelectFieldUIModel(
                    title = stringProvider.getString(field.title),
                    key = field.key,
                    itemPadding = BaseFieldUIModel.padding(bottom = 4 * 4),
                    modifiedAt = field.modifiedAt,
                    validationModel = resolveValidation(field, validation),
                    groupId = field.groupId,
                    items = options,
                    confirmCtaText = stringProvider.getString(R.string.core_error_ok),
                    cancelCtaText = stringProvider.getString(R.string.core_cancel),
                    section = section,
                    value = field.value
                )
            }

            FieldType.DATE -> {
                // Stays null when the field has no enum values; options for which parseDate
                // returns null are dropped from the list.
                val options = field.enumValues?.mapNotNull { option ->
                    dateUtils.parseDate(date = option.value, format = TuiDateFormat.FORMAT_DATE)
                }
                DateFieldUIModel(
                    key = field.key,
                    title = stringProvider.getString(field.title),
                    itemPadding = BaseFieldUIModel.padding(bottom = 4 * 4),
                    modifiedAt = field.modifiedAt,
                    validationModel = resolveValidation(field, validation),
                    groupId = field.groupId,
                    section = section,
                    availableDates = options,
                    selectedDate = dateUtils.parseDate(
                        date = field.value,
                        format = TuiDateFormat.FORMAT_DATE
                    )
                )
            }

            // Has no validation model and no item padding; a value that is not an integer, such as
            // "2.5", becomes null.
            FieldType.INCREMENTAL_COUNTER -> {
                IncrementalCounterFieldUIModel(
                    title = stringProvider.getString(field.title),
                    key = field.key,
                    modifiedAt = field.modifiedAt,
                    groupId = field.groupId,
                    section = section,
                    value = field.value?.toIntOrNull()
                )
            }

            // Unlike the dropdown branch, an option counts as selected when its display value, not
            // its key, equals the field value.
            FieldType.CHECKBOX ->
                CheckboxGroupFieldUIModel(
                    title = stringProvider.getString(field.title),
                    key = field.key,
                    modifiedAt = field.modifiedAt,
                    groupId = field.groupId,
                    section = section,
                    validationModel = validation,
                    options = field.enumValues?.map {
                        CheckboxGroupFieldUIModel.Option(
                            label = it.value,
                            id = it.key,
                            selected = it.value == field.value
                        )
                    } ?: emptyList()
                )

            // Selection uses the same value-to-label comparison as the checkbox branch, and an
            // empty option list results when enumValues is null.
            FieldType.RADIO_BUTTON -> {
                RadioButtonGroupFieldUIModel(
                    title = stringProvider.getString(field.title),
                    key = field.key,
                    modifiedAt = field.modifiedAt,
                    groupId = field.groupId,
                    section = section,
                    validationModel = validation,
                    options = field.enumValues?.map {
                        RadioButtonGroupFieldUIModel.Option(
                            label = it.value,
                            id = it.key,
                            selected = it.value == field.value
                        )
                    } ?: emptyList()
                )
            }

            // String?.toBoolean() is true only for "true" in any letter case, so a null or "yes"
            // value leaves the toggle off; placeHolder is used as the link target.
            FieldType.TOGGLE -> {
                ToggleFieldUIModel(
                    key = field.key,
                    title = stringProvider.getString(field.title),
                    modifiedAt = field.modifiedAt,
                    section = section,
                    validationModel = validation,
                    linkTitle = field.linkTitle,
                    hyperLink = field.placeHolder,
                    isChecked = field.value.toBoolean()
                )
            }

            // Any non-empty value other than the exact text "false" counts as checked, so "False"
            // or "no" turn the toggle on.
            FieldType.TOGGLE_WITH_STRING -> {
                ToggleWithCommentFieldUIModel(
                    key = field.key,
                    title = stringProvider.getString(field.title),
                    modifiedAt = field.modifiedAt,
                    section = section,
                    validationModel = validation,
                    placeholder = field.placeHolder.orEmpty(),
                    value = field.value.orEmpty(),
                    isChecked = !field.value.isNullOrEmpty() && field.value != "false"
                )
            }

            else -> null
        }?.apply {
            // Runs only when a model was built, and overrides whatever flags the constructors set
            // with the ones carried by FieldModel.
            isInputValid = field.isInputValid
            errorConsumed = field.isErrorConsumed
        }
    }

    // Email fields always get email validation; other fields are validated only when required.
    private fun resolveValidation(
        field: FieldModel,
        validation: TextValidationModel
    ): TextValidationModel? {
        // For an email field the caller's validation is ignored, and the required flag is passed
        // into the email rule instead.
        return if (field.format == "email") {
            topContextFactory.emailValidation(field.required)
        } else if (field.required) {
            validation
        } else {
            // Callers differ on null: the text branch replaces it with DEFAULT, while the
            // dropdown, multi-select and date models receive null.
            null
        }
    }
}
