package app.braze.callbacks

import braze.BrazeContentCardSource
import com.braze.events.IEventSubscriber
import com.braze.events.ContentCardsUpdatedEvent
import com.valraren.core.braze.ContentCard
import com.valraren.core.braze.ContentCardCta

/**
 * Event subscriber of a content card source: the updated cards are mapped to [ContentCard]s and
 * passed to the relay of the owner. (The SDK's own subscriber that shared this class, indicator 0,
 * is the Braze library's and runs there.)
 * @param owner the owner the event is handled for.
 * @param functionIndicator the flag that selects how the event is handled.
 */
class ContentCardsSubscriber(
    private val owner: Any, private val functionIndicator: Int
) : IEventSubscriber<Any> {

    /**
     * The expected types of owner and args depend on the indicator, so a mismatched pair throws
     * ClassCastException only when the event fires.
     */
    override fun trigger(args: Any) {
        when (functionIndicator) {
            else -> {
                val mainReceiver = owner as BrazeContentCardSource
                val event = args as ContentCardsUpdatedEvent
                // Each card is rebuilt from its JSON form, where optString returns an empty string
                // for a missing key rather than null.
                val cards = event.allCards.map { brazeCard ->

                    val cta = brazeCard.forJsonPut().optString("dm")
                    val link = brazeCard.forJsonPut().optString("u")
                    val extras = brazeCard.extras

                    val description =
                        brazeCard.forJsonPut().optString("tt")

                    val message =
                        brazeCard.forJsonPut().optString("ds")

                    // the card has no icon when the `i` field is null
                    val iconUrl = if (brazeCard.forJsonPut().isNull("i")) null else
                        brazeCard.forJsonPut().optString("i")

                    // ignore the action that are empty
                    val action = if (cta.isNullOrEmpty() || link.isNullOrEmpty()) null
                    else ContentCardCta(cta, link)

                    ContentCard(extras, description, message, iconUrl, action)
                }
                // All mapped cards reach the relay in one call, as an empty list when the event
                // has no cards.
                mainReceiver.cardsRelay.accept(cards)
            }
        }
    }
}
