/*
 * Exposes the stream of selection reset reasons that subscribers can observe.
 */
package app.branerix.selection

import com.valraren.tda.components.jalbelia.auth.events.BraneRixSelectionResetReason
import io.reactivex.Observable

interface SelectionResetSource {
    val resetEvents: Observable<BraneRixSelectionResetReason>
}
