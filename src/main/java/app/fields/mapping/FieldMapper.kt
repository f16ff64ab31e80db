/*
 * Copies a network Field into a FieldModel and adds groupId (default 0) and isMultiText (default
 * false), which the caller supplies and which are not read from the Field.
 */
package app.fields.mapping

import com.valraren.network.models.response.common.fields.Field

class FieldMapper {

    fun fromField(
        field: Field,
        groupId:Int = 0,
        isMultiText: Boolean = false
    ) = FieldModel(
        key = field.key,
        title = field.title,
        type = field.type,
        format = field.format,
        hint = field.hint,
        enumValues = field.enumValues,
        required = field.required,
        isMultiText = isMultiText,
        groupId = groupId
    )
}
