/*
 * Turns each highlights card into the UI model for its template, or into null when the template is
 * not handled or the card fails a check. invoke asks the card rules for a numeric template id and
 * sends the card to one builder per template family. The builders share helpers from the injected
 * HighlightsMapper, such as string lookup, date parsing, card rules, booking and sharing helpers.
 * The optional booking is used only for share models and destination names. The caller's position
 * becomes each model's id or position, and the template id usually becomes its model type.
 */
package com.valraren.tda.components.highlights.mappers

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.uimodels.inner.ScheduledSectionUiModel
import com.valraren.tda.components.flight.uimodels.inner.ScheduledTime
import com.valraren.tda.components.highlights.data.FlightHighlightsCardParams
import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.components.highlights.data.SearchAndBookTab
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.CardLabelUIModel
import com.valraren.tda.components.highlights.data.uimodels.CountDownCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.FitTextData
import com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCarouselItemUIModel
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCarouselUIModel
import com.valraren.tda.components.highlights.data.uimodels.HolidayRecentSearchCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.InterchangeableCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.SalesCountDownCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.SearchAndBookTabsUIModel
import com.valraren.tda.components.highlights.data.uimodels.WeatherCardUIModel
import app.resources2.StringProviderHolder
import com.valraren.tda.components.highlights.utils.getActionLabel
import com.valraren.tda.components.highlights.utils.getActionUrl
import com.valraren.tda.components.highlights.utils.parseSelectionItems
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.utils.date.TuiDateFormat
import app.di4.AppPreferences
import app.di4.AuthModule

