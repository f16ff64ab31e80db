/*
 * Converts passenger assignments in both directions between the network AssignedPax model and
 * AssignedPax2, keeping paxId and turning the type between a string and a PaxType.Type value.
 */
package app.branerix.mapping

import app.holidays.config.AssignedPax2
import com.valraren.network.models.common.AssignedPax
import com.valraren.tda.data.models.generic.PaxType

object AssignedPaxMapper {
    /**
     * A null input list gives an empty list, never null.
     */
    fun toPaxAssignments(list: List<AssignedPax>?): List<app.holidays.config.AssignedPax2> {
        return list?.map {
            app.holidays.config.AssignedPax2(
                paxId = it.paxId,
                paxType = com.valraren.tda.data.models.generic.PaxType.Type.fromString(it.type)
            )
        } ?: emptyList()
    }

    fun toAssignedPaxes(list: List<app.holidays.config.AssignedPax2>?): List<AssignedPax> {
        return list?.map {
            AssignedPax(
                paxId = it.paxId,
                type = it.paxType.name
            )
        } ?: emptyList()
    }
}
