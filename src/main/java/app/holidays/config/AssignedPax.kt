package app.holidays.config

import com.valraren.tda.data.models.generic.PaxType

/**
 * Ties one passenger id to its pax type.
 */
data class AssignedPax(
    val paxId: String,
    val paxType: PaxType.Type
)

/**
 * The name the branerix screens use for this class, to tell it apart from the network AssignedPax.
 */
typealias AssignedPax2 = AssignedPax
