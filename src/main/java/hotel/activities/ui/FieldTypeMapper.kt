/*
 * Groups a text field mapper, a choice mapper and validation rules; it declares no methods.
 */
package hotel.activities.ui

import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory

class FieldTypeMapper(
    internal val textMapper: FieldUiMapper,
    private val choiceMapper: FieldMapper,
    internal val rules: TextValidationFactory
)
