package hotel.activities.ui

import fields.ChoiceFieldMapper
import fields.TextFieldMapper
import app.fields.mapping.TextValidationFactory

/**
 * It only holds its three dependencies and declares no members.
 */
internal class FieldTypeMapper(
    private val textMapper: TextFieldMapper,
    private val choiceMapper: ChoiceFieldMapper,
    private val rules: TextValidationFactory
)
