/*
 * Turns transfer booking data into UI state for a transfer information screen and for a
 * live-tracking map. buildScreenState picks one of three layouts: full per-leg content, an
 * unsupported-destination empty state, or a pre-departure empty state when there is no data. For
 * each leg it assembles a card, an optional live-tracking button, a contact link, duration, stops,
 * a disclaimer and a map snapshot. buildLiveTrackingData builds the card, contact link, route
 * markers and error message for a single leg on the tracking map. Both paths share the private
 * card, stop, marker and contact builders, which read resource strings through stringProvider and
 * the current date and time through dateUtils.
 */
package com.valraren.tda.components.transfer.mapper

import com.google.android.gms.maps.model.LatLng
import app.remoteconfig2.FeatureSwitches
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.ContactUs
import com.valraren.tda.components.transfer.models.Duration
import com.valraren.tda.components.transfer.models.EmptyState
import com.valraren.tda.components.transfer.models.LastUpdated
import com.valraren.tda.components.transfer.models.LiveTrackCta
import com.valraren.tda.components.transfer.models.LiveTrackingDisabledReason
import com.valraren.tda.components.transfer.models.LiveTrackingLaunchSource
import com.valraren.tda.components.transfer.models.LiveTrackingState
import com.valraren.tda.components.transfer.models.LiveTrackingStatus
import com.valraren.tda.components.transfer.models.MapSnapshot
import com.valraren.tda.components.transfer.models.TransferDisclaimer
import com.valraren.tda.components.transfer.models.TransferInfo
import com.valraren.tda.components.transfer.models.TransferInfoCardUi
import com.valraren.tda.components.transfer.models.TransferInfoDataState
import com.valraren.tda.components.transfer.models.TransferInfoScreenState
import com.valraren.tda.components.transfer.models.TransferLegDetails
import com.valraren.tda.components.transfer.models.TransferLegState
import com.valraren.tda.components.transfer.models.TransferLegs
import com.valraren.tda.components.transfer.models.TransferLiveTrackingData
import com.valraren.tda.components.transfer.models.TransferRoute
import com.valraren.tda.components.transfer.models.TransferStops
import com.valraren.tda.components.transfer.models.TransferType
import com.valraren.tda.components.transfer.models.TransferUpdateBanner
import com.valraren.tda.components.transfer.models.VehicleType
import com.valraren.tda.components.transfer.models.isTrackable
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.ui.map.MarkerOptions
import com.valraren.tda.ui.text.ClickableLinks
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * All fields are read-only, so results depend only on the arguments, the injected dependencies and
 * the current time at the moment of the call.
 */
