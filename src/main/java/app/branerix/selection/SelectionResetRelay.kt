/*
 * A single shared object that implements both interfaces: emitReset pushes a reason to whoever is
 * subscribed to resetEvents at that moment.
 */
package app.branerix.selection

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.components.jalbelia.auth.events.BraneRixSelectionResetReason
import io.reactivex.Observable

object SelectionResetRelay : SelectionResetListener, SelectionResetSource {
    /**
     * PublishRelay keeps no past values and never terminates.
     */
    private val resetRelay = PublishRelay.create<BraneRixSelectionResetReason>()

    override fun emitReset(reason: BraneRixSelectionResetReason) {
        resetRelay.accept(reason)
    }

    override val resetEvents: Observable<BraneRixSelectionResetReason>
        get() = resetRelay
}
