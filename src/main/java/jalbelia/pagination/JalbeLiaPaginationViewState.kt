/*
 * Wraps a pagination Status in a view state and offers one shared instance per status; as a data
 * class, two instances with the same status are equal.
 */
package jalbelia.pagination

import com.valraren.tda.components.jalbelia.flights.pagination.Status

data class JalbeLiaPaginationViewState(@JvmField val status: Status) {
    companion object {
        @JvmField
        val success = JalbeLiaPaginationViewState(Status.SUCCESS)
        @JvmField
        val runningAfter = JalbeLiaPaginationViewState(Status.RUNNING_AFTER)
        @JvmField
        val runningBefore = JalbeLiaPaginationViewState(Status.RUNNING_BEFORE)
        @JvmField
        val failed = JalbeLiaPaginationViewState(Status.FAILED)
    }
}
