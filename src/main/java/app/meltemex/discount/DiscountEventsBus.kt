/*
 * A single process-wide relay that acts as both publisher and source. Events reach only current
 * subscribers, and PublishRelay does not replay past events.
 */
package app.meltemex.discount

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object DiscountEventsBus :
    DiscountEventsPublisher,
    DiscountEventsSource {

    val bus =
        PublishRelay.create<DiscountEvent>()

    override fun publish(event: DiscountEvent) {
        bus.accept(event)
    }

    override val events: Observable<DiscountEvent>
        get() = bus

}
