package app.holidays.config

import com.valraren.tda.data.models.generic.PaxType

/**
 * Ties one passenger id to its pax type.
 */
data class AssignedPax(
    val paxId: String,
    val paxType: PaxType.Type
)
