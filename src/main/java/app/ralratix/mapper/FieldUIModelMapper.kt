/*
 * Turns domain form fields into UI field models for a form. Each field is first copied into a
 * generic FieldModel. Section headings then become TitleFieldUIModel rows, and every other field
 * goes through the injected FieldUiMapper with an inline error validation that depends on whether
 * the field is required.
 */
package app.ralratix.mapper

import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldModel
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import com.valraren.network.models.response.common.fields.EnumValues
import com.valraren.tda.R
import com.valraren.tda.components.fields.mappers.FieldType
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixFieldsDomain
import javax.inject.Inject

class FieldUIModelMapper @Inject constructor(
    private val fieldDefaults: FieldMapper,
    private val fieldModelFactory: FieldUiMapper,
    private val errorFormatter: TextValidationFactory,
) {
    /**
     * If createFieldUiModel returns null for a field, mapNotNull leaves that field out. Type and
     * format both take the field's type. A multi-part value is joined with joinToString's default
     * separator, so ["a", "b"] becomes "a, b", and a null value stays null.
     */
    fun toFieldUIModels(fields: List<RalraTixFieldsDomain.Field>): List<BaseFieldUIModel> =
        fields.mapNotNull { field ->
            val fieldModel = FieldModel(
                key = field.id,
                title = field.label,
                type = field.type,
                format = field.type,
                enumValues = field
                    .options
                    ?.map {
                        // Null options stay null instead of becoming an empty list, and each
                        // option keeps its id, label and selection flag.
                        EnumValues(
                            key = it.id,
                            value = it.label,
                            isSelected = it.isSelected
                        )
                    },
                required = field.mandatory,
                value = field.value?.joinToString(),
                placeHolder = field.placeholder
            )

            // A heading is detected by matching the FieldType string value. Its label goes through
            // the mapper's string provider, and it is given the fixed type 15.
            if (fieldModel.type == FieldType.SECTION_HEADING.value) {
                TitleFieldUIModel(
                    title = fieldModelFactory.stringProvider.getString(fieldModel.title),
                    type = 15,
                    key = fieldModel.key,
                )
            } else {
                // Every non-heading field gets the same inline error message and is marked
                // required only when mandatory is set. No section is passed.
                fieldModelFactory
                    .createFieldUiModel(
                        field = fieldModel,
                        section = null,
                        validation = errorFormatter.createTextValidation(
                            messageRes = R.string.hotel_activities_form_inlineerror,
                            isRequired = fieldModel.required,
                        ),
                    )
            }
        }
}
