/*
 * Fills a highlights card's carousel with up to six holiday recent searches. Each search becomes a
 * CallToAction whose target is a deep link to holiday results. addRecentSearches first resolves
 * the layout title as a string key. It then maps each search entity to a link, a from-line, a
 * passenger summary and a formatted departure date, and finally swaps these into the existing
 * carousel. The class holds only its injected collaborators and keeps no state between calls.
 */
package com.valraren.tda.components.highlights.mappers

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.data.models.generic.AdditionalInfo
import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import convert.orZero
import app.routes.holder.RouteFactoryHolder

@StabilityInferred(parameters = 0)
class HolidayRecentSearchCardMapper(
    private val deepLinkMapper: RouteFactoryHolder,
    private val passengerSummaryFormatter: PassengerSummaryFormatter,
    private val dateUtils: DateUtils,
    private val stringProvider: StringProvider,
) {

    /**
     * Only a card whose layout already has a carousel gets the recent searches. Without a layout
     * or carousel, the searches are dropped and only the title change applies.
     */
    fun addRecentSearches(
        holidayRecentSearchItems: List<HolidayRecentSearchEntity>,
        card: HighlightsCard
    ): HighlightsCard {
        val totalRecentSearchItems = 6
        // When the layout or its title is null, the card is used unchanged; otherwise the title is
        // resolved through stringProvider.
        val result = card.layout?.let { layout ->
            layout.title?.let { title ->
                card.copy(
                    layout = layout.copy(
                        title = stringProvider.getString(title)
                    )
                )
            }
        } ?: card

        // Keeps the first six entries in list order, so eight stored searches give six cards. A
        // fresh builder is made per search, so query params from one search never leak into
        // another.
        val carousalCards = holidayRecentSearchItems.take(totalRecentSearchItems).map { holidayRecentSearch ->
            val baseDeeplink = deepLinkMapper.defaultRouteFactory.buildUriBuilder(
                deepLinkMapper.stringProvider.getString(R.string.app_config_scheme),
                deepLinkMapper.stringProvider.getString(R.string.module_config_name_holiday_result),
            )

            // flexible and duration use the id of the first selected option, or null when none is
            // selected. The child count is the size of childrenAges, zero when the list is null.
            val extras = ZendeRaResultExtras(
                from = holidayRecentSearch.departureAirports.map { it.code },
                to = holidayRecentSearch.destinations.map { it.code },
                departureDate = holidayRecentSearch.departureDate,
                flexible = holidayRecentSearch.flexible?.find { it.isSelected }?.id,
                duration = holidayRecentSearch.duration?.find { it.isSelected }?.id,
                numberOfAdults = holidayRecentSearch.numberOfAdults,
                numberOfChildren = holidayRecentSearch.childrenAges?.size.orZero(),
                childrenAges = holidayRecentSearch.childrenAges
            )

            // appendQueryParams adds the search params to baseDeeplink, so it has to run before
            // build() below.
            with(deepLinkMapper.routeFactory) {
                zendeRaParams(extras, 1).appendQueryParams(baseDeeplink)
            }
            val deepLinkUrl: String = baseDeeplink.build().toString()
            val title: String = stringProvider.getString(R.string.search_panel_my_recent_searches_from_title)
            val from: String = holidayRecentSearch.departureAirports.joinToString(", ") { it.name }
            val to: String = holidayRecentSearch.destinations.joinToString(", ") { it.name }
            // The list holds at most one element, so the description is either "" when there are
            // no departure airports, or the title followed by the comma-joined airport names, such
            // as "<title> Gatwick, Luton".
            val description: String = buildList {
                if (from.isNotEmpty()) {
                    add("$title $from")
                }
            }.joinToString(", ")

            CallToAction(
                target = deepLinkUrl,
                title = to,
                subTitle = description,
                additionalInfo = buildList {
                    // Two info lines in fixed order: the passenger summary from adults and the
                    // child count, then the departure date.
                    add(
                        AdditionalInfo(
                            text = passengerSummaryFormatter.describePassengers(
                                holidayRecentSearch.numberOfAdults,
                                holidayRecentSearch.childrenAges?.size.orZero()
                            )
                        )
                    )

                    add(
                        AdditionalInfo(
                            text = dateUtils.formatWithZone(
                                dateUtils.parseDateStrict(holidayRecentSearch.departureDate, TuiDateFormat.FORMAT_DATE),
                                TuiDateFormat.FORMAT_TUI_DATE_PICKER
                            )
                        )
                    )
                }
            )
        }

        // Only the item list is replaced; other carousel fields such as the action title are kept
        // from the incoming card.
        val carousel = result.layout?.carousel?.let {
            it.copy(
                carouselItems = carousalCards
            )
        }

        return result.copy(
            layout = result.layout?.copy(carousel = carousel)
        )
    }
}
