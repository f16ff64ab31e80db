package hotel.activities.ui

import fields.ChoiceFieldMapper
import fields.TextFieldMapper
import app.fields.mapping.TextValidationFactory

/**
 * It only holds its three dependencies and declares no members.
 */
class FieldTypeMapper(
    internal val textMapper: TextFieldMapper,
    private val choiceMapper: ChoiceFieldMapper,
    internal val rules: TextValidationFactory
)
