/*
 * Lets callers emit a reason for a selection reset.
 */
package app.branerix.selection

import com.valraren.tda.components.jalbelia.auth.events.BraneRixSelectionResetReason

interface SelectionResetListener {
    fun emitReset(reason: BraneRixSelectionResetReason)
}
