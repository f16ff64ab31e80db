/*
 * Converts network home-card responses into the highlights UI models, with mapHomeCards as the
 * entry point that walks each card and its layout, carousel and tab items. For nested pieces it
 * calls mapAction, mapParams and mapAdditionalInfo. mapAction in turn calls mapParams, so action
 * params and layout params go through the same subtype dispatch. The injected stringProvider is
 * the only held dependency; it resolves the layout copy text as a string key. Most optional inputs
 * pass through as null rather than being replaced by defaults, except template and imageUrl, which
 * fall back to an empty string.
 */
package com.valraren.tda.components.highlights.mappers

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.common.cta.richcta.AdditionalInfo
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.highlights.FlightHomeCardParams
import com.valraren.network.models.response.highlights.HomeCard
import com.valraren.tda.components.highlights.data.Action
import com.valraren.tda.components.highlights.data.CardLabel
import com.valraren.tda.components.highlights.data.CarouselCard
import com.valraren.tda.components.highlights.data.FlightHighlightsCardParams
import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.components.highlights.data.Params
import com.valraren.tda.components.highlights.data.SearchAndBookTab
import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.components.highlights.data.HomeCardText as HighlightsCardText
import com.valraren.tda.components.highlights.data.Layout as HighlightsLayout
import com.valraren.tda.data.models.generic.AdditionalInfo as HighlightsAdditionalInfo

@StabilityInferred(parameters = 0)
class HighlightsCardMapper(val stringProvider: StringProvider) {
    /**
     * A null list gives null and an empty list gives an empty list; otherwise each entry keeps its
     * text and icon and its position.
     */
    fun mapAdditionalInfo(additionalInfo: List<AdditionalInfo>?): List<HighlightsAdditionalInfo>? {
        return additionalInfo?.map {
            HighlightsAdditionalInfo(text = it.text, icon = it.icon)
        }
    }

    /**
     * Picks the output type by the runtime class of the response params, and returns null when the
     * input is null.
     */
    fun mapParams(info: com.valraren.network.models.response.common.cta.richcta.Params?): Params? {
        return info?.let {
            // FlightHomeCardParams is tested first, so any new subtype needs its own branch before
            // else. Otherwise it falls into the generic branch, which copies countDownDate into
            // title, iabStyle into subtitle, temperatureRange into price and the cta colours into
            // the colour fields.
            when (it) {
                is FlightHomeCardParams -> FlightHighlightsCardParams(
                    productName = it.productName,
                    departureAirportCode = it.departureAirportCode,
                    departureAirportName = it.departureAirportName,
                    arrivalAirportCode = it.arrivalAirportCode,
                    arrivalAirportName = it.arrivalAirportName,
                    route = it.route,
                    flightNumber = it.flightNumber,
                    carrierName = it.carrierName,
                    departureDateTime = it.departureDateTime,
                    departureDate = it.departureDate,
                    departureTime = it.departureTime,
                    arrivalTime = it.arrivalTime,
                    checkInText = it.checkInText,
                    mbpText = it.mbpText,
                    multiLeg = it.multiLeg,
                    actualDepartureTime = it.actualDepartureTime,
                    actualArrivalTime = it.actualArrivalTime,
                    labels = it.labels?.map { label ->
                        CardLabel(label.priority, label.text, label.textColor, label.backgroundColor)
                    }
                )
                else -> Params(
                    title = it.countDownDate,
                    texts = it.texts?.map { textItem ->
                        HighlightsCardText(
                            text = textItem.text,
                            type = textItem.type
                        )
                    },
                    subtitle = it.iabStyle,
                    price = it.temperatureRange,
                    backgroundColor = it.ctaBackgroundColor,
                    textColor = it.ctaTextColor
                )
            }
        }
    }

    /**
     * A null action gives null; its params go through mapParams, so flight params inside an action
     * become FlightHighlightsCardParams too.
     */
    fun mapAction(action: com.valraren.network.models.response.common.cta.richcta.Action?): Action? {
        return action?.let {
            Action(
                type = it.type,
                target = it.target,
                method = it.method,
                headers = it.headers,
                body = it.body,
                params = mapParams(it.params),
                image = it.image,

                )
        }
    }

    /**
     * One HighlightsCard per input card, in input order. template prefers layout.template, then
     * card.template, then "". imageUrl prefers the layout's landscape image, then the first
     * landscape entry in card.image, then "". Example: a layout with no image and card.image =
     * [portrait, {type "LANDSCAPE", url null, link "x"}] gives imageUrl "x".
     */
    fun mapHomeCards(homeCards: List<HomeCard>): List<HighlightsCard> {
        return homeCards.map { card ->
            HighlightsCard(
                identifier = card.identifier,
                template = card.layout?.template ?: card.template ?: "",
                priority = card.priority,
                serviceId = card.serviceId,
                analytics = card.analytics,
                layout = card.layout?.let {
                    // copy is looked up through stringProvider as a string key, and a null copy is
                    // still passed to getString as "". Carousel items read only the carousel
                    // item's layout fields and its action target, so other action fields are not
                    // carried into CallToAction.
                    HighlightsLayout(
                        title = it.title,
                        subtitle = it.subtitle,
                        copy = stringProvider.getString(it.copy ?: ""),
                        theme = it.theme,
                        icon = it.icon,
                        template = it.template,
                        secondaryTemplate = it.secondaryTemplate,
                        additionalInfo = mapAdditionalInfo(it.additionalInfo),
                        params = mapParams(it.params),
                        imagePort = it.image?.portrait,
                        imageLand = it.image?.landscape,
                        carousel = it.carousel?.let { carousel ->
                            CarouselCard(
                                carousel.actionTitle,
                                carouselItems = carousel.carouselItems?.map { carouselItem ->
                                    CallToAction(
                                        icon = carouselItem.layout?.icon,
                                        type = carouselItem.layout?.type,
                                        target = carouselItem.action?.target,
                                        title = carouselItem.layout?.title,
                                        subTitle = carouselItem.layout?.subtitle,
                                        landscapeImageUrl = carouselItem.layout?.landscapeImageUrl,
                                        additionalInfo = mapAdditionalInfo(carouselItem.layout?.additionalInfo)
                                    )
                                }
                            )
                        }
                    )
                },
                action = mapAction(action = card.action),
                imageUrl = card.layout?.landscapeImageUrl
                    ?: card.image?.getLandscapeImage()
                    ?: "",
                url = card.url,
                items = card.items?.map { item ->
                    SearchAndBookTab(
                        action = mapAction(item.action),
                        badgeCount = item.priority,
                        // The tab's view shows iconUrl (resolved as a string key) as its text and draws label as its icon.
                        iconUrl = item.title,
                        label = item.icon,
                        code = item.analyticsEventName
                    )
                }
            )
        }
    }

    /**
     * Null when the layout has no image object; the portrait image is handled separately as
     * imagePort.
     */
    private val Layout.landscapeImageUrl: String?
        get() {
            return this.image?.landscape
        }

    // First image whose type is "landscape", preferring its url over its link
    private fun List<ImageResponse>.getLandscapeImage(): String? {
        // The match ignores case, so "Landscape" also matches. The result is null when no entry
        // matches, or when the first matching entry has neither url nor link; later landscape
        // entries are not tried.
        return firstOrNull { it.type.equals("landscape", ignoreCase = true) }?.let { it.url ?: it.link }
    }
}
