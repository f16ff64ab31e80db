package app.meltemex.discount

/**
 * Write side of the discount bus, which DiscountViewModel uses to announce accepted codes.
 */
interface DiscountEventsPublisher {

    fun publish(event: DiscountEvent)

}
