/*
 * Supplies the Rx callbacks used by search, trip dashboard, shortlist, wallet and booking chains.
 * Each instance holds an owner, a captured value and a kind; when a reactive chain calls it, it
 * casts these and the incoming value to the types its branch expects and returns the next value or
 * source. The two-argument apply builds the trip dashboard items, the one-argument apply switches
 * on kind across about two dozen small steps, and combine merges five loaded values into a first
 * results request. Beyond the three fields set at construction, no state is kept between calls.
 * The creator must pair each kind with matching owner, captured and input types, or the branch
 * fails when it runs, typically with ClassCastException.
 */
package app.search.dispatch

import app.destination.DestinationTreeFinder
import android.os.Bundle

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.data.auth.BookingIdentifier

import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.request.search.flight.FlightSearchResultsRequestData
import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequestData
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.search.configuration.BackendSystem
import com.valraren.network.models.response.search.configuration.SearchConfigurationResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.network.models.response.cydatia.CydaTiaResponse
import com.valraren.tda.R
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.components.account.repository.DeferredAction
import com.valraren.tda.components.highlights.interactors.HighlightsFilterFunction
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.holiday.departurepicker.interactors.DefaultMeldeTixSource
import com.valraren.tda.components.search.holiday.departurepicker.interactors.GeolocationTimeoutFallbackFunction
import com.valraren.tda.components.search.holiday.departurepicker.interactors.ResponseWithGeolocationFunction
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionType
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInFlatStructureOutputModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInTreeNodesOutputModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTreeNodeItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.ZendeRaVelriNiaViewModel
import com.valraren.tda.components.search.holiday.repository.ZendeRaFormFields
import com.valraren.tda.components.search.holiday.repository.ZendeRaInterstitialFormFields
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchesViewModel
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.models.wrappers.ZendeRaInterstitialFormWrapper
import com.valraren.tda.components.search.results.list.pagination.ZendeRaResultsPaginationModel
import com.valraren.tda.components.search.results.list.request.builder.HolidayDateResolver
import com.valraren.tda.components.search.results.list.request.builder.HolidayResultsLoader
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.components.brarenia.BrareNiaWalletEntity
import com.valraren.tda.components.cydatia.models.ui.CydaTiaBaseItemUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaBookingCancelledUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaHeaderUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaModelsWrapper
import com.valraren.tda.components.cydatia.models.ui.CydaTiaSwitcherUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileHeaderUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileUiModel
import com.valraren.tda.data.auth.BookingProviderImpl
import com.valraren.tda.data.models.api.booking.isCancelled
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.utils.date.TuiDateFormat

import app.functions.QuintFunction

import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext

import java.util.Date

import search.holiday.form.DeferredAction as RepositoryCallback
import dashboard.TripDashboardInteractor
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import holiday.velrinia.DestinationSearchFunction
import holiday.velrinia.SelectedDestinationsCombiner
import holiday.velrinia.HolidayDestinationRepository
import flightsearch.repository.FlightSearchRepository
import flightsearch.repository.SaveConfigurationConsumer
import flightsearch.repository.SaveSearchResponseConsumer
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import ixritor.SearchOptionMapper
import lambdas.SearchLambdas
import com.valraren.database.tables.contentcard.ContentCardEntity
import app.search.pax.addAdult
import app.search.pax.addPassengerByAge
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import telnenia.ZendeRaResultsFetcher
import bradeno.RecentSearchRepo
import app.telnenia.ZendeRaFormFunction
import app.telnenia.ZendeRaFormRepository
import app.search.holiday.SeasonSelectorWrapper