/**
 * Implements the function type (Int, HighlightsCard) -> Any?, so an instance can be passed
 * straight to a higher-order call that supplies an index and a card. The result is typed Any?
 * because each template returns a different model class. Without a booking, countdown, hotel and
 * destination cards are still built, but they carry no share model, and destination cards get an
 * empty title.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
internal class HighlightsCardUiMapper(
    private val mapper: HighlightsMapper,
    private val booking: Booking?,
) : (Int, HighlightsCard) -> Any? {

    /**
     * Ids the when does not list, such as 4 or anything above 19, give null. Builders that reject
     * a card also give null. For example, a card whose template the rules map to 16 goes to
     * buildInterchangeableCard with templateId 16, and that id is stored as the model type.
     */
    override fun invoke(position: Int, card: HighlightsCard): Any? {
        // Template ids are resolved by the card rules; unknown ids produce no card.
        val templateId = mapper.cardRules.getTemplateId(card.template.orEmpty())
        return when (templateId) {
            0 -> buildCountdownCard(card, position)
            1 -> buildFlightCard(card, position)
            2 -> buildWeatherCard(card, position)
            // Ids 3, 5, 6 and 7 share one builder, which then branches on the card identifier
            // rather than on the template id.
            3, 5, 6, 7 -> buildAncillaryCard(card, position, templateId)
            8 -> buildFeaturedCard(card, position, templateId)
            9 -> buildHighlightedCard(card, position, templateId)
            // All of these ids render a carousel. Only id 17 changes the item model, and that
            // happens inside buildGroupCarouselCard.
            10, 11, 13, 14, 17, 19 -> buildGroupCarouselCard(card, position, templateId)
            12 -> buildSearchAndBookCard(card, position, templateId)
            15, 16 -> buildInterchangeableCard(card, position, templateId)
            18 -> buildSalesCountdownCard(card, position)
            else -> null
        }
    }

    /**
     * Builds the countdown card, whose model type is fixed at 0. The date is parsed from
     * layout.params.title, not layout.title. When parsing fails the date is null, but the card is
     * still returned.
     */
    private fun buildCountdownCard(
        card: HighlightsCard,
        position: Int,
    ): CountDownCardUIModel {
        val countDownDate = mapper.dateHelper.parseDateOrNull(
            card.layout?.params?.title,
            TuiDateFormat.FORMAT_ZONE_HOMECARDS_TIMESTAMP,
        )
        // Collects lines from every params.texts entry whose type starts with PRE in any letter
        // case, flattening each entry's text list in order. Null params or texts give a null list.
        // Texts with no PRE entry give an empty list.
        val descriptionTextList = card.layout?.params?.texts?.filter { texts ->
            texts.type?.startsWith("PRE", ignoreCase = true) == true
        }?.flatMapTo(ArrayList()) { it.text.orEmpty() }

        val offToText = mapper.stringProvider.getString(R.string.homecards_countdown_ImOffTo)
        // The second collected line (index 1) is resolved through the string provider and becomes
        // the action label. For example, lines ["A", "B"] give getString("B"). With fewer than two
        // lines, getString receives an empty string.
        val actionLabelText = mapper.stringProvider.getString(descriptionTextList?.getOrNull(1).orEmpty())
        // The title is the localized off-to prefix and the action label, on two lines.
        val title = offToText + "\n" + actionLabelText
        val communitySharing = mapper.stringProvider.getString(R.string.Action_label_share)
        val shareModel = booking?.let {
            // With at least two lines (lastIndex >= 1), the destination is the raw second line.
            // With fewer lines, it is the booking's destination name for its parsed booking type.
            // When the text list itself is null, the destination is null and no share model is
            // built.
            val destination = descriptionTextList?.let { texts ->
                if (1 <= texts.lastIndex) {
                    texts[1]
                } else {
                    mapper.bookingUtils.getDestinationName(
                        BookingType.fromString(it.bookingType),
                        it.destinations,
                    )
                }
            }
            // A null or empty destination turns sharing off for this card.
            if (destination.isNullOrEmpty()) {
                null
            } else {
                // The share replacements come from the booking, the destination and the travel
                // date. The image is chosen by booking status.
                val templateValues = mapper.buildTextReplacements(
                    it,
                    destination,
                    mapper.bookingHelper.getTravelDate(it),
                )
                val image = mapper.sharingHelper.getCountdownImage(mapper.bookingHelper.getBookingStatus(it))
                ShareModel(
                    mapper.stringProvider,
                    "Countdown",
                    image,
                    templateValues,
                )
            }
        }
        // Arguments are positional. Besides the countdown date, the card action's body and headers
        // are passed in.
        return CountDownCardUIModel(
            0,
            position,
            card.identifier.orEmpty(),
            card.analytics,
            card.priority,
            shareModel,
            card.imageUrl,
            card.action?.body,
            card.action?.headers,
            countDownDate,
            title,
            actionLabelText,
            communitySharing,
        )
    }

    /**
     * Returns null unless the layout params are FlightHighlightsCardParams and the card rules
     * accept both the return and the outbound parameters. The model type is fixed at 1.
     */
    private fun buildFlightCard(
        card: HighlightsCard,
        position: Int,
    ): FlightCardUIModel? {
        val params = card.layout?.params as? FlightHighlightsCardParams ?: return null
        if (!mapper.cardRules.hasRequiredReturnParams(params) ||
            !mapper.cardRules.hasRequiredOutboundParams(params)
        ) return null
        // Airport codes are wrapped in parentheses, so code LGW becomes "(LGW)". The name fields
        // keep the plain airport names.
        val flightArrivalAirportName = "(" + params.arrivalAirportCode + ")"
        val arrialAirport = params.arrivalAirportName
        val originAirportName = "(" + params.departureAirportCode + ")"
        val originAirport = params.departureAirportName
        val flightNumber = params.flightNumber
        val airlineName = params.carrierName
        // Compares the carrier name with a fixed name, ignoring letter case. On a null carrier,
        // toString yields "null", so the flag is false.
        val isTuiAirline = airlineName.toString().equals("tui", ignoreCase = true)
        val departureDate = params.departureDate
        val departureTime = params.departureTime
        val arrivalTime = params.arrivalTime
        val checkInText = params.checkInText
        val multiPartFlightMessage = params.mbpText
        val imageUrl = card.layout?.icon.orEmpty()
        val isMBP = params.multiLeg
        val identifier = card.identifier.orEmpty()
        val analytics = card.analytics
        val actionUrl = card.getActionUrl()
        val actionLabel = card.getActionLabel()
        val priority = card.priority
        val imageUrlHomeCard = card.imageUrl
        val subtitle = mapper.cardRules.getSubtitle(params)
        val title = mapper.cardRules.getTitle(params)
        // Labels are sorted with CardLabelComparator before indexing, so the margins below follow
        // the sorted order. A null labels list leaves labels null, not empty.
        val labels = params.labels?.sortedWith(CardLabelComparator())?.mapIndexed { index, item ->
            val textColor = mapper.contextHelper.parseColor(
                mapper.topContextProvider.getContext(),
                item.textColor,
                colorResId = R.color.white,
            )
            val backgroundColor = mapper.contextHelper.parseColor(
                mapper.topContextProvider.getContext(),
                item.backgroundColor,
                colorResId = R.color.orange,
            )
            // Only the first label gets a zero left margin; each later one gets 4. Three labels
            // give 0, 4, 4.
            CardLabelUIModel(
                item.text,
                BaseViewModel.Margins(
                    if (index == 0) 0 else 4,
                    0,
                    0,
                    0,
                ),
                textColor,
                backgroundColor,
            )
        }
        // This is null when no scheduled-time section applies; see buildScheduledSection.
        val scheduledSection = buildScheduledSection(params)
        // Argument order matters here. For arrival, the bracketed code comes before the name, but
        // for origin the name comes before the bracketed code.
        return FlightCardUIModel(
            1,
            position,
            identifier,
            analytics,
            actionUrl,
            actionLabel,
            imageUrlHomeCard,
            priority,
            flightArrivalAirportName,
            arrialAirport,
            originAirport,
            originAirportName,
            flightNumber,
            airlineName,
            isTuiAirline,
            departureDate,
            departureTime,
            arrivalTime,
            checkInText,
            multiPartFlightMessage,
            imageUrl,
            isMBP,
            subtitle,
            title,
            labels,
            scheduledSection,
        )
    }

    /**
     * Builds a scheduled-times section only when an actual time differs from its scheduled time.
     * departureTime and arrivalTime are treated as the scheduled values, and a null or blank value
     * for either returns null. A missing actual time defaults to the scheduled time, so it never
     * counts as a change.
     */
    private fun buildScheduledSection(
        params: FlightHighlightsCardParams,
    ): ScheduledSectionUiModel? {
        val scheduledDeparture = params.departureTime?.takeIf { it.isNotBlank() } ?: return null
        val scheduledArrival = params.arrivalTime?.takeIf { it.isNotBlank() } ?: return null

        // Example: scheduled 10:00 and 12:00, actual departure 10:30 and actual arrival null.
        // shouldShow is true, departure is marked as differing and arrival is not.
        val shouldShow = scheduledDeparture != (params.actualDepartureTime ?: scheduledDeparture) ||
            scheduledArrival != (params.actualArrivalTime ?: scheduledArrival)
        if (!shouldShow) return null

        // Each ScheduledTime repeats the comparison from shouldShow for its own leg and passes the
        // result as its Boolean argument.
        return ScheduledSectionUiModel(
            mapper.stringProvider.getString(R.string.flights_page_scheduled),
            ScheduledTime(
                scheduledDeparture,
                scheduledDeparture != (params.actualDepartureTime ?: scheduledDeparture),
            ),
            ScheduledTime(
                scheduledArrival,
                scheduledArrival != (params.actualArrivalTime ?: scheduledArrival),
            ),
        )
    }

    /**
     * Builds the weather card with model type 2. The price comes from the layout params. The icon
     * may stay null, while title, subtitle and price default to empty strings.
     */
    private fun buildWeatherCard(card: HighlightsCard, position: Int): WeatherCardUIModel = WeatherCardUIModel(
        2,
        position,
        card.identifier.orEmpty(),
        card.analytics,
        card.imageUrl,
        card.getActionUrl(),
        card.getActionLabel(),
        card.priority,
        card.layout?.title.orEmpty(),
        card.layout?.subtitle.orEmpty(),
        card.layout?.params?.price.orEmpty(),
        card.layout?.icon,
    )

    /**
     * Branches on the card identifier, not on the template id. Unmatched identifiers, including a
     * null identifier, fall to the generic else branch. FEEDBACK and MANAGE_BOOKING can return
     * null, so this builder's result is nullable.
     */
    private fun buildAncillaryCard(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
    ): Any? {
        return when (card.identifier) {
            "FEEDBACK" -> {
                // FEEDBACK reads the app-feedback-submitted flag from the app preferences,
                // defaulting to false, and drops the card once the flag is set.
                val prefs = AuthModule.provideBrazeRepository() as AppPreferences
                val isFeedbackSubmitted = prefs.getPreferences(prefs.context)
                    .getBoolean("app-feedback-submitted", false)
                if (isFeedbackSubmitted) null else buildInterchangeableCard(card, position, templateId)
            }

            "BOARDING_PASS" -> buildInterchangeableCard(card, position, templateId)

            "ANCILLARY" -> mapper.buildCardUIModel(
                card,
                position,
                templateId,
                mapper.cardRules.getLayoutText(templateId, card),
            )

            "MANAGE_BOOKING" ->
                if (mapper.sessionProvider.isAuthenticated()) {
                    // MANAGE_BOOKING is built only for an authenticated session. It passes the
                    // card image URL in the slot where ANCILLARY passes the layout text.
                    mapper.buildCardUIModel(card, position, templateId, card.imageUrl)
                } else {
                    null
                }

            "HOTEL_NORMAL" -> {
                val labelText = mapper.cardRules.getLayoutText(templateId, card)
                // HOTEL_NORMAL shares the first accommodation of the booking. The share model
                // needs both a non-empty accommodation name and a booking; otherwise the card is
                // built without one.
                val name = mapper.cardRules.getFirstAccommodation(booking)?.name
                val shareModel = if (!name.isNullOrEmpty() && booking != null) {
                    val templateValues = mapper.buildTextReplacements(
                        booking,
                        name,
                        mapper.bookingHelper.getTravelDate(booking),
                    )
                    val image = mapper.sharingHelper.getHotelImage(mapper.bookingHelper.getBookingStatus(booking))
                    ShareModel(
                        mapper.stringProvider,
                        "Hotel",
                        image,
                        templateValues,
                    )
                } else {
                    null
                }
                // The two positional nulls are the action subtitle and method. Only the transfer
                // branch fills these.
                InterchangeableCardUIModel(
                    templateId,
                    position,
                    card.identifier.orEmpty(),
                    card.analytics,
                    shareModel,
                    card.imageUrl,
                    card.getActionUrl(),
                    card.getActionLabel(),
                    card.priority,
                    card.layout?.title.orEmpty(),
                    card.layout?.subtitle.orEmpty(),
                    null,
                    null,
                    copy = labelText,
                )
            }

            "TRANSFER",
            "AIRPORT_TRANSFER",
            "HOTEL_TRANSFER",
            -> {
                // Appends the layout title to the action label as a transfer_title parameter. For
                // example, label "x?a=1" and title "Bus" give "x?a=1&transfer_title=Bus". The
                // action subtitle and method are also passed through.
                val actionLabelText = card.getActionLabel() + "&transfer_title=" + card.layout?.title
                val labelText = mapper.cardRules.getLayoutText(templateId, card)
                val actionMethod = card.action?.method
                InterchangeableCardUIModel(
                    templateId,
                    position,
                    card.identifier.orEmpty(),
                    card.analytics,
                    null,
                    card.imageUrl,
                    card.getActionUrl(),
                    actionLabelText,
                    card.priority,
                    card.layout?.title.orEmpty(),
                    card.layout?.subtitle.orEmpty(),
                    card.action?.params?.subtitle,
                    actionMethod,
                    copy = labelText,
                )
            }

            "DESTINATION" -> {
                // The region name is looked up in the booking destinations by the card's service
                // id. Without a booking it is null.
                val destinationName = booking?.let {
                    mapper.bookingUtils.findRegionName(
                        it.destinations,
                        card.serviceId.orEmpty(),
                    )
                }
                val layoutTitle = card.layout?.title.orEmpty()
                val title = if (!destinationName.isNullOrEmpty()) {
                    // The layout title goes to getStringByKey with a replacement pair that puts
                    // the region name in place of the [destination_resort] placeholder; the
                    // pattern escapes the square brackets. When no region name is found, the title
                    // ends up empty, not the raw layout title.
                    mapper.stringProvider.getStringByKey(
                        layoutTitle,
                        "\\[destination_resort\\]" to destinationName,
                    )
                } else {
                    null
                }
                val labelText = mapper.cardRules.getLayoutText(templateId, card)
                // Sharing follows the same rule as the hotel branch: it needs a region name and a
                // booking, and uses the destination image for the booking status.
                val shareModel = if (!destinationName.isNullOrEmpty() && booking != null) {
                    val templateValues = mapper.buildTextReplacements(
                        booking,
                        destinationName,
                        mapper.bookingHelper.getTravelDate(booking),
                    )
                    val image = mapper.sharingHelper.getDestinationImage(mapper.bookingHelper.getBookingStatus(booking))
                    ShareModel(
                        mapper.stringProvider,
                        "Destination",
                        image,
                        templateValues,
                    )
                } else {
                    null
                }

                InterchangeableCardUIModel(
                    templateId,
                    position,
                    card.identifier.orEmpty(),
                    card.analytics,
                    shareModel,
                    card.imageUrl,
                    card.getActionUrl(),
                    card.getActionLabel(),
                    card.priority,
                    title.orEmpty(),
                    card.layout?.subtitle.orEmpty(),
                    null,
                    null,
                    copy = labelText,
                )
            }

            else -> {
                // The fallback resolves the layout title and subtitle through the string provider.
                // The named branches above pass them raw.
                val title = mapper.stringProvider.getString(card.layout?.title.orEmpty())
                val subtitle = mapper.stringProvider.getString(card.layout?.subtitle.orEmpty())
                val labelText = mapper.cardRules.getLayoutText(templateId, card)
                InterchangeableCardUIModel(
                    templateId,
                    position,
                    card.identifier.orEmpty(),
                    card.analytics,
                    null,
                    card.imageUrl,
                    card.getActionUrl(),
                    card.getActionLabel(),
                    card.priority,
                    title,
                    subtitle,
                    null,
                    null,
                    copy = labelText,
                )
            }
        }
    }

    /**
     * Builds the template 9 model. deepLinkType receives the action URL, deepLink receives the
     * action label, and the position fills id. The CTA colours come from the layout params.
     */
    private fun buildHighlightedCard(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
    ): HighlightsCardUIModel = HighlightsCardUIModel(
        priority = card.priority,
        modelType = templateId,
        id = position,
        cardType = card.identifier.orEmpty(),
        analyticsEventName = card.analytics,
        deepLinkType = card.getActionUrl(),
        deepLink = card.getActionLabel(),
        imageUrl = card.imageUrl,
        title = card.layout?.title.orEmpty(),
        subTitle = card.layout?.subtitle.orEmpty(),
        style = card.action?.params?.subtitle,
        action = card.action?.method,
        ctaBackgroundColor = card.layout?.params?.backgroundColor,
        ctaTextColor = card.layout?.params?.textColor,
    )

    /**
     * Uses the same mapping as buildHighlightedCard but passes no subTitle, so the constructor's
     * default applies.
     */
    private fun buildFeaturedCard(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
    ): HighlightsCardUIModel = HighlightsCardUIModel(
        priority = card.priority,
        modelType = templateId,
        id = position,
        cardType = card.identifier.orEmpty(),
        analyticsEventName = card.analytics,
        deepLinkType = card.getActionUrl(),
        deepLink = card.getActionLabel(),
        imageUrl = card.imageUrl,
        title = card.layout?.title.orEmpty(),
        style = card.action?.params?.subtitle,
        action = card.action?.method,
        ctaBackgroundColor = card.layout?.params?.backgroundColor,
        ctaTextColor = card.layout?.params?.textColor,
    )

    /**
     * Returns null when the layout has no carousel block or the block has no items, so an empty
     * carousel is never built. Items map one to one and keep their order. Each item model shares
     * the card's position, identifier and analytics.
     */
    private fun buildGroupCarouselCard(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
    ): HighlightsCarouselUIModel? {
        val carouselBlock = card.layout?.carousel ?: return null
        val items = carouselBlock.carouselItems
        if (items.isNullOrEmpty()) return null

        val actionTitle = carouselBlock.actionTitle.orEmpty()
        // Wraps the same string provider. The recent-search branch reads the provider back through
        // this holder.
        val localStringProviderDependency = StringProviderHolder(mapper.stringProvider)
        val identifier = card.identifier.orEmpty()

        val carouselItems = items.map {
            val title = it.title.orEmpty()
            val subtitle = it.subTitle.orEmpty()
            val type = it.type
            val target = it.target.orEmpty()
            val image = it.landscapeImageUrl.orEmpty()

            // Template 17 shows recent holiday searches.
            val model: BaseCardUIModel = if (templateId == 17) {
                // Recent-search items keep the raw title and subtitle. They also resolve each one
                // through the string provider and parse the result with parseSelectionItems,
                // giving the destination and departure fit-text data.
                HolidayRecentSearchCardUIModel(
                    templateId,
                    position,
                    identifier,
                    card.analytics,
                    type,
                    target,
                    image,
                    title,
                    subtitle,
                    it.additionalInfo,
                    FitTextData(
                        R.string.search_panel_my_recent_searches_destination,
                        parseSelectionItems(
                            localStringProviderDependency.stringProvider.getString(it.title.orEmpty())
                        ),
                    ),
                    FitTextData(
                        R.string.search_panel_my_recent_searches_departure,
                        parseSelectionItems(
                            localStringProviderDependency.stringProvider.getString(it.subTitle.orEmpty())
                        ),
                    ),
                )
            } else {
                // Other carousel templates build plain item models, which carry no additional
                // info.
                HighlightsCarouselItemUIModel(
                    templateId,
                    position,
                    identifier,
                    card.analytics,
                    null,
                    type,
                    target,
                    image,
                    title,
                    subtitle,
                )
            }
            model
        }

        // The carousel's action title comes from the carousel block. It is separate from the
        // card's action label.
        return HighlightsCarouselUIModel(
            templateId,
            position,
            card.identifier.orEmpty(),
            card.analytics,
            card.getActionUrl(),
            card.getActionLabel(),
            card.imageUrl,
            card.layout?.title.orEmpty(),
            card.layout?.subtitle.orEmpty(),
            card.priority,
            carouselItems,
            actionTitle,
        )
    }

    /**
     * Each item becomes a tab, in order, with its icon URL resolved through the string provider. A
     * null items list gives an empty tab list, and the card is returned either way. The title is
     * also resolved through the provider.
     */
    private fun buildSearchAndBookCard(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
    ): SearchAndBookTabsUIModel {
        val tabs = card.items
            ?.map {
                SearchAndBookTab(
                    it.action,
                    it.badgeCount,
                    it.label,
                    mapper.stringProvider.getString(it.iconUrl.orEmpty()),
                    it.code,
                )
            }
            .orEmpty()

        val title = mapper.stringProvider.getString(card.layout?.title.orEmpty())
        return SearchAndBookTabsUIModel(
            templateId,
            position,
            card.identifier.orEmpty(),
            card.analytics,
            card.getActionUrl(),
            card.getActionLabel(),
            card.imageUrl,
            title,
            card.priority,
            tabs,
        )
    }

    /**
     * Shared builder for templates 15 and 16 and for the FEEDBACK and BOARDING_PASS identifiers.
     * It adds no share model, action subtitle or method, and passes the title and subtitle raw.
     */
    private fun buildInterchangeableCard(
        card: HighlightsCard,
        position: Int,
        templateId: Int,
    ): InterchangeableCardUIModel {
        val labelText = mapper.cardRules.getLayoutText(templateId, card)

        return InterchangeableCardUIModel(
            templateId,
            position,
            card.identifier.orEmpty(),
            card.analytics,
            null,
            card.imageUrl,
            card.getActionUrl(),
            card.getActionLabel(),
            card.priority,
            card.layout?.title.orEmpty(),
            card.layout?.subtitle.orEmpty(),
            null,
            null,
            copy = labelText,
        )
    }

    /**
     * Returns null unless the params title parses as a date, the layout has a title, and the
     * action label is not blank. The model type is fixed at 18.
     */
    private fun buildSalesCountdownCard(
        card: HighlightsCard,
        position: Int,
    ): SalesCountDownCardUIModel? {
        val countDownDate = mapper.dateHelper.parseDateOrNull(
            card.layout?.params?.title,
            TuiDateFormat.FORMAT_ZONE_HOMECARDS_TIMESTAMP,
        )
        val title = card.layout?.title
        if (countDownDate == null || title == null) return null
        if (card.getActionLabel().isNullOrBlank()) return null

        val subtitle = card.layout?.subtitle.orEmpty()
        // Each label takes the first texts entry whose type matches the given name exactly,
        // case-sensitive unlike the PRE prefix match in the countdown card, and uses that entry's
        // first line. The countdown label may stay null, while the footer defaults to an empty
        // string.
        val countdownLabel = card.layout?.params?.texts
            ?.firstOrNull { it.type == "countdownLabel" }
            ?.text
            ?.firstOrNull()
        val footerLabel = card.layout?.params?.texts
            ?.firstOrNull { it.type == "footerLabel" }
            ?.text
            ?.firstOrNull()
        val params = card.layout?.params
        return SalesCountDownCardUIModel(
            18,
            position,
            card.identifier.orEmpty(),
            card.analytics,
            card.priority,
            title,
            card.getActionUrl(),
            card.getActionLabel(),
            countDownDate,
            subtitle,
            countdownLabel,
            footerLabel.orEmpty(),
            ctaTextColor = params?.textColor,
            ctaBackgroundColor = params?.backgroundColor,
        )
    }
}
