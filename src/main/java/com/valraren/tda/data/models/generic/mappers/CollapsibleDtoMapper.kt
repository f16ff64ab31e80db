/*
 * Turns database or response collapsible settings into the app's Collapsible, with both sources
 * following the same rules: the type string is matched to an enum and missing limits become
 * Int.MAX_VALUE.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.Collapsible.CollapsibleType
import com.valraren.database.models.Collapsible as DbCollapsible
import com.valraren.network.models.response.common.text.Collapsible as ResponseCollapsible

object CollapsibleDtoMapper {

    /**
     * A null collapsible gives type UNKNOWN with truncateWhen and truncateTo both Int.MAX_VALUE,
     * while a stored truncateWhen of 3 stays 3.
     */
    fun mapCollapsibleDB(collapsible: DbCollapsible?): Collapsible {
        return Collapsible(
            type = mapType(collapsible?.type),
            truncateWhen = collapsible?.truncateWhen.takeIf { it != null} ?: Int.MAX_VALUE,
            truncateTo = collapsible?.truncateTo.takeIf { it != null} ?: Int.MAX_VALUE
        )
    }

    fun mapCollapsibleResponse(collapsible: ResponseCollapsible?): Collapsible {
        return Collapsible(
            type = mapType(collapsible?.type),
            truncateWhen = collapsible?.truncateWhen.takeIf { it != null} ?: Int.MAX_VALUE,
            truncateTo = collapsible?.truncateTo.takeIf { it != null} ?: Int.MAX_VALUE
        )
    }

    /**
     * Matches the exact enum name, case-sensitively: "COLLAPSED" maps, but "collapsed", null or
     * any other string gives UNKNOWN.
     */
    fun mapType(type: String?): CollapsibleType {
        return when (type) {
            CollapsibleType.COLLAPSED.name -> CollapsibleType.COLLAPSED
            CollapsibleType.TRUNCATED.name -> CollapsibleType.TRUNCATED
            else -> CollapsibleType.UNKNOWN
        }
    }
}