// One shared callback class; `kind` selects which captured body runs.
class SearchCallbacks(
    @JvmField val owner: Any?,
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : BiFunction<Any, Any, Any>, QuintFunction<Any, Any, Any, Any, Any, Any>, Function<Any, Any> {

    /**
     * This override ignores kind. It always expects a TripDashboardInteractor owner, a Booking
     * capture, a CydaTiaResponse and a Boolean. Any other instance used here fails with
     * ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val interactor = owner as TripDashboardInteractor
        val booking = captured as Booking
        val response = t1 as CydaTiaResponse
        val showNotificationOptIn = t2 as Boolean
        // The uiMapper's stringProvider resolves every text below, including titles that arrive
        // from the response as string keys, and its dateService drives the days count.
        val mapper = interactor.uiMapper
        // Items are appended in display order: the switcher always comes first, followed by either
        // the cancelled card or the header and then the section items.
        val items = ArrayList<CydaTiaBaseItemUiModel>()
        // Assigned exactly once in each branch, so it can stay a val; cancelled bookings end up
        // with no header image.
        val headerImage: String?
        if (booking.isCancelled()) {
            items.addAll(
                listOf(
                    CydaTiaSwitcherUiModel(mapper.stringProvider.getString(R.string.trip_booking_list_banner_cta)),
                    CydaTiaBookingCancelledUiModel(
                        mapper.stringProvider.getString(R.string.trip_dashboard_booking_cancelled),
                        booking.error?.errorDetails?.bookingStatusTitle,
                        booking.error?.errorDetails?.userMessage,
                        booking.error?.cta?.title?.let { mapper.stringProvider.getString(it) },
                        booking.error?.cta?.type,
                        booking.error?.cta?.target,
                    ),
                ),
            )
            headerImage = null
        } else {
            items.add(CydaTiaSwitcherUiModel(mapper.stringProvider.getString(R.string.trip_booking_list_banner_cta)))
            val header = response.header
            val switcherTitle = mapper.stringProvider.getString(header.tripSwitcher.title)
            val switcherSubtitle = mapper.stringProvider.getString(header.tripSwitcher.subtitle)
            // The first transport's departure time wins; if there are no transports or that time
            // is null, the booking start date is used, and both being null leaves no day count.
            val departureDateTime = booking.productDetails?.transports?.firstOrNull()?.departureDateTime
                ?: booking.startDate
            // A past or missing departure gives null, and takeIf also turns a result of 0 or less
            // into null. For example, daysBetween returning 0 hides the count, while 12 is shown
            // as "12" beside the days label.
            val daysToGo: Int? = if (departureDateTime != null && !mapper.dateService.isPast(departureDateTime)) {
                mapper.dateService.daysBetween(mapper.dateService.getCurrentDate(), departureDateTime).takeIf { it > 0 }
            } else {
                null
            }
            items.add(
                CydaTiaHeaderUiModel(
                    switcherTitle,
                    switcherSubtitle,
                    daysToGo?.toString(),
                    mapper.stringProvider.getString(R.string.core_common_days_label),
                ),
            )
            // Section items collect in their own list and are added after the header, so the
            // header always precedes every tile.
            val sectionItems = ArrayList<CydaTiaBaseItemUiModel>()
            // The index given to a tile header is the section's position in response.sections,
            // counting untitled sections too. If section 0 has no title and section 1 has one,
            // that header carries index 1.
            response.sections.forEachIndexed { index, section ->
                val title = section.title
                if (title != null) {
                    sectionItems.add(
                        CydaTiaTileHeaderUiModel(mapper.stringProvider.getString(title), section.sectionId, index),
                    )
                }
                // Tiles are added whether or not their section had a title, in the response's
                // order.
                for (tile in section.tiles) {
                    // Icon names are matched exactly; any name not listed gives a null icon
                    // instead of an error, so new names from the response still show as tiles.
                    val icon = when (tile.icon) {
                        "myDocuments" -> R.drawable.ic_tab_documents
                        "travelWallet" -> R.drawable.ic_passport
                        "camera" -> R.drawable.ic_camera
                        "extrasAndUpgrades" -> R.drawable.ic_add
                        "calendar" -> R.drawable.ic_calender
                        "chat" -> R.drawable.ic_chat
                        "hotel" -> R.drawable.ic_hotel
                        "manageBooking" -> R.drawable.ic_manage_booking
                        "boardingPass" -> R.drawable.ic_tab_boarding_pass
                        "contact" -> R.drawable.ic_phone
                        "weather" -> R.drawable.ic_tab_weather
                        "tickCheckbox" -> R.drawable.ic_dashboard_checklist
                        "managePayments" -> R.drawable.ic_manage_payments
                        "location" -> R.drawable.ic_location
                        "information" -> R.drawable.ic_information
                        else -> null
                    }
                    // The tile name is a key resolved like the other texts.
                    val tileName = mapper.stringProvider.getString(tile.name)
                    // Marks tiles that open the in-app messages module.
                    val isMessagesTarget = tile.target == DeepLinkHelper.buildUriBuilder(
                        mapper.stringProvider.getString(R.string.app_config_scheme),
                        mapper.stringProvider.getString(R.string.module_config_name_messages),
                    ).build().toString()
                    sectionItems.add(
                        CydaTiaTileUiModel(icon, section.sectionId, tileName, false, tile.target, isMessagesTarget),
                    )
                }
            }
            items.addAll(sectionItems)
            headerImage = response.header.image
        }
        // The opt-in card is handled by addOptInCard over the finished list; the wrapper keeps the
        // booking next to the items for later use.
        return CydaTiaModelsWrapper(mapper.addOptInCard(items, showNotificationOptIn), booking, headerImage)
    }

    /**
     * The kind selects one branch. Any value without its own branch, such as 17, 23 or a negative
     * number, falls into the final else, which expects a BookingProviderImpl owner.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                // Kind 0 puts the chosen airport into the latest flight form. Only
                // DEPARTURE_AIRPORT sets flightFrom; every other picker type sets flightTo.
                val pickerType = owner as FlightSearchDorveVanType
                val item = captured as AirportViewModel
                val row = t as FlightSearchLatestFormEntity
                if (pickerType == FlightSearchDorveVanType.DEPARTURE_AIRPORT)
                    row.copy(flightFrom = item)
                else
                    row.copy(flightTo = item)
            }
            1 -> {
                // Kind 1 picks the results endpoint. A stored season selector wins and uses its
                // selected flag, with null read as false; without one, a NODE backend uses the
                // paged endpoint and every other backend uses the filtered one with trips, also
                // defaulting to false. For example, a selector with selected null calls
                // getFlightSearchResults(false, requestData) whatever the backend is.
                val repository = owner as FlightSearchRepository
                val requestData = captured as FlightSearchResultsRequestData
                val (searchConfiguration, seasonSelectorWrapper) =
                    t as Pair<SearchConfigurationResponse, SeasonSelectorWrapper>
                seasonSelectorWrapper.seasonSelectorEntity?.let {
                    repository.api.getFlightSearchResults(it.selected ?: false, requestData)
                } ?: when (searchConfiguration.backendSystem) {
                    BackendSystem.NODE -> repository.api.getFlightSearchResultsPage(requestData)
                    else -> repository.api.getFlightSearchResults(searchConfiguration.trips ?: false, requestData)
                }
            }
            2 -> {
                val repository = owner as FlightSearchRepository
                val requestData = captured as FlightSearchRequestData
                // The country code is read when apply runs, before the configuration loads, and
                // that value is the one handed to the save consumer.
                val countryCode = repository.countryProvider.getCountryCode()
                // The configuration is loaded first, and only then is the search call chosen.
                // SingleDoOnSuccess runs the save consumer before the response moves downstream,
                // and a failed search skips the save.
                SingleFlatMap(
                    repository.configRepository.loadFlightSearchConfig(),
                    Function<Pair<SearchConfigurationResponse, SeasonSelectorWrapper>, Single<FlightSearchResponse>> {
                        (searchConfiguration, seasonSelectorWrapper) ->
                        // As for the results and the configuration, a stored season selector takes
                        // precedence over the configuration's backendSystem.
                        val single = seasonSelectorWrapper.seasonSelectorEntity?.let {
                            repository.api.searchFlightsByFilter(it.selected ?: false, requestData)
                        } ?: when (searchConfiguration.backendSystem) {
                            BackendSystem.NODE -> repository.api.searchFlights(requestData)
                            else -> repository.api.searchFlightsByFilter(searchConfiguration.trips ?: false, requestData)
                        }
                        // The remote response is cached under the request's hash for later lookups.
                        SingleDoOnSuccess(single, SaveSearchResponseConsumer(repository, requestData, countryCode, 0))
                    },
                )
            }
            3 -> {
                // Kind 3 fetches the flight search configuration under the same precedence. The
                // captured key goes to SaveConfigurationConsumer, which receives 0 on the season
                // selector path and 1 on the backend path.
                val repository = owner as FlightSearchRepository
                val configKey = captured as String
                val (searchConfiguration, seasonSelectorWrapper) =
                    t as Pair<SearchConfigurationResponse, SeasonSelectorWrapper>
                val seasonSelector = seasonSelectorWrapper.seasonSelectorEntity
                if (seasonSelector != null) {
                    val single = repository.api.getFlightSearchConfigurationFor(seasonSelector.selected ?: false)
                    SingleDoOnSuccess(single, SaveConfigurationConsumer(repository, configKey, 0))
                } else {
                    val single = when (searchConfiguration.backendSystem) {
                        BackendSystem.NODE -> repository.api.getFlightSearchConfiguration()
                        else -> repository.api.getFlightSearchConfigurationFor(searchConfiguration.trips ?: false)
                    }
                    SingleDoOnSuccess(single, SaveConfigurationConsumer(repository, configKey, 1))
                }
            }
            4 -> {
                // Kind 4 takes the location path only when the coarse location permission is
                // granted and the incoming flag is true. The permission is checked on every call,
                // so a permission revoked between calls sends the next one down the no-location
                // path.
                val source = owner as DefaultMeldeTixSource
                val apiCall = captured as (Coordinates) -> Single<Any>
                val hasGeolocationActive = t as Boolean
                val single = if (
                    source.permissionChecker.hasCoarseLocationPermission(
                        source.contextProvider.getContext(),
                        "android.permission.ACCESS_COARSE_LOCATION",
                    ) && hasGeolocationActive
                ) {
                    // The fetched location feeds variant 0 of GeolocationTimeoutFallbackFunction,
                    // which receives the captured API call and the flag.
                    SingleFlatMap(
                        source.locationProvider.singleLocation(),
                        GeolocationTimeoutFallbackFunction(apiCall as (Coordinates) -> Single<ZendeRaResponse>, hasGeolocationActive, 0) as Function<Coordinates, Single<Any>>,
                    )
                } else {
                    // Without location, the API is called with both coordinates null, and the
                    // response is wrapped by ResponseWithGeolocationFunction together with the
                    // flag.
                    SingleMap(
                        apiCall(Coordinates(null, null)),
                        ResponseWithGeolocationFunction(hasGeolocationActive, 0),
                    )
                }
                // The resume step wraps whichever branch was chosen, so an error from the location
                // lookup or from the API call is handed to variant 1 of the fallback function
                // instead of ending the stream.
                SingleResumeNext(single, GeolocationTimeoutFallbackFunction(apiCall as (Coordinates) -> Single<ZendeRaResponse>, hasGeolocationActive, 1) as Function<Throwable, Single<Any>>)
            }
            5 -> {
                // Kind 5 rebuilds the form request from the stored form and config, with an empty
                // search input, and fetches a fresh response.
                val repository = owner as HolidayDestinationRepository
                val selected = captured as Set<*>
                val (formEntity, formConfigEntity) =
                    t as Pair<ZendeRaFormEntity, ZendeRaFormConfigEntity>
                val single = repository.searchDataSource.fetchSearchResponse(
                    formRequest = repository.requestMapper.toRequest(
                        searchInput = "",
                        formEntity = formEntity,
                        configEntity = formConfigEntity,
                    ),
                )
                // DestinationSearchFunction maps the response using the captured selection and an
                // empty query.
                SingleMap(
                    single,
                    DestinationSearchFunction(
                        selected as Set<ZendeRaDestinationSelectedDestinationModel>,
                        "",
                        repository,
                    ),
                )
            }
            6 -> {
                // Kind 6 handles a tap on a tree node. The multi-selection path checks the limit
                // first, while the single-selection path searches right away.
                val viewModel = owner as ZendeRaVelriNiaViewModel
                val model = captured as ZendeRaDestinationTreeNodeItemUiModel
                val configModel = t as ZendeRaDestinationConfigModel
                if (configModel.isMultiSelectionAllowed) {
                    // Null LiveData values become empty collections, so an unloaded tree or
                    // selection counts as nothing selected.
                    val treeNodes = viewModel.treeNodes.value ?: emptyList()
                    val selectedDestinations = viewModel.selectedDestinations.value ?: emptySet()
                    val treeNodeId = model.treeNodeId
                    val maximumSelectionAllowed = configModel.maximumSelectionAllowed
                    val isSelected = model.selectedState == ZendeRaDestinationSelectionState.SELECTED
                    // Deselecting is always allowed; selecting must stay within the limit.
                    val canSelect = if (!isSelected) {
                        val node = DestinationTreeFinder.findNodeById(treeNodes, treeNodeId)
                        // Leaf ids are merged as a set, so overlaps count once. With a limit of 5,
                        // selected leaves {a, b, c} and a node with leaves {c, d, e} give 5 and
                        // are allowed, while a node with {d, e, f} gives 6 and is refused.
                        val selectedLeaves = selectedDestinations.flatMap { it.leavesIds }.toMutableSet()
                        if (node != null) {
                            selectedLeaves.addAll(node.leavesIds)
                        } else {
                            // A node that is not found in the tree counts as one leaf, its own id.
                            selectedLeaves.add(treeNodeId)
                        }
                        selectedLeaves.size <= maximumSelectionAllowed
                    } else {
                        true
                    }
                    // A refused selection re-emits the current destination data unchanged;
                    // canSelect travels with the list into HighlightsFilterFunction with mode 2.
                    val single = if (canSelect) {
                        val nodes = viewModel.destinationData.value
                            ?.filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
                        // Only tree-node items from the destination data are passed to the toggle,
                        // and null data becomes an empty list.
                        viewModel.selectionHelper.toggleTreeNode(nodes ?: emptyList(), model.treeNodeId)
                    } else {
                        Single.just(viewModel.destinationData.value ?: emptyList())
                    }
                    SingleMap(single, HighlightsFilterFunction(canSelect, 2))
                } else {
                    // In single selection, this node alone is searched as a LIST selection, and
                    // the empty tree-node output is emitted only after that search completes.
                    viewModel.interactor.searchDestinations(
                        setOf(
                            ZendeRaDestinationSelectedDestinationModel(
                                model.treeNodeId,
                                model.name,
                                selectionType = ZendeRaDestinationSelectionType.LIST,
                            ),
                        ),
                    ).andThen(Single.just(ZendeRaDestinationSelectionInTreeNodesOutputModel()))
                }
            }
            7 -> {
                // Kind 7 handles a text search result, much like kind 6 but without a selection
                // limit check.
                val viewModel = owner as ZendeRaVelriNiaViewModel
                val model = captured as ZendeRaDestinationTextSearchItemUiModel
                val configModel = t as ZendeRaDestinationConfigModel
                if (configModel.isMultiSelectionAllowed) {
                    // In multi selection, the items for this itemId are loaded from the current
                    // data and tree, then mapped into the flat-structure output.
                    val single = viewModel.selectionHelper.loadDestinationItems(
                        viewModel.destinationData.value ?: emptyList(),
                        viewModel.treeNodes.value ?: emptyList(),
                        model.itemId,
                    )
                    SingleMap(single, SearchLambdas.toFlatStructureOutput)
                } else {
                    // In single selection, the item is searched as a SEARCH_QUERY selection, and
                    // the empty flat output follows once that completes.
                    viewModel.interactor.searchDestinations(
                        setOf(
                            ZendeRaDestinationSelectedDestinationModel(
                                model.itemId,
                                model.name,
                                selectionType = ZendeRaDestinationSelectionType.SEARCH_QUERY,
                            ),
                        ),
                    ).andThen(Single.just(ZendeRaDestinationSelectionInFlatStructureOutputModel()))
                }
            }
            8 -> {
                // Here the owner is the query and the capture is the view model, the reverse of
                // the order used in kinds 6 and 7.
                val query = owner as String
                val viewModel = captured as ZendeRaVelriNiaViewModel
                val configModel = t as ZendeRaDestinationConfigModel
                // Short queries never reach the network. With minChar 3, "ro" re-emits the current
                // tree nodes, while "rom" starts a search.
                if (query.length >= configModel.minChar) {
                    val repository = viewModel.interactor
                    val selected = viewModel.selectedDestinations.value ?: emptySet()
                    // The form data and the form config are combined by zip with the current
                    // selection, and only then does the search function run with the query.
                    val zipped = Single.zip(
                        repository.formMapper.fetchFormData() as Single<Any>,
                        repository.remoteSource.fetchFormConfig() as Single<Any>,
                        SelectedDestinationsCombiner(selected),
                    )
                    SingleFlatMap(zipped, DestinationSearchFunction(repository, query, selected) as Function<Any, Single<Any>>)
                } else {
                    Single.just<List<ZendeRaDestinationTreeNodeItemModel>>(viewModel.treeNodes.value ?: emptyList())
                }
            }
            9 -> {
                // Kind 9 builds a form config entity from the stored config, the stored results
                // config and a response.
                val repository = owner as ZendeRaRepository
                val formWrapper = captured as ZendeRaInterstitialFormWrapper
                val (configEntity, resultsConfigEntity, zendeRaResponse) =
                    t as Triple<ZendeRaConfigEntity, ZendeRaResultsConfigEntity, ZendeRaResponse>
                val zendeRaConfiguration = configEntity.zendeRaConfiguration
                val resultsConfiguration = resultsConfigEntity.zendeRaResultsConfiguration
                // Null interstitial fields give an empty list.
                val interstitialFields = formWrapper.requiredFields?.let { fields ->
                    // Flexibility only makes sense together with a duration.
                    val filtered = if (
                        fields.contains(ZendeRaInterstitialFormFields.FLEXIBILITY.value) &&
                        !fields.contains(ZendeRaInterstitialFormFields.DURATION.value)
                    ) {
                        // For example, [FLEXIBILITY, PAX] becomes [PAX], while [DURATION,
                        // FLEXIBILITY] keeps both.
                        fields.filter { it != ZendeRaInterstitialFormFields.FLEXIBILITY.value }
                    } else {
                        fields
                    }
                    // Interstitial field names are translated one for one to form field names; any
                    // unknown name is dropped rather than passed through.
                    filtered.mapNotNull { field ->
                        when (field) {
                            ZendeRaInterstitialFormFields.DEPARTURE_DATE.value -> ZendeRaFormFields.DEPARTURE_DATE.value
                            ZendeRaInterstitialFormFields.FROM.value -> ZendeRaFormFields.FROM.value
                            ZendeRaInterstitialFormFields.TO.value -> ZendeRaFormFields.TO.value
                            ZendeRaInterstitialFormFields.DURATION.value -> ZendeRaFormFields.DURATION.value
                            ZendeRaInterstitialFormFields.FLEXIBILITY.value -> ZendeRaFormFields.FLEXIBILITY.value
                            ZendeRaInterstitialFormFields.PAX.value -> ZendeRaFormFields.PAX.value
                            else -> null
                        }
                    }
                } ?: emptyList()
                val countryCode = repository.countryProvider.getCountryCode()
                // The build time is stored in the entity alongside the country code.
                val currentTimeMillis = System.currentTimeMillis()
                // The nested required-field groups are flattened into one list, and null becomes
                // empty.
                val configRequiredFields = zendeRaConfiguration.requiredFields?.flatten() ?: emptyList()
                // Null options from the mapper are dropped.
                val configOptions = SearchOptionMapper.mapFlexibleOptions(zendeRaConfiguration).filterNotNull()
                val responseOptions = SearchOptionMapper.mapDurations(zendeRaResponse)
                val party = zendeRaConfiguration.party
                val defaults = zendeRaConfiguration.defaults
                // The default sort is the first option whose default is exactly true; options with
                // a null default are skipped, and having none gives null.
                val defaultSortId = resultsConfiguration.sortingOptions?.firstOrNull { it.default == true }?.id
                // Group-id support counts as false whenever the list is absent from the response.
                val isFromGroupIdSupported = zendeRaResponse.flightsFrom?.isGroupIdSupported ?: false
                val isToGroupIdSupported = zendeRaResponse.destinationsList?.isGroupIdSupported ?: false
                ZendeRaFormConfigEntity(
                    countryCode,
                    currentTimeMillis,
                    interstitialFields,
                    configRequiredFields,
                    configOptions,
                    responseOptions,
                    party,
                    defaults,
                    defaultSortId,
                    isFromGroupIdSupported,
                    isToGroupIdSupported,
                )
            }
            10 -> {
                // Kind 10 defers the response store work, variant 8, until subscription;
                // CompletableFromAction runs it on every subscribe.
                val repository = owner as ZendeRaResponseRepository
                val formEntity = captured as ZendeRaFormEntity
                val response = t as ZendeRaResponse
                CompletableFromAction(DeferredAction(repository, formEntity, response, 8))
            }
            11 -> {
                // Kind 11 reads the country code when apply runs, not when the config arrives.
                val repository = owner as ZendeRaRepository
                val formRequest = captured as ZendeRaFormRequest
                val countryCode = repository.countryProvider.getCountryCode()
                SingleFlatMap(
                    repository.configMapper.loadZendeRaConfig(),
                    Function<Pair<SearchConfigurationResponse, SeasonSelectorWrapper>, Single<ZendeRaResponse>> {
                        (searchConfiguration, seasonSelectorWrapper) ->
                        // A stored season selector takes precedence over the configuration's
                        // backendSystem, as for the flight search.
                        val single = seasonSelectorWrapper.seasonSelectorEntity?.let {
                            repository.api.searchHolidayPackages(it.selected ?: false, formRequest)
                        } ?: when (searchConfiguration.backendSystem) {
                            BackendSystem.NODE -> repository.api.searchHolidayForm(formRequest)
                            else -> repository.api.searchHolidayPackages(searchConfiguration.trips ?: false, formRequest)
                        }
                        // The response is cached under the request's hash, the key
                        // ZendeRaResponseRepository.fetchSearchResponse looks up.
                        single.doOnSuccess { response ->
                            repository.configRemoteSource.cacheSearchResponse(response, formRequest.hashCode(), countryCode)
                        }
                    },
                )
            }
            12 -> {
                // Kind 12 turns stored recent flight searches into UI rows, one per entity and in
                // the same order.
                val repository = owner as RecentSearchRepo
                val paxConfigurationModel = captured as PaxConfigurationModel
                val entities = t as List<FlightRecentSearchEntity>
                entities.map { recentSearch ->
                    val uiMapper = repository.zendeRaMapper
                    var passengers: List<PaxPassengerModel> = emptyList()
                    // Passengers are rebuilt with the adults first and then the children in their
                    // stored order. For example, 2 adults with ages 4 and 9 give four passengers,
                    // and null childrenAges adds none.
                    repeat(recentSearch.numberOfAdults) {
                        passengers = passengers.addAdult(paxConfigurationModel, null)
                    }
                    recentSearch.childrenAges?.forEach { age ->
                        passengers = passengers.addPassengerByAge(age.toInt(), paxConfigurationModel)
                    }
                    // The from line is the localized prefix, a space, and the airport name.
                    val fromTitle = uiMapper.stringProvider.getString(R.string.search_panel_my_recent_searches_from_title) +
                        " " + recentSearch.departureAirportName
                    // If the summary formatter returns null, the passengers text falls back to an
                    // empty string.
                    val passengersText = PassengerSummaryFormatter(uiMapper.stringProvider).describePassengerList(passengers) ?: ""
                    // An unparseable departure date falls back to the current time, so that row is
                    // not counted as in the past.
                    val departureDate = uiMapper.dateHelper.parseDate(recentSearch.departureDate, TuiDateFormat.FORMAT_DATE)
                        ?: Date()
                    val returnDateText = recentSearch.returnDate
                    // A null or empty return date is treated as one-way, and the formatter
                    // receives true as its third argument.
                    val returnDate = if (!returnDateText.isNullOrEmpty()) {
                        uiMapper.dateHelper.parseDate(returnDateText, TuiDateFormat.FORMAT_DATE)
                    } else {
                        null
                    }
                    val datesText = uiMapper.dateRangeFormatter.formatDateRange(departureDate, returnDate, returnDate == null) ?: ""
                    // A row is only in the past when its departure is strictly before the current
                    // date given by dateHelper.
                    val isInPast = departureDate.before(uiMapper.dateHelper.getCurrentDate())
                    FlightRecentSearchUiModel(
                        FlightRecentSearchUiModel.CREATOR.Types.MY_FLIGHT_RECENT_SEARCHES,
                        recentSearch.searchId,
                        recentSearch.destinationAirportName,
                        fromTitle,
                        passengersText,
                        Pair(datesText, isInPast),
                    )
                }
            }
            13 -> {
                // Kind 13 defers variant 9 of the results fetcher action until subscription.
                val repository = owner as ZendeRaResultsFetcher
                val formEntity = captured as ZendeRaFormEntity
                val seasonSelectorWrapper = t as SeasonSelectorWrapper
                CompletableFromAction(DeferredAction(repository, formEntity, seasonSelectorWrapper, 9))
            }
            14 -> {
                // Kind 14 replaces a recent search. The row with the captured id is deleted first,
                // and callback variant 4 runs with the new form only after the delete completes; a
                // failed delete skips it.
                val viewModel = owner as FlightRecentSearchesViewModel
                val selectedSearchId = captured as String
                val flightSearchToAdd = t as FlightSearchLatestFormEntity
                viewModel.flightSearchLookup.flightRecentSearchRepository.flightRecentSearchDao.deleteBySearchId(selectedSearchId)
                    .doOnComplete(RepositoryCallback(viewModel, flightSearchToAdd, 4))
            }
            15 -> {
                // Kind 15 writes the resolved departure date into the captured bundle under
                // "departureDate" and returns that same bundle.
                val resolver = owner as HolidayDateResolver
                val bundle = captured as Bundle
                val response = t as ZendeRaResponse
                val departureDate = resolver.resolveDate(response.departureDates)
                if (departureDate.isNullOrEmpty()) {
                    // Inside an Rx map, this exception becomes the stream's error, so downstream
                    // steps never see a bundle without a date.
                    throw IllegalArgumentException("Date can't be nullable")
                }
                bundle.putString("departureDate", departureDate)
                bundle
            }
            16 -> {
                // Kind 16 resolves the date the same way, but parses it into the captured form
                // entity, changes that entity in place and returns it.
                val resolver = owner as HolidayDateResolver
                val formEntity = captured as ZendeRaFormEntity
                val response = t as ZendeRaResponse
                val departureDate = resolver.resolveDate(response.departureDates)
                if (departureDate.isNullOrEmpty()) {
                    throw IllegalArgumentException("Date can't be nullable")
                }
                formEntity.departureDate = resolver.dateUtils.parseDate(departureDate, TuiDateFormat.FORMAT_DATE)
                formEntity
            }
            // Kind 18 packs the values in the order owner, capture, input.
            18 -> Triple(
                owner as ZendeRaFormConfigEntity,
                captured as ZendeRaFormEntity,
                t as ZendeRaResponse,
            )
            19 -> {
                // Kind 19 switches the holiday search between trips and non-trips. isTrips is
                // nullable, and the comparison below treats null as a value of its own.
                val isTrips = owner as Boolean?
                val interactor = captured as ZendeRaFormRepository
                val wrapper = t as SeasonSelectorWrapper
                val seasonSelector = wrapper.seasonSelectorEntity
                // The work is skipped only when a stored selector already matches. For example,
                // selected true with isTrips true completes at once, while having no selector
                // always refreshes.
                if (seasonSelector != null && seasonSelector.selected == isTrips) {
                    CompletableEmpty.INSTANCE
                } else {
                    // The steps run strictly in order: update the config, refresh the stored forms
                    // and results, run runnable 14, then fetch the form config and pass it through
                    // function 0. An error at any step stops all later steps.
                    interactor.configStore.updateConfig(
                        interactor.stringProvider.getString(R.string.module_config_name_holiday_search),
                        isTrips,
                        null,
                    )
                        .andThen(interactor.zendeRaDao.refreshAll())
                        .andThen(interactor.zendeRaDao.refreshResults())
                        .andThen(CompletableFromAction(ExcursionSearchRunnable(interactor, 14)))
                        .andThen(
                            SingleFlatMapCompletable(
                                SingleMap(interactor.searchFormRouter.fetchFormConfig(), ZendeRaFormFunction(interactor, 0)),
                                Function<Any, CompletableSource> { form ->
                                    (ZendeRaFormFunction(interactor, 1).apply(form) as Single<*>)
                                        .flatMapCompletable { it as CompletableSource }
                                },
                            ),
                        )
                }
            }
            20 -> {
                // Kind 20 defers form repository callback variant 8 for the captured form until
                // subscription.
                val interactor = owner as ZendeRaFormRepository
                val formEntity = captured as ZendeRaFormEntity
                CompletableFromAction(RepositoryCallback(interactor, formEntity, 8))
            }
            21 -> {
                // Kind 21 stores a copy of the shortlisted excursion with the incoming location
                // and the current time as its timestamp.
                val repository = owner as ExcursionShortlistRepository
                val excursionShortlist = captured as ShortlistExcursionEntity
                val location = t as String
                repository.dao.insertCompletable(
                    excursionShortlist.copy(location = location, timestamp = System.currentTimeMillis()),
                )
            }
            22 -> {
                // Kind 22 keeps the incoming document's id, type and URI, and replaces its title
                // and description with the owner and the capture.
                val title = owner as String
                val description = captured as String
                val document = t as BrareNiaWalletEntity
                BrareNiaWalletEntity(document.id, document.documentType, document.documentUri, title, description)
            }
            24 -> {
                // Kind 24 treats a null captured query as empty.
                val query = (captured as String?) ?: ""
                val excursion = t as ExcursionSearchFormEntity
                val type = excursion.type
                // The place id is returned only for EXCURSION or VENUE entries whose title equals
                // the query, ignoring case; otherwise the query itself is returned. For example,
                // "louvre" against a VENUE titled "Louvre" yields its placeId.
                if (type != DestinationType.EXCURSION && type != DestinationType.VENUE ||
                    !query.equals(excursion.title, true)
                ) {
                    query
                } else {
                    excursion.placeId ?: ""
                }
            }
            else -> {
                // In the fallback branch, the booking is fetched by the captured code.
                val bookingProvider = owner as BookingProviderImpl
                val bookingCode = captured as String?
                SingleMap(
                    bookingProvider.bookingRepository.getBooking("", bookingCode, false),
                    // The fetched booking's reference is paired with the code it was looked up by.
                    Function<BookingResponse, BookingIdentifier> { response ->
                        BookingIdentifier.create(response.garda?.bookingRef, bookingCode)
                    },
                )
            }
        }
    }

    override fun combine(
        searchForm: Any,
        resultsConfiguration: Any,
        formConfigEntity: Any,
        settings: Any,
        contentCards: Any,
    ): Any {
        // combine is invoked with the saved form, the results configuration, the form config, the
        // settings and the content cards, and builds the first results request from them.
        val loader = owner as HolidayResultsLoader
        val arguments = captured as Bundle
        val savedForm = searchForm as ZendeRaFormEntity
        val config = resultsConfiguration as ZendeRaResultsConfiguration
        val formConfig = formConfigEntity as ZendeRaFormConfigEntity
        val appSettings = settings as Settings
        val cards = contentCards as List<ContentCardEntity>

        // A sort id in the arguments wins over the configuration's default option.
        val sortId = arguments.getString("sortId")
        // Missing filters become an empty list.
        val filterIds = arguments.getStringArrayList("filters[]")
        arguments.getString("search")

        val baseRequest = loader.holidayUtils.buildRequestFromFormEntity(
            formConfig,
            savedForm,
        )
        // The fallback default is the first sorting option marked exactly true, and null if there
        // is none.
        val sortDefault = sortId ?: config.sortingOptions?.firstOrNull { it.default == true }?.id
        val requestData = ZendeRaResultsRequestData(
            baseRequest,
            sortDefault,
            filterIds ?: emptyList<String>(),
            false,
            formConfig.isFromGroupIdSupported,
        )
        // The request is built with fixed values 1 and 20, whatever the bundle holds.
        val request = ZendeRaResultsRequest(requestData, 1, 20)
        // Missing price text keys become empty strings, absent A/B settings turn the deposit
        // message off, and Bundle.getInt returns 0 when the result count is absent.
        val paginationModel = ZendeRaResultsPaginationModel(
            zendeRaResultsRequest = request,
            defaultIsPricePerPerson = config.defaultPriceView?.isPerPerson,
            sydalioKeyPerPerson = config.texts?.price?.perPerson ?: "",
            sydalioKeyTotal = config.texts?.price?.total ?: "",
            currencyPosition = config.currency?.position,
            currencySymbol = config.currency?.symbol,
            showDepositMessage = appSettings.abTests?.searchResultsScreenDeposit ?: false,
            passengers = savedForm.passengers?.toMutableList(),
            isShortListActive = appSettings.isShortlistActive(),
            initialNumOfResults = arguments.getInt("holiday_search_num_of_results"),
            contentCards = cards,
        )
        // Sorting options are mapped with a null default read as false, and any option with an
        // empty id or name is then dropped.
        return ZendeRaResultsModels(
            paginationModel,
            config.sortingOptions?.map { option ->
                SortingOptionUiModel(option.id, option.name, option.default ?: false)
            }.orEmpty().filter { it.id.isNotEmpty() && it.name.isNotEmpty() },
        )
    }
}
