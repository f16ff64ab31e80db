package braze

import app.braze.callbacks.ContentCardsSubscriber
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.core.braze.ContentCard
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * A [ContentCardSource] implementation that uses the Braze SDK
 * to subscribe to content card updates. Cards are exposed via both:
 * - an RxJava 2 Observable (via `getContentCards()`), and
 * - an RxJava 2 Flowable with DROP backpressure (via `getContentCardsFlowable()`).
 *
 * This class also triggers a refresh of Braze content cards on init.
 *
 * Lifecycle:
 * - `init` removes any previous single subscription of [listener] for
 *   [ContentCardsUpdatedEvent], subscribes it to content card updates and
 *   triggers `requestContentCardsRefresh(false)`.
 * - `onDestroy()` removes the subscription.
 *
 * @property braze The Braze SDK facade used to subscribe and request updates.
 * @property contentCardMapper Content card mapper instance.
 * @property listener Braze subscriber for content card updates.
 * @property cardsRelay An RxRelay 2 relay emitting lists of [ContentCard].
 *
 * @see ContentCardSource
 */
class BrazeContentCardSource(private val braze: Braze) : ContentCardSource {
    private val contentCardMapper = ContentCardMapper
    // The subscriber takes any event; here it only ever receives content card updates.
    @Suppress("UNCHECKED_CAST")
    private val listener = ContentCardsSubscriber(this, 1) as IEventSubscriber<ContentCardsUpdatedEvent>
    internal val cardsRelay = BehaviorRelay.create<List<ContentCard>>()

    init {
        braze.run {
            // Removed before subscribing, so this listener is registered at most once.
            removeSingleSubscription(listener, ContentCardsUpdatedEvent::class.java)
            subscribeToContentCardsUpdates(listener)
        }
        // false asks Braze for a network refresh rather than cached cards.
        braze.requestContentCardsRefresh(false)
    }

    /**
     * The relay itself is returned, so every subscriber shares the one stream.
     */
    override fun getContentCards(): Observable<List<ContentCard>> = cardsRelay

    /**
     * DROP discards lists emitted while downstream has no outstanding demand.
     */
    override fun getContentCardsFlowable(): Flowable<List<ContentCard>> =
        cardsRelay.toFlowable(BackpressureStrategy.DROP)

    override fun refresh() {
        // false asks Braze for a network refresh rather than cached cards.
        braze.requestContentCardsRefresh(false)
    }

    override fun onDestroy() {
        // Must be called to drop the subscription; the listener was built with this source.
        braze.removeSingleSubscription(listener, ContentCardsUpdatedEvent::class.java)
    }
}
