/*
 * Turns highlights cards into a sorted list of view models. mapCards drops cards without an
 * identifier, with an unknown template, or with an action label the router cannot open. It hands
 * the rest to HighlightsCardUiMapper, which gets this instance and so can reach its internal
 * helpers and builder methods. It then appends two spacing dividers and sorts everything by count.
 */
package com.valraren.tda.components.highlights.mappers

import app.marker.Countable
import app.remoteconfig2.FeatureSwitches
import appcontext.ContextProvider
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SpacingDividerUIModel
import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.InterchangeableCardUIModel
import com.valraren.tda.components.highlights.utils.getActionLabel
import com.valraren.tda.components.highlights.utils.getActionUrl
import com.valraren.tda.components.sharing.SharingHelper
import com.valraren.tda.core.routes.UrlHandler
import com.valraren.tda.data.utils.BookingInfoHelper
import com.valraren.tda.data.utils.DestinationNameResolver
import com.valraren.utils.ColorUtils
import com.valraren.utils.date.DateUtils
import convert.NumberUtils
import java.util.Date
import kotlin.math.abs

@Suppress("LongParameterList")
class HighlightsMapper internal constructor(
    private val router: UrlHandler,
    internal val sessionProvider: FeatureSwitches,
    internal val stringProvider: StringProvider,
    internal val bookingUtils: DestinationNameResolver,
    internal val dateHelper: DateUtils,
    internal val bookingHelper: BookingInfoHelper,
    internal val topContextProvider: ContextProvider,
) {

    internal val contextHelper = ColorUtils
    internal val cardRules: HighlightsCardRules = DefaultHighlightsCardRules
    internal val sharingHelper = SharingHelper()

    fun mapCards(cards: List<HighlightsCard>, booking: Booking?): List<BaseViewModel> {
        // The filters run in order, so the template lookup only sees cards with an identifier; a
        // null or empty action label passes the routing filter.
        val uiModels = cards.asSequence()
            .filter(cardRules::isValidCard)
            .filter(cardRules::isValidTemplate)
            .filter { card ->
                card.getActionLabel()
                    .takeUnless { it.isNullOrEmpty() }?.let {
                        router.canHandleUrl(it)
                    } ?: true
            }
            .mapIndexed(HighlightsCardUiMapper(this, booking))
            .filterIsInstance<BaseViewModel>()
            .toMutableList()

        // adds the spacing dividers
        val isReferralCardMissing = booking == null && sessionProvider.isFeatureEnabled()
        // With no booking and the feature switch on, the first divider uses dimen_72; otherwise it
        // uses the welcome message container height.
        uiModels.add(
            element = SpacingDividerUIModel(
                if (isReferralCardMissing) {
                    R.dimen.dimen_72
                } else {
                    R.dimen.highlights_welcome_message_container_height
                }
            )
        )
        // This divider has a spacing of -100000; its final place is set by the sort below, not by
        // the order of adding.
        uiModels.add(SpacingDividerUIModel(android.R.color.transparent, spacing = -100000))

        // Sorts by count, highest first; items that are not Countable pass null to
        // NumberUtils.orZero. sortedByDescending is stable, so equal counts keep their filtered
        // order.
        return uiModels.sortedByDescending { NumberUtils.orZero((it as? Countable)?.count()) }
    }

    /**
     * The generic card: templateId is its model type, position its id and label its copy text.
     */
    @Suppress("LongParameterList")
    fun buildCardUIModel(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
        label: String?
    ): BaseCardUIModel {
        // mapCards only passes cards with a non-empty identifier, so the empty fallback only
        // matters for other callers.
        val id = card.identifier.orEmpty()
        return InterchangeableCardUIModel(
            modelType = templateId,
            id = position,
            cardType = id,
            analyticsEventName = card.analytics,
            imageUrl = card.imageUrl,
            deepLinkType = card.getActionUrl(),
            deepLink = card.getActionLabel(),
            priority = card.priority,
            title = card.layout?.title.orEmpty(),
            subTitle = card.layout?.subtitle.orEmpty(),
            copy = label
        )
    }

    fun buildTextReplacements(
        booking: Booking?,
        name: String,
        date: Date
    ): List<Pair<String, String>> {
        // The keys escape their brackets, as a regular expression needs to match a literal
        // [location_name]; one name fills all three slots.
        return buildList {
            add("\\[location_name\\]" to name)
            add("DESTINATION" to name)
            add("\\[hotel_name\\]" to name)

            // The day count is added only for a booking whose status is 0; abs keeps it
            // non-negative whichever way daysBetween counts, so -5 becomes "5".
            if (booking != null && bookingHelper.getBookingStatus(booking) == 0) {
                val days = dateHelper.daysBetween(dateHelper.getCurrentDate(), date)
                add("\\[number_of_days\\]" to abs(days).toString())
            }

        }
    }

}