@Suppress("LongParameterList")
class TransferInfoMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val featureToggles: FeatureSwitches
) {

    /**
     * The deep-link builder comes from a shared singleton rather than the constructor, so it
     * cannot be replaced through this class's parameters; only buildContactUs uses it.
     */
    private val routesFactory: RouteFactory = DeepLinkHelper.instance

    /**
     * Status line for the live-tracking map card. An explicit NotTracking state wins over the
     * leg's own status: ROUTE_NOT_READY gives the available-soon text, ROUTE_ALREADY_FINISHED
     * gives the complete text, and a missing or untrackable route gives an empty string. For any
     * other state, including null, only READY and EN_ROUTE produce text. NOT_READY, COMPLETED and
     * a null status all give an empty string.
     */
    @Suppress("ReturnCount")
    private fun getTrackingStatusText(
        liveTrackingState: LiveTrackingState?,
        liveTrackingStatus: LiveTrackingStatus?,
    ): String {
        if (liveTrackingState is LiveTrackingState.NotTracking) {
            return when (liveTrackingState.reason) {
                LiveTrackingDisabledReason.ROUTE_DOESNT_EXIST -> ""
                LiveTrackingDisabledReason.ROUTE_NOT_TRACKABLE -> ""
                LiveTrackingDisabledReason.ROUTE_NOT_READY ->
                    stringProvider.getString(R.string.transfer_tracking_available_soon_status)
                LiveTrackingDisabledReason.ROUTE_ALREADY_FINISHED ->
                    stringProvider.getString(R.string.transfer_complete_status)
            }
        } else {
            return when (liveTrackingStatus) {
                LiveTrackingStatus.NOT_READY -> ""
                LiveTrackingStatus.READY, LiveTrackingStatus.EN_ROUTE ->
                    stringProvider.getString(R.string.transfer_tracking_available_status)
                LiveTrackingStatus.COMPLETED -> ""
                null -> ""
            }
        }
    }

    /**
     * Label for the per-leg cards on the main screen, based only on the leg's status. Unlike
     * getTrackingStatusText, it also labels NOT_READY (available soon) and COMPLETED (complete).
     * Only a missing liveTracking or status yields an empty string.
     */
    private fun getLiveTrackingLabel(transferLegDetails: TransferLegDetails) =
        when (transferLegDetails.liveTracking?.status) {
            LiveTrackingStatus.NOT_READY ->
                stringProvider.getString(R.string.transfer_tracking_available_soon_status)
            LiveTrackingStatus.READY, LiveTrackingStatus.EN_ROUTE ->
                stringProvider.getString(R.string.transfer_tracking_available_status)
            LiveTrackingStatus.COMPLETED ->
                stringProvider.getString(R.string.transfer_complete_status)
            null -> ""
        }

    /**
     * True when dateUtils.isBetween places the current date between the first leg's pickup date
     * plus one day and the last leg's pickup date. Null or empty legs, or a null pickup date on
     * either end leg, give false. The first and last list entries are used as they stand, with no
     * sorting. Example: pickups on the 10th and the 14th give a window running from the 11th to
     * the 14th. With a single leg, the start falls one day after the end.
     */
    @Suppress("ReturnCount")
    private fun isWithinTrackingWindow(legs: List<TransferLegDetails>?): Boolean {
        if (legs.isNullOrEmpty()) return false
        val firstLeg = legs.first()
        val lastLeg = legs.last()
        val firstPickupDate = firstLeg.pickupDate ?: return false
        val lastPickupDate = lastLeg.pickupDate ?: return false
        val trackingWindowStart = dateUtils.addDays(firstPickupDate, days = 1)
        val currentDate = dateUtils.getCurrentDate()
        return dateUtils.isBetween(
            startDate = trackingWindowStart,
            endDate = lastPickupDate,
            date = currentDate
        )
    }

    /**
     * Builds tracking-map content for one leg. A null leg yields no error, card or contact link
     * and an empty marker list. The card follows transferType: the arrival card, the airport card,
     * or none for other types. Markers cover the whole route with selectedMarker flagged, and
     * vehicleType is passed through.
     */
    fun buildLiveTrackingData(
        transferLegDetails: TransferLegDetails?,
        liveTrackingState: LiveTrackingState?,
        selectedMarker: MarkerOptions?,
    ): TransferLiveTrackingData {
        if (transferLegDetails == null) {
            return TransferLiveTrackingData(null, null, null, listOf())
        }

        val transferInfoCardUi = when (transferLegDetails.transferType) {
            TransferType.ARRIVAL -> buildTransferCard(
                transferLegDetails,
                getTrackingStatusText(liveTrackingState, transferLegDetails.liveTracking?.status)
            )
            TransferType.DEPARTURE -> buildAirportTransferCard(
                transferLegDetails,
                getTrackingStatusText(liveTrackingState, transferLegDetails.liveTracking?.status)
            )
            else -> null
        }

        // The contact link shows only for trackable legs and gets a no-op click handler here,
        // whereas buildScreenState passes the leg's external-id action.
        val contactUs = if (transferLegDetails.liveTracking.isTrackable()) {
            buildContactUs(transferLegDetails) {}
        } else {
            null
        }

        // A null route gives an empty marker list rather than null.
        val transferRouteMarkers = transferLegDetails.transferRoute?.let {
            buildRouteMarkers(transferLegDetails.transferType, it, selectedMarker)
        }.orEmpty()

        // Only a route that doesn't exist or isn't trackable produces an error message. Not-ready
        // and finished routes are conveyed by the card's status text instead, and any state other
        // than NotTracking gives no error.
        val errorMessage =
            if (liveTrackingState is LiveTrackingState.NotTracking) {
                when (liveTrackingState.reason) {
                    LiveTrackingDisabledReason.ROUTE_DOESNT_EXIST -> stringProvider.getString(
                        R.string.transfer_tracking_error_message
                    )
                    LiveTrackingDisabledReason.ROUTE_NOT_TRACKABLE -> stringProvider.getString(
                        R.string.transfer_tracking_error_message
                    )
                    LiveTrackingDisabledReason.ROUTE_NOT_READY -> null
                    LiveTrackingDisabledReason.ROUTE_ALREADY_FINISHED -> null
                }
            } else {
                null
            }

        return TransferLiveTrackingData(
            errorMessage,
            transferInfoCardUi,
            contactUs,
            transferRouteMarkers,
            transferLegDetails.vehicleType
        )
    }

    /**
     * A supported transfer gets full per-leg content. A non-null but unsupported one gets the
     * unsupported-destination empty state plus the first leg's stops, and a null transferInfo gets
     * the pre-departure empty state. None of the callbacks is invoked here: onRefresh goes into
     * the last-updated row, stamped with the time of this call, and onLaunchSource and
     * onExternalId are wrapped per leg.
     */
    fun buildScreenState(
        transferInfo: TransferInfo?,
        onRefresh: () -> Unit,
        onLaunchSource: (String, LiveTrackingLaunchSource) -> Unit,
        onExternalId: (String) -> Unit
    ): TransferInfoScreenState {
        return when {
            transferInfo != null && transferInfo.isTransferSupported() -> {
                TransferInfoScreenState(
                    banner = buildUpdateBanner(
                        transferInfo.dataState
                    ).takeIf {
                        // buildUpdateBanner runs first. Its result is then dropped unless the
                        // updates switch is on, today is inside the tracking window, and at least
                        // one leg has a non-empty route. A dataState without a matching banner
                        // gives null even when all three conditions hold.
                        featureToggles.isTransferUpdatesEnabled()
                                && isWithinTrackingWindow(transferInfo.legs)
                                && transferInfo.legs.any { it.transferRoute.isNullOrEmpty().not() }
                    },
                    lastUpdated = LastUpdated(
                        dateUtils.currentTimeMillis(),
                        stringProvider.getString(R.string.check_for_updates_CTA),
                        onRefresh
                    ),
                    transferLegs = if (transferInfo.hasSingleLeg()) {
                        // A single leg gets no multi-leg header. With several legs, ARRIVAL and
                        // DEPARTURE differ only in the description string, legCount is the list
                        // size (three legs give 3), and other transfer types get no header.
                        null
                    } else {
                        when (transferInfo.getTransferType()) {
                            TransferType.ARRIVAL -> {
                                TransferLegs(
                                    descriptionLabel = stringProvider.getString(R.string.transfer_multiple_leg_hotel),
                                    stageLabel = stringProvider
                                        .getString(R.string.transfer_multiple_leg_stage),
                                    legCount = transferInfo.legs.size
                                )
                            }
                            TransferType.DEPARTURE -> {
                                TransferLegs(
                                    descriptionLabel = stringProvider.getString(R.string.transfer_multiple_leg_airport),
                                    stageLabel = stringProvider
                                        .getString(R.string.transfer_multiple_leg_stage),
                                    legCount = transferInfo.legs.size
                                )
                            }
                            else -> null
                        }
                    },
                    legs = transferInfo.legs.map {
                        // Both actions bind the caller's callback to this leg. launchSource is
                        // shared by the live-tracking button and the map snapshot click.
                        val launchSource =
                            LaunchSourceCallbackAction(onLaunchSource, it)
                        val externalId =
                            ExternalIdAction(onExternalId, it)
                        // The card uses getLiveTrackingLabel rather than the map's status text.
                        // Contact, disclaimer and stops are built for every leg, though stops may
                        // be null. Duration appears only when the leg has one, inserted at the
                        // same "\\[x\\]" key that buildContactUs uses. The map snapshot needs at
                        // least two route points, shows only the first and last, and selects no
                        // marker.
                        TransferLegState(
                            transferInfoCardUi = when (it.transferType) {
                                TransferType.ARRIVAL -> {
                                    buildTransferCard(it, getLiveTrackingLabel(it))
                                }
                                TransferType.DEPARTURE -> {
                                    buildAirportTransferCard(it, getLiveTrackingLabel(it))
                                }
                                else -> null
                            },
                            liveTrackCta = CtaLaunchAction(
                                launchSource
                            ).takeIf { _ ->
                                it.liveTracking.isTrackable()
                            }?.let {
                                // Inside this let, `it` is the CtaLaunchAction, not the leg, so
                                // the button's click goes through the leg's launchSource.
                                LiveTrackCta(
                                    text = stringProvider.getString(
                                        R.string.transfer_live_tracker_CTA
                                    ),
                                    onClick = it
                                )
                            },
                            contactUs = buildContactUs(it, externalId),
                            duration = it.duration?.let { tripDuration ->
                                Duration(
                                    text = stringProvider.getStringWithParams(
                                        R.string.transfer_duration_text,
                                        "\\[x\\]" to tripDuration
                                    )
                                )
                            },
                            stops = buildStops(it),
                            disclaimer = TransferDisclaimer(
                                text = stringProvider.getString(
                                    R.string.transfer_info_route_message,
                                )
                            ),
                            map = it.transferRoute?.takeIf { route ->
                                route.size >= 2
                            }?.let { route ->
                                MapSnapshot(
                                    markOptions = buildRouteMarkers(
                                        it.transferType,
                                        listOf(route.first(), route.last()),
                                        null,
                                    ),
                                    onClick = MapLaunchAction(launchSource)
                                )
                            }
                        )
                    },
                    showMapTrackingCard = isWithinTrackingWindow(transferInfo.legs) &&
                            transferInfo.legs.any { it.transferRoute.isNullOrEmpty().not() }
                )
            }
            // For an unsupported destination, the screen shows no cards, banner or header. It
            // holds one leg state containing the first leg's stops, which is null when there are
            // no legs or that leg has no route.
            transferInfo != null -> {
                TransferInfoScreenState(
                    emptyState = EmptyState(
                        title = stringProvider.getString(
                            R.string.transfer_unsupported_destination_empty_state_title
                        ),
                        description = stringProvider.getString(
                            R.string.transfer_unsupported_destination_empty_state_subtitle
                        ),
                        image = R.drawable.transfer_information_transfer
                    ),
                    legs = listOf(
                        TransferLegState(
                            stops = transferInfo.legs.firstOrNull()?.let { buildStops(it) }
                        )
                    )
                )
            }
            else -> {
                // With no transfer data at all, only the pre-departure empty state is shown, with
                // the default empty leg list.
                TransferInfoScreenState(
                    emptyState = EmptyState(
                        title = stringProvider.getString(
                            R.string.transfer_pre_departure_empty_state_title
                        ),
                        description = stringProvider.getString(
                            R.string.transfer_pre_departure_empty_state_subtitle
                        ),
                        image = R.drawable.transfer_information_transfer
                    )
                )
            }
        }
    }

    /**
     * Maps each known change kind to its title and message pair; any other dataState, including
     * null, gives no banner. MultipleChanges has its own combined banner instead of reusing one of
     * the single-change banners.
     */
    private fun buildUpdateBanner(
        dataState: TransferInfoDataState?
    ): TransferUpdateBanner? = when (dataState) {
        TransferInfoDataState.MultipleChanges -> {
            TransferUpdateBanner(
                title = stringProvider.getString(R.string.transfer_combination_banner_title),
                message = stringProvider.getString(R.string.transfer_combination_banner_text),
            )
        }
        TransferInfoDataState.PickupTimeChange -> {
            TransferUpdateBanner(
                title = stringProvider.getString(R.string.transfer_pick_up_time_banner_title),
                message = stringProvider.getString(R.string.transfer_pick_up_time_banner_text)
            )
        }
        TransferInfoDataState.PickupOrderChange -> {
            TransferUpdateBanner(
                title = stringProvider.getString(R.string.transfer_route_order_stop_banner_title),
                message = stringProvider.getString(R.string.transfer_route_order_stop_banner_text)
            )
        }
        TransferInfoDataState.TransportSignChange -> {
            TransferUpdateBanner(
                title = stringProvider.getString(R.string.transfer_bus_number_banner_title),
                message = stringProvider.getString(R.string.transfer_bus_number_banner_text)
            )
        }
        TransferInfoDataState.TransportPlateChange -> {
            TransferUpdateBanner(
                title = stringProvider.getString(R.string.transfer_taxi_numberplate_banner_title),
                message = stringProvider.getString(R.string.transfer_taxi_numberplate_banner_text)
            )
        }
        else -> null
    }

    /**
     * Card for ARRIVAL legs. Shared vehicles show the bus sign with the transfer icon, and private
     * ones show the plate number with the car icon. Any other vehicle type gives no card. Both
     * variants share the pickup row, the trimmed pickup description and the date-and-passenger
     * summary. plateNumber is passed as it is here, while buildAirportTransferCard turns a null
     * plate into an empty string.
     */
    private fun buildTransferCard(
        transferLegDetails: TransferLegDetails,
        statusText: String
    ): TransferInfoCardUi? = when (transferLegDetails.vehicleType) {
        VehicleType.SHARED -> {
            TransferInfoCardUi(
                transferStatusLabel = statusText,
                transferReassuranceLabel = stringProvider.getString(
                    R.string.transfer_bus_reassurance_text,
                ),
                transferLabel = stringProvider.getString(R.string.transfer_bus_number),
                transferIcon = DrawableMapper.instance.nameToIconResource("transfer"),
                transferNumber = transferLegDetails.busSign,
                pickupLabel = stringProvider.getString(R.string.transfer_pickup_time),
                pickupIcon = DrawableMapper.instance.nameToIconResource("clock"),
                pickupTime = transferLegDetails.pickupTime,
                pickupDescription = transferLegDetails.pickupDescription?.trim(),
                transferDescription = formatPickupSummary(transferLegDetails)
            )
        }
        VehicleType.PRIVATE -> {
            TransferInfoCardUi(
                transferStatusLabel = statusText,
                transferReassuranceLabel = stringProvider.getString(
                    R.string.transfer_taxi_reassurance_text,
                ),
                transferLabel = stringProvider.getString(
                    R.string.transfer_info_taxi_plate
                ),
                transferIcon = DrawableMapper.instance.nameToIconResource("car_hire"),
                transferNumber = transferLegDetails.plateNumber,
                pickupLabel = stringProvider.getString(R.string.transfer_pickup_time),
                pickupIcon = DrawableMapper.instance.nameToIconResource("clock"),
                pickupTime = transferLegDetails.pickupTime,
                pickupDescription = transferLegDetails.pickupDescription?.trim(),
                transferDescription = formatPickupSummary(transferLegDetails)
            )
        }
        else -> {
            null
        }
    }

    /**
     * Card for DEPARTURE legs. It has the same layout as buildTransferCard, except for the airport
     * reassurance strings and the null plate number becoming an empty string.
     */
    private fun buildAirportTransferCard(
        transferLegDetails: TransferLegDetails,
        statusText: String
    ): TransferInfoCardUi? = when (transferLegDetails.vehicleType) {
        VehicleType.SHARED -> {
            TransferInfoCardUi(
                transferStatusLabel = statusText,
                transferReassuranceLabel = stringProvider.getString(
                    R.string.transfer_info_airport_bus,
                ),
                transferLabel = stringProvider.getString(R.string.transfer_bus_number),
                transferIcon = DrawableMapper.instance.nameToIconResource("transfer"),
                transferNumber = transferLegDetails.busSign,
                pickupLabel = stringProvider.getString(R.string.transfer_pickup_time),
                pickupIcon = DrawableMapper.instance.nameToIconResource("clock"),
                pickupTime = transferLegDetails.pickupTime,
                pickupDescription = transferLegDetails.pickupDescription?.trim(),
                transferDescription = formatPickupSummary(transferLegDetails)
            )
        }
        VehicleType.PRIVATE -> {
            TransferInfoCardUi(
                transferStatusLabel = statusText,
                transferReassuranceLabel = stringProvider.getString(
                    R.string.transfer_info_airport_taxi,
                ),
                transferLabel = stringProvider.getString(
                    R.string.transfer_info_taxi_plate
                ),
                transferIcon = DrawableMapper.instance.nameToIconResource("car_hire"),
                transferNumber = transferLegDetails.plateNumber.orEmpty(),
                pickupLabel = stringProvider.getString(R.string.transfer_pickup_time),
                pickupIcon = DrawableMapper.instance.nameToIconResource("clock"),
                pickupTime = transferLegDetails.pickupTime,
                pickupDescription = transferLegDetails.pickupDescription?.trim(),
                transferDescription = formatPickupSummary(transferLegDetails)
            )
        }
        else -> {
            null
        }
    }

    /**
     * Builds a deep link from the configured scheme and contacts path, with the leg's bookingId as
     * the reservationCode query parameter. The sentence substitutes the placeholder word at
     * "\\[x\\]", and the clickable link uses that same placeholder string as its word, so the link
     * lands on the inserted text and opens the built URL.
     */
    private fun buildContactUs(
        transferLegDetails: TransferLegDetails,
        onClick: () -> Unit
    ): ContactUs {
        val link = routesFactory.buildUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            path = stringProvider.getString(R.string.module_config_name_contacts)
        ).appendQueryParameter(
            "reservationCode", transferLegDetails.bookingId
        )
        return ContactUs(
            text = stringProvider.getStringWithParams(
                R.string.transfer_contact_us,
                "\\[x\\]" to stringProvider.getString(R.string.transfer_contact_us_placeholder)
            ),
            actions = listOf(
                ClickableLinks(
                    word = stringProvider.getString(R.string.transfer_contact_us_placeholder),
                    url = link.build().toString(),
                    onClick = onClick
                )
            )
        )
    }

    /**
     * Produces a line like "<date> - 2 <passengers label>": the pickup date formatted without a
     * year, the passenger count, then the plural label when totalPax is above 1. A count of 1, 0
     * or less gets the singular label.
     */
    private fun formatPickupSummary(transferLegDetails: TransferLegDetails): String {
        return "%s - %d %s".format(
            dateUtils.formatWithPattern(
                transferLegDetails.pickupDate,
                TuiDateFormat.FORMAT_TUI_DATE_WITH_NO_YEAR
            ),
            transferLegDetails.totalPax,
            stringProvider.getString(
                if (transferLegDetails.totalPax > 1) {
                    R.string.transfer_passengers
                } else {
                    R.string.transfer_passenger
                }
            )
        )
    }

    /**
     * Stop names are the route's pickup descriptions, trimmed, in route order. A null or empty
     * route yields null, so no stops section is built. The list is enabled unless the leg's status
     * is COMPLETED, so a missing liveTracking leaves it enabled.
     */
    private fun buildStops(transferLegDetails: TransferLegDetails): TransferStops? {
        val stopsList = transferLegDetails.transferRoute?.map {
            it.pickupDescription.trim()
        }?.takeIf {
            it.isNotEmpty()
        }
        return stopsList?.let { stops ->
            TransferStops(
                stops,
                enabled = transferLegDetails.liveTracking?.status != LiveTrackingStatus.COMPLETED
            )
        }
    }

    /**
     * Creates one marker per route point that has both coordinates and skips the rest. For ARRIVAL
     * the first point gets the airport icon and the last the hotel icon; DEPARTURE reverses this.
     * Middle points and other types use the plain marker with no selected icon. Example: a
     * three-point arrival route gives airport, plain, hotel.
     */
    private fun buildRouteMarkers(
        transferType: TransferType?,
        list: List<TransferRoute>,
        selectedMarker: MarkerOptions?,
    ): List<MarkerOptions> {
        val markers = mutableListOf<MarkerOptions>()
        // index counts every input point, skipped ones included, so if the first point lacks
        // coordinates, no marker gets the start icon.
        list.forEachIndexed { index, transferRoute ->
            val lat = transferRoute.pickupLatitude
            val long = transferRoute.pickupLongitude
            if (lat != null && long != null) {
                var currentMarkerResInt = R.drawable.ic_map_marker
                var selectedMarkerResId: Int? = null
                when {
                    // This branch is checked before lastIndex, so a one-point route gets the start
                    // icon, not the end icon.
                    index == 0 -> {
                        when (transferType) {
                            TransferType.ARRIVAL -> {
                                selectedMarkerResId = R.drawable.ic_map_marker_airport_selected
                                currentMarkerResInt = R.drawable.ic_map_marker_airport
                            }
                            TransferType.DEPARTURE -> {
                                selectedMarkerResId = R.drawable.ic_map_marker_hotel_selected
                                currentMarkerResInt = R.drawable.ic_map_marker_hotel
                            }
                            else -> {
                                // no op
                            }
                        }
                    }
                    index == list.lastIndex -> {
                        when (transferType) {
                            TransferType.ARRIVAL -> {
                                selectedMarkerResId = R.drawable.ic_map_marker_hotel_selected
                                currentMarkerResInt = R.drawable.ic_map_marker_hotel
                            }
                            TransferType.DEPARTURE -> {
                                selectedMarkerResId = R.drawable.ic_map_marker_airport_selected
                                currentMarkerResInt = R.drawable.ic_map_marker_airport
                            }
                            else -> {
                                // no op
                            }
                        }
                    }
                    else -> {
                        // no op
                    }
                }

                markers.add(
                    MarkerOptions(
                        id = transferRoute.pickupOrder.toString(),
                        title = transferRoute.pickupDescription.trim(),
                        coordinates = LatLng(
                            lat,
                            long
                        ),
                        unselectedIcon = currentMarkerResInt,
                        selectedIcon = selectedMarkerResId,
                        isSelected =
                        transferRoute.pickupOrder.toString() == selectedMarker?.id
                    )
                )
            }
        }

        return markers
    }
}
