/*
 * Process-wide Unit signal bus: emit() pushes to current subscribers, and events() exposes them as
 * a Flowable.
 */
package app.events

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object EventRelay : ContentFilterMapper, EventSource {
    private val relay = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()

    /**
     * DROP discards signals that arrive while a subscriber has no outstanding demand.
     */
    override fun events(): Flowable<Unit> = relay.toFlowable(BackpressureStrategy.DROP)

    override fun emit() = relay.accept(Unit)
}
