package braze

import com.valraren.core.braze.ContentCard
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Abstraction for consuming Braze content cards (in-app notifications)
 * through RxJava 2 stream APIs.
 *
 * Implementations typically subscribe to Braze's update events and push the
 * latest list of [ContentCard] models to the provided reactive stream.
 *
 * Consumers are responsible for subscribing to the returned stream.
 * Implementations should manage the lifecycle of Braze listeners appropriately.
 *
 * @see onDestroy
 */
interface ContentCardSource {
    /**
     * A hot RxJava 2 Observable that emits the latest list of content cards
     * whenever Braze notifies of updates.
     * - Emissions are list snapshots. For diffing/efficiency, consumers can
     *   distinct/map as needed.
     *
     * Consumers must dispose their subscriptions.
     */
    fun getContentCards(): Observable<List<ContentCard>>

    /**
     * The same stream as [getContentCards], exposed as an RxJava 2 Flowable
     * for downstream code that requires backpressure-aware APIs.
     */
    fun getContentCardsFlowable(): Flowable<List<ContentCard>>

    /**
     * Asks for a fresh list of cards; the result arrives on the same stream.
     */
    fun refresh()

    /**
     * Releases any resources tied to this source (e.g., listeners with
     * BrazeSDK).
     *
     * Call this when the screen/view is being torn down (e.g., in Fragment.onDestroy)
     * to avoid leaks and duplicate update callbacks.
     */
    fun onDestroy()
}
