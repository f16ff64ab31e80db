/*
 * Bundles many small callback bodies into one class: the constructor's kind number picks which
 * body runs, and target supplies the object that body casts and works on. The one-argument and
 * two-argument apply methods switch on kind. onSnap, onComplete, onConfigureTab and onMarkerClick
 * ignore kind and cast target straight to the type they need, while test reads only its input. A
 * kind and target that do not match are not caught when the object is built; the cast fails with a
 * ClassCastException only when the callback runs. Several branches return Rx Single, Completable
 * or Flowable sources, so the actual work happens when the caller subscribes.
 */
package app.settings

import app.dorvevan.DorveVanViewModel
import app.search.dispatch.SearchCallbacks
import app.search.dispatch.FlightSearchConfigFunction
import android.os.Bundle
import androidx.paging.PagedList
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.database.models.Coordinate
import com.valraren.database.models.search.holiday.results.Accommodation
import com.valraren.database.models.search.holiday.results.BoardBanner
import com.valraren.database.models.search.holiday.results.DealBanner
import com.valraren.database.models.search.holiday.results.Holiday
import com.valraren.database.models.search.holiday.results.HotelBrand
import com.valraren.database.models.search.holiday.results.HotelBrandBanner
import com.valraren.database.models.search.holiday.results.Inbound
import com.valraren.database.models.search.holiday.results.Itinerary
import com.valraren.database.models.search.holiday.results.Multimedia
import com.valraren.database.models.search.holiday.results.MultimediaItem
import com.valraren.database.models.search.holiday.results.Outbound
import com.valraren.database.models.search.holiday.results.Price
import com.valraren.database.models.search.holiday.results.Review
import com.valraren.database.models.search.holiday.results.Room
import com.valraren.database.models.search.holiday.results.Transfer
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.network.models.response.booking.AssociatedBookingBody
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.network.models.response.search.result.AccommodationNetwork
import com.valraren.network.models.response.search.result.BoardBannerNetwork
import com.valraren.network.models.response.search.result.DealBannerNetwork
import com.valraren.network.models.response.search.result.HolidayNetwork
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.network.models.response.search.result.HotelBrandBannerNetwork
import com.valraren.network.models.response.search.result.HotelBrandNetwork
import com.valraren.network.models.response.search.result.InboundNetwork
import com.valraren.network.models.response.search.result.ItineraryNetwork
import com.valraren.network.models.response.search.result.MultimediaItemNetwork
import com.valraren.network.models.response.search.result.MultimediaNetwork
import com.valraren.network.models.response.search.result.OutboundNetwork
import com.valraren.network.models.response.search.result.PriceNetwork
import com.valraren.network.models.response.search.result.ReviewNetwork
import com.valraren.network.models.response.search.result.RoomNetwork
import com.valraren.network.models.response.search.result.SearchResult
import com.valraren.network.models.response.search.result.TransferNetwork
import com.valraren.tda.R
import com.valraren.tda.StaticLambdas
import com.valraren.tda.landetec.location.valueOrInvalid
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.ui.map.MapIndexListener
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractorImpl
import com.valraren.tda.components.review.viewmodel.ReviewManager
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchesViewModel
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.results.list.interactors.ZendeRaResultsInteractor
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsEditContainerUiModel
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModel
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsState
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaListResultsViewModel
import com.valraren.tda.components.search.results.map.fragments.ZendeRaMapResultsFragment
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import app.pager.PageFragmentAdapter
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.settings.ReviewSettings
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.utils.Logger
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.TuiDateFormat
import app.search.dispatch.FlightSearchMappers
import app.holiday.search.ZendeRaFormInteractor
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import java.util.Date
import location.LocationInteractor
import io.reactivex.functions.Predicate
import app.preferences.PreferencesMapper
import bradeno.RecentSearchRepo

/**
 * Shared implementation of several small callbacks; [kind] selects which body runs
 * and [target] holds the object that body works on.
 */
