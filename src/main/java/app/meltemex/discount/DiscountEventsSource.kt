package app.meltemex.discount

import io.reactivex.Observable

/**
 * Read side of the discount bus, exposing the published events as an Observable.
 */
interface DiscountEventsSource {

    val events: Observable<DiscountEvent>

}
