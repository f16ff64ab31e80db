/*
 * Builds the flight screen's content and pushes results into a FlightViewModel, with the
 * constructor's integer branch choosing what both the mapping side and the consuming side do. For
 * branch 0, apply picks the flights-page content card and its A/B test value out of a card list,
 * and accept reports the card as shown and publishes it. For branch 1, accept only asks the view
 * model to load the flight. For other branches, accept publishes a finished FlightDetailsUiModel.
 * Every branch except 0 goes through the same apply path, which turns a FlightDirection into a top
 * item list, a bottom item list and an optional route map. Each branch casts its input to one
 * fixed type, so a value of any other type fails with a ClassCastException.
 */
package com.valraren.tda.components.flight.fragments

import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.model.inner.CheckInState
import com.valraren.tda.components.flight.model.inner.CheckInStatus
import com.valraren.tda.components.flight.model.inner.FlightLegStatusCode
import com.valraren.tda.components.flight.uimodels.inner.BadgeUiModel
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightItemUiModel
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightAdditionalInfoUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightCheckInErrorUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightDisclaimerUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightHighlightUiModel
import com.valraren.tda.components.flight.uimodels.inner.FlightMultiLegUiModel
import com.valraren.tda.components.flight.uimodels.inner.InfoUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengerDetailsUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengersNameUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengersSectionHeaderUiModel
import com.valraren.tda.components.flight.uimodels.inner.ScheduledSectionUiModel
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import com.valraren.core.braze.ContentCard
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.functions.Function
import java.util.Objects
import map.marker.MapConfigImpl
import app.marker.MarkerModelViewModel
import flightdetails.FlightDetailsUiModel
import app.viewpager.ViewPagerIdling
import functions.ActionConsumer

/**
 * The same instance can serve as an RxJava mapping function and as an output consumer, and branch
 * is fixed for its lifetime, so the mapping and consuming roles it plays always match.
 */