class LambdaAdapter(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>, BiFunction<Any, Any, Any>, com.google.android.play.core.tasks.OnCompleteListener<Any?>, Predicate<Any>, GravitySnapHelper.SnapListener, GoogleMap.OnMarkerClickListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Runs when the snap helper settles on a carousel position and passes that tile's holiday id
     * to the fragment's view model, so the selection follows the scrolled item.
     */
    override fun onSnap(position: Int) {
        val fragment = target as ZendeRaMapResultsFragment
        // currentList is null before the adapter has received any list, and in that case the snap
        // is ignored.
        val currentList: PagedList<ZendeRaMapResultsCarouselTileUiModel>? = fragment.pinsAdapter.currentList
        if (currentList != null) {
            // A PagedList returns null for a position whose placeholder has not been loaded yet,
            // so such a snap is also ignored.
            val model: ZendeRaMapResultsCarouselTileUiModel? = currentList[position]
            if (model != null) {
                fragment.viewModel.onSelectedIndexChanged(model.holidayId)
            }
        }
    }

    /**
     * The branch is chosen by kind alone. Any kind not listed below falls to the else branch,
     * which treats target as a ZendeRaListResultsViewModel.
     */
    override fun apply(input: Any): Any {
        // Shared fallback text, used wherever a formatter or lookup yields null but the result
        // needs a non-null string.
        val emptyStr = ""
        when (kind) {
            0 -> {
                // Filters the preferences screen in two passes: first it drops whole categories,
                // then it rebuilds each kept category with only its enabled entries.
                val filter = target as PreferenceGuard
                val section = input as Preferences
                val list = ArrayList<Category>()
                for (group in section.categories) {
                    val elements: List<Element>? = group.items
                    // A category is kept when at least one item's targetURL is enabled; the
                    // buttons are checked only if no item qualifies.
                    val hasElement = elements != null && elements.any { filter.isEnabled(it.targetURL) }
                    // Example: items [a (disabled)] and buttons [b (enabled)] keeps the category,
                    // while items [a (disabled)] with null buttons drops it.
                    val keep = if (hasElement) true else {
                        val buttons: List<ButtonElement>? = group.buttons
                        buttons != null && buttons.any { filter.isEnabled(it.targetURL) }
                    }
                    if (keep) {
                        list.add(group)
                    }
                }
                // Second pass: the list is sized to the kept categories, and each one is copied
                // rather than changed in place.
                val groups = ArrayList<Category>(list.size)
                for (group in list) {
                    val elements = group.items
                    // A null items or buttons list stays null in the copy, and a present list
                    // keeps only enabled entries. For items [a on, b off] and buttons null the
                    // copy is Category(title, iconURL, [a], null).
                    val filteredElements: ArrayList<Element>? = if (elements != null) {
                        ArrayList<Element>().also { result ->
                            for (element in elements) {
                                if (filter.isEnabled(element.targetURL)) result.add(element)
                            }
                        }
                    } else {
                        null
                    }
                    val buttons = group.buttons
                    val filteredButtons: ArrayList<ButtonElement>? = if (buttons != null) {
                        ArrayList<ButtonElement>().also { result ->
                            for (buttonElement in buttons) {
                                if (filter.isEnabled(buttonElement.targetURL)) result.add(buttonElement)
                            }
                        }
                    } else {
                        null
                    }
                    val title = group.title
                    val iconURL = group.iconURL
                    // The kept category is rebuilt from its title, icon, and the filtered lists.
                    groups.add(Category(title, iconURL, filteredElements, filteredButtons))
                }
                val header = section.header
                return Preferences(header, groups)
            }
            1 -> return (target as PreferencesMapper).map(input as PreferencesResponse)
            2 -> {
                val interactor = target as RecentlyViewedExcursionsInteractorImpl
                // Sorts the recently viewed excursions into two lists while keeping their input
                // order. The Pair holds the first list as left and the second as right.
                val list = input as List<*>
                val left = ArrayList<Any?>()
                val right = ArrayList<Any?>()
                for (item in list) {
                    val excursion = item as RecentlyViewedExcursionEntity
                    // The dates are stored in the date picker format; one that does not parse
                    // counts as missing.
                    val endDate = interactor.clock.parseDate(excursion.toDate, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
                    val startDate = interactor.clock.parseDate(excursion.fromDate, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
                    // the end date decides; the start date only when there is no end date
                    if (!(!interactor.clock.isPast(endDate) && (endDate != null || !interactor.clock.isPast(startDate)))) {
                        left.add(item)
                    } else {
                        right.add(item)
                    }
                }
                return Pair(left, right)
            }
            3 -> {
                val entity = target as RecentlyViewedHolidayDetailEntity
                // Returns the captured entity no matter what the input is, which swaps each
                // upstream value for this fixed entity.
                return entity
            }
            4 -> {
                // Returns target unchanged, whatever the input is.
                return target
            }
            5 -> {
                val settings = target as Settings
                val recentlyViewed = input as List<*>
                // Pairs the incoming list with the captured settings, so the next step receives
                // both together.
                return Pair(recentlyViewed, settings)
            }
            6 -> {
                val response = input as AssociateBookingsResponse
                // Only the first booking is used. An empty bookings list yields
                // BookingIdentifier.EMPTY instead of failing.
                val body: AssociatedBookingBody? = response.bookings.firstOrNull()
                val association: BookingIdentifier
                if (body != null) {
                    // The reservation code fills both constructor arguments of the identifier.
                    association = BookingIdentifier(body.reservationCode, body.reservationCode)
                } else {
                    association = BookingIdentifier.EMPTY
                }
                return association
            }
            9 -> {
                val interactor = target as LocationInteractor
                val coordinates = input as Coordinates
                // Reverse-geocodes the coordinates, with invalid latitude or longitude values
                // passed through valueOrInvalid. A null result becomes the empty string, so the
                // pair always holds a non-null address.
                val address = interactor.addressProvider.reverseGeocode(coordinates.latitude.valueOrInvalid(), coordinates.longitude.valueOrInvalid(), 10) ?: emptyStr
                return Pair(coordinates, address)
            }
            10 -> {
                val viewModel = target as DorveVanViewModel
                val model = input as AirportViewModel
                val interactor = viewModel.interactor
                val pickerType: FlightSearchDorveVanType = viewModel.flightSearchDorveVanType
                // Builds a reactive chain from the form service; what runs when the chain is
                // subscribed depends on the service and the two callback objects.
                val single = interactor.service.loadSearchForm()
                // The loaded form is mapped by SearchCallbacks kind 0, using the picker type and
                // the chosen airport.
                val mapped = SingleMap<Any, Any>(single, SearchCallbacks(pickerType, model, 0))
                // The mapped value is then turned into a Completable by FlightSearchConfigFunction
                // kind 0. The caller gets this Completable back rather than a plain value.
                return SingleFlatMapCompletable<Any>(mapped, FlightSearchConfigFunction(interactor, 0) as Function<Any, CompletableSource>)
            }
            12 -> {
                val repository = target as FlightSearchMappers
                val response = input as FlightSearchConfigurationResponse
                // Delegates to the response mapper and returns whatever it produces.
                return repository.responseMapper.map(response)
            }
            13 -> {
                val viewModel = target as FlightRecentSearchesViewModel
                val flightSearchEntity = input as FlightSearchLatestFormEntity
                // Returns the view model's saveSearch result for the latest form entity.
                return viewModel.saveSearch(flightSearchEntity)
            }
            15 -> {
                val data = target as Triple<*, *, *>
                val response = input as ZendeRaResponse
                // Keeps only the second element of the captured Triple and pairs it with the
                // response.
                return Pair(response, data.second)
            }
            16 -> {
                val data = target as Pair<*, *>
                val response = input as ZendeRaResponse
                // Places the response in front of the captured pair, giving Triple(response,
                // first, second).
                return Triple(response, data.first, data.second)
            }
            17 -> {
                val interactor = target as ZendeRaFormInteractor
                val pair = input as Pair<*, *>
                val formEntity = pair.first as ZendeRaFormEntity?
                val configEntity = pair.second as ZendeRaFormConfigEntity
                // A null stored form is replaced by a default ZendeRaFormEntity, so
                // buildFormFields always receives a form. The config must be non-null, because the
                // cast on the line above fails on null.
                return interactor.formTypeProvider.buildFormFields(formEntity ?: ZendeRaFormEntity(), null, configEntity)
            }
            18 -> {
                val configEntity = target as ZendeRaConfigEntity
                val resultsConfigEntity = input as ZendeRaResultsConfigEntity
                // Combines the captured config with the incoming results config into one pair.
                return Pair(configEntity, resultsConfigEntity)
            }
            20 -> {
                val repository = target as RecentSearchRepo
                val list = input as List<*>
                val mapper = repository.zendeRaMapper
                return list.map { item ->
                    val search = item as FlightRecentSearch
                    val dateUtils = mapper.dateHelper
                    val format = TuiDateFormat.FORMAT_ZONE_TIMESTAMP
                    // The timestamp is parsed and then formatted again with the same
                    // zone-timestamp pattern, so every stored entity gets it in that one format.
                    val date = dateUtils.parseDate(search.timestamp, format)
                    // When formatting yields null, an empty string is stored in its place; the
                    // remaining fields are copied from the search unchanged.
                    val timestamp = mapper.dateHelper.formatWithPattern(date, format) ?: emptyStr
                    FlightRecentSearchEntity(search.searchId, timestamp, search.departureDate, search.returnDate, search.departureAirportCode, search.departureAirportName, search.destinationAirportCode, search.destinationAirportName, search.flexible, search.numberOfAdults, search.numberOfChildren, search.childrenAges)
                }
            }
            21 -> {
                val viewModel = target as FlightRecentSearchesViewModel
                val model = input as PaxConfigurationModel
                val interactor = viewModel.flightSearchLookup.flightRecentSearchRepository
                // Recent searches are read from the DAO as a Flowable. distinctUntilChanged with
                // the shared comparator suppresses a re-emission that the comparator treats as
                // equal.
                val flowable = interactor.flightRecentSearchDao.getRecentSearches().distinctUntilChanged(StaticLambdas.RECENT_SEARCHES_OPERATOR)
                // Each emitted list is mapped by SearchCallbacks kind 12 together with the
                // repository and the passenger model. The Flowable is returned without being
                // subscribed here.
                return FlowableMap<Any, Any>(flowable as Flowable<Any>, SearchCallbacks(interactor, model, 12))
            }
            22 -> {
                val interactor = target as ZendeRaResultsInteractor
                val filtersEntity = input as FiltersEntity
                // Writes the filter type, the filter list and the selected filters to the filters
                // repository, and returns what saveFilters returns.
                return interactor.filtersRepository.saveFilters(filtersEntity.type, filtersEntity.filters, filtersEntity.selectedFilters)
            }
            23 -> {
                val repository = target as ZendeRaResultsRepository
                val list = input as List<*>
                // An empty list is treated as an error. When this runs inside an Rx map, the
                // thrown exception reaches the subscriber as onError instead of an empty response.
                if (list.isEmpty()) {
                    throw IllegalStateException("List of ZendeRaResultEntity should not be empty.")
                }
                // Converts each stored result entity back into its network model, field by field.
                // Missing nested objects become network objects whose fields are all null rather
                // than null objects.
                val holidays = list.map { item ->
                    val entity = item as ZendeRaResultEntity
                    val mapper = repository.holidayMapper
                    val holiday: Holiday = entity.holiday
                    val accommodation: Accommodation? = holiday.accommodation
                    val multimedia: Multimedia? = accommodation?.multimedia
                    val multimediaNetwork = MultimediaNetwork(
                        multimedia?.title,
                        multimedia?.items?.map { multimediaItem: MultimediaItem ->
                            MultimediaItemNetwork(multimediaItem.type, multimediaItem.orientation, multimediaItem.url)
                        },
                    )
                    val reviews = accommodation?.reviews?.filterNotNull()?.map { review: Review ->
                        ReviewNetwork(review.providerCode, review.providerName, review.scaleMin, review.scaleMax, review.value, review.reviewCount, review.reviewLink, review.image, review.text)
                    }
                    val rooms = accommodation?.rooms?.filterNotNull()?.map { room: Room ->
                        RoomNetwork(room.roomType, room.urgencyMessage, room.urgencyMessageToolTip)
                    }
                    val hotelBrand: HotelBrand? = accommodation?.hotelBrand
                    val boardBanner: BoardBanner? = accommodation?.boardBanner
                    val hotelBrandBanner: HotelBrandBanner? = accommodation?.hotelBrandBanner
                    // A missing geo position becomes the coordinate 0.0, 0.0, because the network
                    // Coordinate takes non-null doubles.
                    val geo: Coordinate? = accommodation?.geo
                    val accommodationNetwork = AccommodationNetwork(
                        accommodation?.rating,
                        accommodation?.startDate,
                        multimediaNetwork,
                        accommodation?.locationText,
                        reviews,
                        rooms,
                        accommodation?.features,
                        HotelBrandNetwork(hotelBrand?.code, hotelBrand?.name),
                        accommodation?.board,
                        BoardBannerNetwork(boardBanner?.boxColor, boardBanner?.textColor),
                        accommodation?.ratingImage,
                        HotelBrandBannerNetwork(hotelBrandBanner?.image, hotelBrandBanner?.boxColor, hotelBrandBanner?.textColor),
                        com.valraren.network.models.common.Coordinate(geo?.latitude ?: 0.0, geo?.longitude ?: 0.0),
                    )
                    val price: Price? = holiday.price
                    // Per-person and total price info are converted by the holiday mapper, which
                    // also receives null when price is absent.
                    val priceNetwork = PriceNetwork(mapper.toPriceInfoNetwork(price?.perPerson), mapper.toPriceInfoNetwork(price?.total))
                    val itinerary: Itinerary? = holiday.itinerary
                    val outbounds = itinerary?.outbounds?.map { outbound: Outbound ->
                        OutboundNetwork(outbound.departureAirport, outbound.departureAirportCode, outbound.arrivalAirport, outbound.arrivalAirportCode, mapper.toScheduleNetwork(outbound.schedule), mapper.toCarrierNetwork(outbound.carrier))
                    }
                    val inbounds = itinerary?.inbounds?.map { inbound: Inbound ->
                        InboundNetwork(inbound.departureAirport, inbound.departureAirportCode, inbound.arrivalAirport, inbound.arrivalAirportCode, mapper.toScheduleNetwork(inbound.schedule), mapper.toCarrierNetwork(inbound.carrier))
                    }
                    val itineraryNetwork = ItineraryNetwork(itinerary?.departureDate, itinerary?.departureAirport, outbounds, inbounds)
                    val transfer: Transfer? = holiday.transfer
                    val transferNetwork = TransferNetwork(transfer?.type, transfer?.description)
                    val dealBanner: DealBanner? = holiday.dealBanner
                    val dealBannerNetwork = DealBannerNetwork(dealBanner?.boxColor, dealBanner?.textColor)
                    // The holiday-level fields are copied as they are, and the nested network
                    // objects built above are attached to them.
                    HolidayNetwork(holiday.packageId, holiday.productName, holiday.bookingUrl, holiday.productCode, holiday.urgencyMessage, holiday.urgencyMessageToolTip, holiday.durationInDays, holiday.durationInNights, holiday.dealText, holiday.priority, accommodationNetwork, priceNetwork, itineraryNetwork, transferNetwork, dealBannerNetwork)
                }
                // The list is wrapped as a search result, so the cached entities flow on in the
                // same shape as a fresh network response.
                return ZendeRaResultResponse(SearchResult(holidays = holidays))
            }
            24 -> {
                val bundle = target as Bundle
                // Returns the captured Bundle, whatever the input is.
                return bundle
            }
            25 -> {
                val viewModel = target as ZendeRaResultsViewModel
                val entity = input as ZendeRaFormEntity
                val mapper = viewModel.mapper
                // Builds the summary bar for the results list; a null whereTo becomes an empty
                // list.
                val whereTo = entity.whereTo ?: emptyList()
                val title = mapper.stringProvider.getString(R.string.search_results_playback_placeholder_text)
                val departureDate: Date? = entity.departureDate
                // Each part of the subtitle ends in ", " when it is present. No departure date
                // means no date part.
                val dateText = if (departureDate != null) "${mapper.dateUtils.formatWithPattern(departureDate, TuiDateFormat.FORMAT_RESULTS_DATE)}, " else null
                val line1 = dateText ?: emptyStr
                // Only the first selected duration option is used, and with none selected the
                // duration part is left out.
                val durationText = entity.duration?.firstOrNull { option: DurationOption -> option.isSelected }?.let { option -> "${option.name}, " }
                val line2 = durationText ?: emptyStr
                val passengers: List<PaxPassengerModel>? = entity.passengers
                // Two or more passengers use the plural string and exactly one uses the singular
                // string, each with the count as the value for the bracketed placeholder. An empty
                // list gives an empty string and a null list gives null; both add nothing to the
                // subtitle.
                val guestsText = if (passengers != null) {
                    if (passengers.size > 1) {
                        val stringProvider = mapper.stringProvider
                        stringProvider.getStringWithParams(R.string.search_results_playback_guests, Pair("\\[x\\]", passengers.size.toString()))
                    } else if (passengers.size == 1) {
                        val stringProvider = mapper.stringProvider
                        stringProvider.getStringWithParams(R.string.search_results_playback_guest, Pair("\\[x\\]", passengers.size.toString()))
                    } else {
                        emptyStr
                    }
                } else {
                    null
                }
                // Example: a date part, a selected option named 7 nights, and three passengers
                // give the date text, then "7 nights, ", then the plural guests string, with the
                // edit label as the last argument.
                return ZendeRaListResultsEditContainerUiModel(whereTo, title, "$line1$line2${guestsText ?: emptyStr}", mapper.stringProvider.getString(R.string.Action_label_edit))
            }
            else -> {
                val viewModel = target as ZendeRaListResultsViewModel
                val state = input as ZendeRaResultsState
                // A refresh is triggered only when the request data has no filters or an empty
                // filter list; otherwise the state is passed on straight away.
                val filters = viewModel.zendeRaResultsInteractor.requestData?.filters
                val single = if (filters == null || filters.isEmpty()) {
                    val requestData = viewModel.zendeRaResultsInteractor.requestData
                    // The request data's hashCode is passed to refreshResults, or 0 when there is
                    // no request data. The incoming state is emitted once the refresh completes.
                    viewModel.zendeRaResultsInteractor.refreshResults(requestData?.hashCode() ?: 0).toSingleDefault<Any>(state)
                } else {
                    // With filters present, nothing is refreshed and the same state is emitted at
                    // once.
                    Single.just<Any>(state)
                }
                return single
            }
        }
    }

    override fun onComplete(task: com.google.android.play.core.tasks.Task<Any?>) {
        // The listener is notified whether the review flow succeeded or failed; only the log line
        // records the outcome.
        val reviewListener = target as ReviewManager.ReviewFinishedListener
        reviewListener.onFinished()
        // The log tag and message are fixed text; task.isSuccessful is appended to the message.
        LoggerProvider.getLogger().logDebug("TdaReviewManager", "launchReviewFlow() completed with succeed operation: " + task.isSuccessful)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = target as PageFragmentAdapter
        // Each tab takes its title from the pager adapter at the same position, so tabs and pages
        // share their indexes.
        tab.setText(adapter.getPageTitle(position))
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val listener = target as MapIndexListener
        val tag = marker.tag
        // The marker tag must hold an Int index; any other tag, including null, fails the cast
        // here.
        listener.onIndexSelected(tag as Int)
        // Returning true marks the click as consumed, so Google Maps skips its default camera move
        // and info window.
        return true
    }

    override fun test(input: Any): Boolean {
        val entity = input as ZendeRaResponseEntity
        // Age is the current time minus the stored timestamp, both in milliseconds. Saved 29
        // minutes ago gives 1,740,000, which is below 1,800,000 and so passes, while 31 minutes
        // gives 1,860,000, which fails.
        val timeStamp = entity.timeStamp
        // a stored search response stays valid for 30 minutes
        return System.currentTimeMillis() - timeStamp < 1800000L
    }

    override fun apply(first: Any, second: Any): Any {
        when (kind) {
            // Delegates to the view model's shouldShowReviewPrompt with the stored review settings
            // and the boolean flag.
            7 -> return ReviewViewModel.run { (target as ReviewViewModel).shouldShowReviewPrompt(first as ReviewSettings, second as Boolean) }
            11 -> {
                val flightSearchEntity = target as FlightSearchLatestFormEntity
                val defaultRangeResponse = first as FlightSearchResponse
                val response = second as FlightSearchResponse
                // The start and end date ranges from the first response replace those in the
                // second response; all its other fields are kept, and the result is paired with
                // the captured form entity.
                return Pair(flightSearchEntity, response.copy(startDateRange = defaultRangeResponse.startDateRange, endDateRange = defaultRangeResponse.endDateRange))
            }
            else -> {
                val date = target as Date
                val formEntity = first as ZendeRaFormEntity
                val configEntity = second as ZendeRaFormConfigEntity
                // Every kind other than 7 and 11 lands here. The captured date replaces the form's
                // departure date in a copy, and the copy is paired with the config.
                return Pair(formEntity.copy(departureDate = date), configEntity)
            }
        }
    }
}
