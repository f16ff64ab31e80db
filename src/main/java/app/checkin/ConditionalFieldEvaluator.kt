/*
 * Decides whether a guest field's conditional is met. It checks whether the conditional's values
 * contain either the previous pax's saved value for the conditional's key or the field's own
 * value. The other injected collaborators are kept as internal members and are not used by
 * evaluate.
 */
package app.checkin

import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.hotel.models.Conditional
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestField
import com.valraren.utils.date.DateUtils

class ConditionalFieldEvaluator(
    internal val stringProvider: StringProvider,
    internal val fieldHelper: TextValidationFactory,
    internal val dateUtils: DateUtils,
    internal val savedFieldFilter: SavedFieldFilter,
    internal val fieldFormatter: FieldMapper,
    internal val dependencyResolver: FieldUiMapper
) {

    // Returns null when the conditional has no key or no values to match
    fun evaluate(
        conditional: Conditional?,
        field: GuestField,
        previousPaxSavedValues: Map<String, String?>
    ): Boolean? {
        // The return inside let exits evaluate directly; a null conditional or a null fieldKey
        // skips the let and yields null.
        return conditional?.fieldKey?.let { key ->
            val value = conditional.value
            if (!value.isNullOrEmpty()) {
                // With values ["ES","PT"] and a previous saved value of "PT" under the key, this
                // is true; if neither the saved value nor field.value is listed, it is false.
                return value.contains(previousPaxSavedValues[key]) ||
                        value.contains(field.value)
            }
            return null
        }
    }
}
