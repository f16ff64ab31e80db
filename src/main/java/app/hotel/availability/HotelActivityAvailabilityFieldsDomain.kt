/*
 * Immutable value types for an activity's availability form: request params, an id, and its
 * fields, each of which may carry selectable options.
 */
package app.hotel.availability

data class HotelActivityAvailabilityFieldsDomain(
    val params: AvailabilityParams,
    val id: Int,
    val fields: List<Field>
) {
    data class AvailabilityParams(
        val id: Long,
        val userToken: String
    )

    /**
     * linkTitle, value, placeholder and options are nullable. Equality compares every property,
     * options included.
     */
    data class Field(
        val id: String,
        val label: String,
        val linkTitle: String?,
        val value: String?,
        val placeholder: String?,
        val type: String,
        val mandatory: Boolean,
        val options: List<Option>?
    ) {
        data class Option(
            val id: Int,
            val label: String,
            val selected: Boolean
        )
    }
}