class FlightDetailsHandler(
    @JvmField val viewModel: FlightViewModel,
    @JvmField val branch: Int,
) : Function<Any, Any>, ActionConsumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(output: Any) {
        // Dispatches on branch; branch 0 and the fallback cast output to the types that apply
        // produces for those branches.
        when (branch) {
            0 -> {
                // The shown event is tracked even when no card was found, in which case a null
                // title is passed on.
                val (contentCard, abTest) = output as Pair<ContentCardUiModel?, String?>
                viewModel.contentCardAnalytics.trackContentCardShown(contentCard?.title, abTest)
                // When no card matches, contentCardData is left holding whatever it held before
                // rather than being cleared.
                contentCard?.let {
                    viewModel.contentCardData.value = contentCard
                }
            }
            1 -> {
                // The output value is ignored here; its arrival only triggers a reload.
                viewModel.loadFlight()
            }
            else -> {
                val data = output as FlightDetailsUiModel
                viewModel.flightDetailsData.value = data
                // Runs after the data has been published, so a null idlingHolder throws a
                // NullPointerException without undoing the update above.
                Objects.requireNonNull(ViewPagerIdling.idlingHolder)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any = when (branch) {
        0 -> {
            val contentCardsList = input as List<ContentCard>
            // Both lookups search the same card list with the same flights-page string resource,
            // so the card and its A/B test come from one key.
            val contentCard = viewModel.contentCardsUiModelMapper.findCardUiModel(contentCardsList, R.string.content_card_flights_page)
            val abTest = viewModel.contentCardsUiModelMapper.findCardAbTest(contentCardsList, R.string.content_card_flights_page)
            contentCard to abTest
        }

        else -> {
            val flightDirection = input as FlightDirection

            val uiModelMapper = viewModel.uiMapper
            val topViewItemsToRequest = arrayListOf<BaseViewModel>()

            val headerDisclaimer = flightDirection.headerDisclaimer
            // When a header disclaimer is present, it becomes the first top item, shown without an
            // icon.
            val headerDisclaimerVM = headerDisclaimer?.let { FlightMultiLegUiModel(title = it, icon = null) }
            headerDisclaimerVM?.let { topViewItemsToRequest.add(it) }

            // Each leg expands to its own run of items in a fixed order: the highlight card, an
            // optional info banner, check-in items, then additional info. The runs are
            // concatenated in leg order.
            val flightLegsVMs = flightDirection.flightLegs.flatMap { flightLeg ->
                val title = flightLeg.title
                // A missing carrier yields empty name and code strings rather than null.
                val carrierText = flightLeg.carrier?.text.orEmpty()
                val carrierCode = flightLeg.carrier?.code.orEmpty()
                val departureDate = flightLeg.departure.airportDetails.name
                val departureLabel = uiModelMapper.wrapInParentheses(flightLeg.departure.airportDetails.code)
                // The actual time is shown when known; otherwise the scheduled time is shown, so a
                // leg with no actual time displays its schedule.
                val departureTime = uiModelMapper.dateUtils.formatWithZone(
                    date = flightLeg.departure.actualTime ?: flightLeg.departure.scheduledTime,
                    format = TuiDateFormat.FORMAT_SIMPLE_TIME
                )
                val departure = InfoUiModel(
                    airportCode = departureLabel,
                    airport = departureDate,
                    actualTime = departureTime
                )
                val arrivalDate = flightLeg.arrival.airportDetails.name
                val arrivalLabel = uiModelMapper.wrapInParentheses(flightLeg.arrival.airportDetails.code)
                val arrivalTime = uiModelMapper.dateUtils.formatWithZone(
                    date = flightLeg.arrival.actualTime ?: flightLeg.arrival.scheduledTime,
                    format = TuiDateFormat.FORMAT_SIMPLE_TIME
                )
                val arrival = InfoUiModel(
                    airportCode = arrivalLabel,
                    airport = arrivalDate,
                    actualTime = arrivalTime
                )
                // A scheduled block appears only for revised time or airport statuses, and only
                // when a time differs. For example, a departure scheduled at 10:00 with an actual
                // time of 10:30 produces the block. A null actual time with a non-null schedule
                // also counts as different, and both shown times then fall back to the schedule.
                val scheduled = when (flightLeg.status?.code) {
                    FlightLegStatusCode.REVISED_TIME,
                    FlightLegStatusCode.REVISED_AIRPORT -> {
                        if (flightLeg.arrival.actualTime == flightLeg.arrival.scheduledTime &&
                            flightLeg.departure.actualTime == flightLeg.departure.scheduledTime) {
                            null
                        } else {
                            ScheduledSectionUiModel(
                                title = uiModelMapper.stringProvider.getString(R.string.flights_page_scheduled),
                                arrivalTime = uiModelMapper.toScheduledTime(
                                    actual = flightLeg.arrival.actualTime ?: flightLeg.arrival.scheduledTime,
                                    scheduled = flightLeg.arrival.scheduledTime
                                ),
                                departureTime = uiModelMapper.toScheduledTime(
                                    actual = flightLeg.departure.actualTime ?: flightLeg.departure.scheduledTime,
                                    scheduled = flightLeg.departure.scheduledTime
                                )
                            )
                        }
                    }
                    else -> null
                }
                val logo = flightLeg.carrier?.icon
                val flightHighlign = FlightHighlightUiModel(
                    flightLegTitle = title,
                    scheduledSection = scheduled,
                    originInfo = departure,
                    destinationInfo = arrival,
                    flightAirlinesName = carrierText,
                    flightAirlinesCode = carrierCode,
                    iconUrl = logo,
                    badge = flightLeg.status?.let { status ->
                        when (status.code) {
                            FlightLegStatusCode.REVISED_TIME,
                            FlightLegStatusCode.REVISED_AIRPORT -> BadgeUiModel(
                                uiModelMapper.stringProvider.getString(status.text.orEmpty()),
                                R.color.orange
                            )
                            FlightLegStatusCode.CANCELLED -> BadgeUiModel(
                                uiModelMapper.stringProvider.getString(status.text.orEmpty()),
                                R.color.black
                            )
                            FlightLegStatusCode.UNKNOWN -> null
                        }
                    }
                )

                // A leg without a banner produces null here, and listOfNotNull below drops it.
                val infoBanner = flightLeg.infoBanner?.let { banner ->
                    InfoBannerUiModel(
                        title = uiModelMapper.stringProvider.getString(banner.title.orEmpty()),
                        subTitle = uiModelMapper.stringProvider.getString(banner.text.orEmpty()),
                    )
                }

                // In the DISPLAY state, each status contributes its text row when text is present,
                // followed by its CTA row when the CTA maps to a model. LOADING and ERROR each
                // give a single item. Any other state, or a null status list, adds nothing.
                val checkInItems = when (flightLeg.checkInState) {
                    CheckInState.DISPLAY -> {
                        flightLeg.checkInStatus?.flatMap { it: CheckInStatus ->
                            var returnedViewModels = listOf<BaseViewModel>()

                            it.text?.let { text ->
                                returnedViewModels = returnedViewModels + FlightMultiLegUiModel(
                                    title = text,
                                    icon = it.icon
                                )
                            }

                            it.cta?.let { cta ->
                                with(uiModelMapper) { cta.toViewModel() }?.let { viewModel ->
                                    returnedViewModels = returnedViewModels + viewModel
                                }
                            }

                            returnedViewModels
                        }
                    }
                    CheckInState.LOADING -> mutableListOf(BaseViewModel(14))
                    CheckInState.ERROR -> mutableListOf(FlightCheckInErrorUiModel(
                        errorMessage = uiModelMapper.stringProvider.getString(R.string.flights_page_retry_text),
                        retryText = uiModelMapper.stringProvider.getString(R.string.flights_page_retry_cta)
                    ))
                    else -> null
                }

                // Entries with neither title nor text are skipped; the leading separator belongs to the first entry only
                val additionalInfoVMs = flightLeg.additionalInfo?.flatMapIndexed { index, it ->
                    val newList = mutableListOf<BaseViewModel>()
                    // The separator is tied to index 0 rather than to the first entry actually
                    // shown. If entry 0 has neither title nor text, no leading separator appears
                    // at all, and every entry that is shown is still followed by a 20013
                    // separator.
                    if (it.title.isNotEmpty() || it.text.isNotEmpty()) {
                        if (index == 0) {
                            newList.addSeparatorModel(20005)
                        }
                        newList.add(FlightAdditionalInfoUiModel(
                            title = it.title,
                            text = it.text,
                        ))
                        newList.add(SeparatorViewModel(20013))
                    }
                    newList
                }

                listOf<BaseViewModel>(flightHighlign) + listOfNotNull(
                    infoBanner,
                ) + checkInItems.orEmpty() + additionalInfoVMs.orEmpty()
            }
            // Leg items follow the optional header disclaimer in the top list.
            topViewItemsToRequest.addAll(flightLegsVMs)

            //during your flight
            val duringYourFlightVME = uiModelMapper.uiMapper
                .takeIf { uiModelMapper.uiMapper.isDuringYourFlightEnabled() }
                ?.run {
                    flightDirection.duringYourFlight?.map {
                        DuringYourFlightItemUiModel(
                            title = it.title,
                            target = it.target,
                            imageUrl = it.imageUrl,
                        )
                    }?.let(::DuringYourFlightUiModel)
                }
                ?.let {
                    // The during-your-flight model is always followed by the same pair of
                    // separators, and these are appended after all leg items.
                    listOf<BaseViewModel>(
                        it,
                        SeparatorViewModel(20005),
                        SeparatorViewModel(20013)
                    )
                }
           duringYourFlightVME?.let { topViewItemsToRequest.addAll(it) }

            //passengers
            val bottomViewItemsToRequest = arrayListOf<BaseViewModel>()
            // With no passengers section the bottom list starts directly with CTAs. Otherwise it
            // starts with one header, followed by each passenger's name row and then that
            // passenger's detail rows.
            val passengersSectionVMEs = flightDirection.passengersSection?.run {
                mutableListOf<BaseViewModel>(
                    PassengersSectionHeaderUiModel(
                        title = uiModelMapper.stringProvider.getString(title)
                    )
                ).apply {
                    passengers.forEach { passenger ->
                        add(
                            PassengersNameUiModel(
                                name = passenger.name,
                            )
                        )
                        addAll(
                            passenger.items.map {
                                PassengerDetailsUiModel(
                                    title = uiModelMapper.stringProvider.getString(it.title),
                                    subTitle = uiModelMapper.stringProvider.getString(it.text)
                                )
                            }
                        )
                    }
                }
            }
            passengersSectionVMEs?.let { bottomViewItemsToRequest.addAll(it) }

            //CTAs
            val ctasMapped = flightDirection.ctas?.mapNotNull {
                with(uiModelMapper) { it.toViewModel() }
            }
            ctasMapped?.let { bottomViewItemsToRequest.addAll(it) }

            // Disclaimers
            val disclaimersVME = flightDirection.disclaimers?.let { disclaimers ->
                mutableListOf<BaseViewModel>().apply {
                    // Empty disclaimers are skipped, and a separator follows each non-empty one
                    // that is not at the last index. For example, ["A", "", "B"] gives A,
                    // separator, B, while ["A", ""] gives A followed by a separator.
                    disclaimers.forEachIndexed { index, disclaimer ->
                        val lastSep = disclaimers.lastIndex != index
                        val disclaimerTemp = disclaimer.takeIf { it.isNotEmpty() }?.let(::FlightDisclaimerUiModel)
                        disclaimerTemp?.let { add(it) }
                        if (lastSep && disclaimer.isNotEmpty()) {
                            addSeparatorModel(20008)
                        }
                    }
                }
            }
            disclaimersVME?.let { bottomViewItemsToRequest.addAll(it) }

            // The map spans the first leg's departure to the last leg's arrival, which are the
            // same leg when there is only one. It is null when there are no legs or when either
            // end airport has no location.
            val righMap = flightDirection.flightLegs
                .takeUnless { it.isEmpty() }
                ?.let {
                    val firstLegDeparture = it.first().departure.airportDetails
                    val lastLegArrival = it.last().arrival.airportDetails

                    val config = if (firstLegDeparture.location != null &&
                        lastLegArrival.location != null) {
                        // This marker model only carries the titles and points into MapConfigImpl
                        // below.
                        val mapConfig = MarkerModelViewModel(
                            startTitle = firstLegDeparture.code,
                            startPoint = LatLng(
                                firstLegDeparture.location.latitude,
                                firstLegDeparture.location.longitude
                            ),
                            endTitle = lastLegArrival.code,
                            endPoint = LatLng(
                                lastLegArrival.location.latitude,
                                lastLegArrival.location.longitude
                            )
                        )
                        MapConfigImpl(
                            drawPointsWithPath = true,
                            pointDrawableRes = R.drawable.map_dot,
                            pointLabelLayoutRes = R.layout.map_marker_window_layout,
                            centerIconDrawableRes = R.drawable.ic_plane_flight,
                            pointSizeRes = R.dimen.map_dot_marker_size,
                            startPointTitle = mapConfig.startTitle,
                            startPoint = mapConfig.startPoint,
                            endPointTitle = mapConfig.endTitle,
                            endPoint = mapConfig.endPoint,
                        )
                    } else {
                        null
                    }
                    config
                }

            // Arguments are positional: the top items, the bottom items, then the map config,
            // which may be null.
            FlightDetailsUiModel(
                topViewItemsToRequest,
                bottomViewItemsToRequest,
                righMap
            )
        }
    }
}
