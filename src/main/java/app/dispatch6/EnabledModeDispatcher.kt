/*
 * One object serves as a function, a two-argument function, a Single source and a four-way
 * combiner. Each behaviour casts the three constructor fields, and the arguments it receives, to
 * the types it needs. mode picks the branch in both apply methods, while combine and subscribe
 * each always run one fixed behaviour. Pairing a mode with the wrong target or arguments throws
 * ClassCastException. The holiday combine and the flight branch write the rebuilt form through a
 * DAO before returning it.
 */
package app.dispatch6

import android.net.Uri
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import app.chat.TdaChatState
import app.chat2.BookingChatInteractor
import app.chat2.ChatMessagesFunction
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import app.functions.ListCombiner
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.network.models.response.excursions.details.CheckAvailabilityCtaNetwork
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor
import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.components.excursions.models.ExcursionCtaUiModel
import com.valraren.tda.components.excursions.models.ExcursionDetailsUiModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationViewModel
import com.valraren.tda.components.pridevo.uimodels.header.HeaderUiModel
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.components.meltemex.repository.MeltemexAcceptFunction
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.components.meltemex.repository.MeltemexConfigFunction
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractorImpl
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSelectionLimitReachedUiModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.pax.model.flightToConfiguration
import com.valraren.tda.components.search.pax.model.holidayToConfiguration
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.utils.date.TuiDateFormat
import app.search.velrinia.ZendeRaDestinationUiMapper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import java.util.Date
import app.search.pax.addAdult
import app.search.pax.addPassengerByAge
import app.account.UserProfileRepository
import flightsearch.FlightSearchRepository
import app.holiday.search.ZendeRaFormManager

/**
 * Shared callback implementation; [mode] selects which behaviour runs for the given [target].
 */
class EnabledModeDispatcher : Function<Any, Any>, BiFunction<Any, Any, Any>, SingleOnSubscribe<Any>, ListCombiner<Any, Any, Any, Any, Any> {

    /**
     * Picks the branch in the one- and two-argument apply; combine and subscribe never read it.
     */
    @JvmField
    val mode: Int

    /**
     * The object a branch works on, cast to a different type in each branch.
     */
    @JvmField
    val target: Any

    /**
     * A flag whose meaning depends on the branch: newsletter value, boarding-pass argument,
     * network refresh, guide reachability, form loading, long haul or edit mode.
     */
    @JvmField
    val enabled: Boolean

    /**
     * Both constructors set the same three fields; they differ only in whether target or enabled
     * comes first.
     */
    constructor(target: Any, enabled: Boolean, mode: Int) {
        this.mode = mode
        this.target = target
        this.enabled = enabled
    }

    constructor(enabled: Boolean, target: Any, mode: Int) {
        this.mode = mode
        this.enabled = enabled
        this.target = target
    }

    /**
     * Modes 2, 4 and 5 and the fallback return a Single that has not been subscribed to; mode 1
     * returns whatever updateProfile returns. Any mode other than 1, 2, 4 and 5 falls to the
     * excursion-form branch.
     */
    override fun apply(t: Any): Any {
        return when (mode) {
            1 -> {
                // The profile is copied with newsletter set to enabled, and that copy is passed
                // to updateProfile.
                val profile = t as UserProfile
                (target as UserProfileRepository).updateProfile(profile.copy(newsletter = enabled))
            }
            2 -> {
                val interactor = target as BoardingPassInteractor
                val bookingIdentifier = t as BookingIdentifier
                val flightRepository = interactor.flightRepository
                val bookingReference = bookingIdentifier.bookingReference
                val reservationCode = bookingIdentifier.reservationCode
                // enabled is passed as the second argument of getBoardingPass. This only builds
                // the Single; the caller subscribes to the returned chain.
                val boardingPasses = flightRepository.api.getBoardingPass(reservationCode, enabled)
                // Fetched passes are stored; a failed fetch falls back to the stored passes of the
                // booking reference. Errors that remain are not propagated: the Single instead
                // emits an empty BoardingPassResponse.
                @Suppress("UNCHECKED_CAST")
                val storedFallback = MultiFunctionCallback(flightRepository, bookingReference, 21) as Function<Throwable, Single<Any>>
                @Suppress("UNCHECKED_CAST")
                val emptyFallback = RxLambdaAdapter.singleton25 as Function<Throwable, Any>
                // The nesting order matters. The resume-next wraps the storing step, so an error
                // thrown while storing also reaches the stored-pass fallback. The outer
                // on-error-return then catches whatever that fallback fails with. The trailing
                // null is the value argument, so the error function supplies the value.
                SingleOnErrorReturn(
                    SingleResumeNext(
                        SingleDoOnSuccess(boardingPasses as Single<Any>, CallbackDispatcher(flightRepository, 29)),
                        storedFallback
                    ),
                    emptyFallback,
                    null
                )
            }
            4 -> {
                val request = t as MeltemexConfigRequest
                val repository = (target as ExcursionConfigurationViewModel).repository
                // enabled chooses between fetching from the network and reading the stored
                // configuration.
                if (enabled) {
                    // zip needs both sources, so a failure of either fails the whole Single; this
                    // branch has no error fallback.
                    val configs: Single<Any> = Single.zip(
                        repository.networkApi.getMeltemexConfiguration(request),
                        repository.dao.getCurrentSelectionSingle(request.excursionId),
                        MeltemexConfigFunction(repository, request, 0)
                    )
                    // The two success callbacks run in order on the zipped value, and then flatMap
                    // hands that value to the kind-0 function for the next Single.
                    @Suppress("UNCHECKED_CAST")
                    SingleFlatMap(
                        SingleDoOnSuccess(
                            SingleDoOnSuccess(configs, MeltemexAcceptFunction(repository, 0)),
                            MeltemexAcceptFunction(repository, 1)
                        ),
                        MeltemexAcceptFunction(repository, 0) as Function<Any, Single<Any>>
                    )
                } else {
                    // An error from the stored load is replaced by the Single that
                    // MeltemexConfigFunction kind 1 returns for it.
                    @Suppress("UNCHECKED_CAST")
                    SingleResumeNext(
                        repository.loadConfig(request.excursionId),
                        MeltemexConfigFunction(repository, request, 1) as Function<Throwable, Single<MeltemexConfigModel>>
                    )
                }
            }
            5 -> {
                val interactor = target as BookingChatInteractor
                val data = t as BookingIdentifier
                // The guide status of the booking is paired with whether the booking is current;
                // enabled says whether the guide can be reached online.
                @Suppress("UNCHECKED_CAST")
                val guideAndActive = ChatMessagesFunction(interactor, 3).apply(data) as Single<Pair<GuideOnline, Boolean>>
                // A null guide status is passed to fromString as an empty string.
                SingleMap(guideAndActive, Function<Pair<GuideOnline, Boolean>, TdaChatState> { (guideOnline, isActive) ->
                    interactor.guideStatusMapper.buildEmptyState(
                        GuideOnlineStatus.fromString(guideOnline.status ?: ""),
                        data,
                        isActive,
                        enabled
                    )
                })
            }
            else -> {
                // Here t is the resolved location, and enabled says whether the search form is
                // loaded; the form is paired with the location, form first, for the saving step.
                val location = t as String
                // loadExcursionDetails receives enabled. Each form it emits is paired with the
                // location captured when apply ran.
                SingleMap(
                    (target as RecentlyViewedExcursionsInteractorImpl).loadExcursionDetails(enabled),
                    Function<ExcursionSearchFormEntity, Any> { form -> Pair(form, location) }
                )
            }
        }
    }

    /**
     * Rebuilds the holiday search form from a recent search. t is the form config, u the departure
     * groups and destinations, v the recent search and w the current form. mode is not read.
     */
    override fun combine(t: Any, u: Any, v: Any, w: Any): Any {
        val subject = target as ZendeRaFormManager
        // Here enabled is the long-haul flag, and only the dates depend on it.
        val longhall = enabled
        val zendeRaConfig = t as ZendeRaFormConfigEntity
        val regionsAndDestinations = u as ZendeRaResponse
        val searchData = v as HolidayRecentSearchEntity
        val currentFormData = w as ZendeRaFormEntity

        val holidayRepository = subject.formMapper
        val emptyPassengerList: List<PaxPassengerModel> = emptyList()

        // The recent search's departure codes, matched below against both group ids and airport
        // ids.
        val departureAirportIds = searchData.departureAirports.map { departureAirport -> departureAirport.code }

        val newSelectedRegions = ArrayList<SelectionItem>()
        val newSelectedDepartureAirports = ArrayList<SelectionItem>()

        // A group whose id is among the codes is taken whole: for codes [G] and group G with
        // airports A and B, regions get G and airports get A and B. Otherwise airports match one
        // by one: for codes [A], the same group adds A to both lists and G is not added. A null
        // flightsFrom or group list leaves both lists empty.
        regionsAndDestinations.flightsFrom?.airportsGroup?.forEach { flightsFromAirportGroup ->

            var foundRegion = departureAirportIds.find { airportId -> airportId == flightsFromAirportGroup.id }

            if (foundRegion != null) {

                // A null group id or name is stored as an empty string.
                newSelectedRegions.add(
                    SelectionItem(
                        flightsFromAirportGroup.id ?: "", flightsFromAirportGroup.name
                            ?: "", null, null
                    )
                )

                flightsFromAirportGroup.airports?.let {
                    it.forEach { airport ->
                        newSelectedDepartureAirports.add(
                            SelectionItem(
                                airport.id, airport.name, "", null
                            )
                        )
                    }
                }
                // Skips to the next group, so the airports of a matched group are not matched
                // again one by one.
                return@forEach
            }

            flightsFromAirportGroup.airports?.let {
                it.forEach { airport ->

                    foundRegion = departureAirportIds.find { airportId -> airportId == airport.id }

                    if (foundRegion != null) {

                        val departureAirportSelectionItem = SelectionItem(
                            airport.id, airport.name, "", null
                        )

                        // The same item instance goes into both lists.
                        newSelectedRegions.add(departureAirportSelectionItem)
                        newSelectedDepartureAirports.add(departureAirportSelectionItem)
                    }

                }
            }

        }

        val departureAirportsSearch: Pair<List<SelectionItem>, List<SelectionItem>> = Pair(newSelectedRegions, newSelectedDepartureAirports)

        val newSelectedDestinations = ArrayList<SelectionItem>()

        // Each destination group appends its matches to newSelectedDestinations through the form
        // mapper, and the code list is rebuilt with the same content for each group.
        regionsAndDestinations.destinationsList?.destinationsGroup?.forEach { destinationsListDestinationsGroup ->

            val destinationCodes = searchData.destinations.map { it.code }

            holidayRepository.addDestinationSelection(
                newSelectedDestinations,
                destinationsListDestinationsGroup,
                destinationCodes
            )

        }

        // An empty departure date gives null without parsing; for the return date, null and empty
        // both give null.
        val departureDate =
            if (searchData.departureDate.isNotEmpty()) {
                holidayRepository.dateUtils.parseDate(searchData.departureDate, TuiDateFormat.FORMAT_DATE)
            } else {
                null
            }

        val returnDate =
            if (!searchData.returnDate.isNullOrEmpty()) {
                holidayRepository.dateUtils.parseDate(searchData.returnDate, TuiDateFormat.FORMAT_DATE)
            } else {
                null
            }

        // Long-haul forms start without dates; otherwise the parsed dates of the recent search are
        // used.
        val datesSearch: Pair<Date?, Date?> = if (longhall) {
            Pair(null, null)
        } else {
            Pair(departureDate, returnDate)
        }


        // Passengers are rebuilt only when the config has both party and defaults; otherwise the
        // form gets an empty list even if the recent search had travellers. Example: 2 adults with
        // childrenAges [4, 9] make two addAdult calls, then addPassengerByAge for 4 and then for
        // 9, each call returning a new list. A null childrenAges adds no children.
        val passengersSearch: List<PaxPassengerModel> =
            if (zendeRaConfig.party != null && zendeRaConfig.defaults != null) {

                val model = zendeRaConfig.holidayToConfiguration()
                var passengerList: List<PaxPassengerModel> = emptyPassengerList

                for (x in 0 until searchData.numberOfAdults) {
                    passengerList = passengerList.addAdult(model, null)
                }

                searchData.childrenAges?.let { childrenAges ->
                    for (age in childrenAges) {
                        passengerList = passengerList.addPassengerByAge(age, model)
                    }
                }

                passengerList

            } else {
                emptyPassengerList
            }

        // copy takes these arguments by position, so their order has to follow the parameter order
        // of ZendeRaFormEntity.copy.
        val newZendeRa = currentFormData.copy(
            departureAirportsSearch.first,
            departureAirportsSearch.second,
            newSelectedDestinations,
            datesSearch.first,
            searchData.duration,
            searchData.flexible,
            passengersSearch
        )

        // The rebuilt form is stored before it is returned, so the caller gets the object that was
        // written.
        subject.searchDataSource.formDao.updateCurrentZendeRaFormData(
            newZendeRa
        )

        return newZendeRa
    }

    /**
     * Ignores mode and emits exactly once, synchronously on subscription. enabled is the long-haul
     * flag: long haul gives the extended-limit model with the maximum-selected text, and otherwise
     * the model is built with its defaults.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val longHaul = enabled
        val interactor = target as ZendeRaDestinationUiMapper

        emitter.onSuccess(
            if (longHaul) {
                ZendeRaDestinationSelectionLimitReachedUiModel(
                    isExtendLimit = true,
                    text = interactor.stringProvider.getString(R.string.search_panel_destination_maximum_selected)
                )
            } else {
                ZendeRaDestinationSelectionLimitReachedUiModel()
            }
        )
    }

    /**
     * Only mode 3 builds excursion details; every other mode runs the flight-form branch.
     */
    override fun apply(t: Any, u: Any): Any {
        return when (mode) {
            3 -> {
                val model = target as ExcursionShortlistInteractor
                // enabled is the edit flag here, and it reaches the CTA model inverted.
                val isEdit = enabled
                // Get request, response and shortlist state to set the state
                val pairOfRequestAndResponse = t as Pair<ExcursionDetailsRequest, ExcursionDetailsResponse>
                val shortlistStateList = u as List<ShortlistItemModel?>

                val request = pairOfRequestAndResponse.first
                val response = pairOfRequestAndResponse.second

                // Append the requested dates to the availability deep link when it can be parsed
                val checkAvailabilityDeepLink = response.checkAvailabilityDeepLink
                val fromDate = request.fromDate
                val toDate = request.toDate
                // If parsing throws, uri is null, and the CTA keeps the raw response link.
                val uri: Uri? = runCatching { Uri.parse(checkAvailabilityDeepLink) }.getOrNull()
                val deepLinkWithParams = if (uri != null) {
                    // Each date is added only when present. The keys come from a HashMap, so the
                    // order of fromDate and toDate in the query is not fixed. With neither date,
                    // the link is rebuilt from the parsed Uri with nothing appended.
                    val params = HashMap<String, String>()
                    if (fromDate != null) {
                        params["fromDate"] = fromDate
                    }
                    if (toDate != null) {
                        params["toDate"] = toDate
                    }
                    val builder: Uri.Builder = uri.buildUpon()
                    for (key in params.keys) {
                        builder.appendQueryParameter(key, params[key])
                    }
                    builder.toString()
                } else {
                    null
                }
                val ctaDeepLink = deepLinkWithParams ?: checkAvailabilityDeepLink

                // Only the first shortlist entry supplies the id. An empty list or a null first
                // entry gives null, and a first entry of another shortlist type throws
                // ClassCastException.
                val modelList: List<BaseViewModel> = model.excursionMapper.mapExcursionDetails(
                    response,
                    (shortlistStateList.firstOrNull() as ShortlistItemModel.ExcursionShortlist?)?.shortlistItemId
                )

                // Missing images give an empty carousel, and a missing collection flag gives no
                // banner.
                val headerModel = HeaderUiModel(
                    images = response.mediaGroup.images?.map { imageResponse ->
                        ImageDtoMapper.getImageUrl(imageResponse)
                    }?.map { url ->
                        CarouselImageViewModel(imageUrl = url)
                    } ?: emptyList(),
                    showBanner = response.isTuiCollection ?: false
                )

                val toolbarModel = ToolbarUiModel(
                    title = response.title,
                    shortlistable = true,
                    shareable = true
                )
                val shareUrl = response.shareUrl

                // An A/B test text replaces the CTA text only while the CTA is enabled
                val checkAvailabilityCta: CheckAvailabilityCtaNetwork = response.checkAvailabilityCta
                val abTestCtaText = RemoteConfigRepository.remoteConfig.getString("ab_excursion_details_cta")
                // Example: with the CTA enabled and remote text X, X is shown; with empty remote
                // text, or with the CTA disabled, the response's own text is shown.
                val ctaText = if (!checkAvailabilityCta.enabled || abTestCtaText.isEmpty()) {
                    checkAvailabilityCta.text
                } else {
                    abTestCtaText
                }
                val ctaModel = ExcursionCtaUiModel(checkAvailabilityCta.enabled, ctaText, !isEdit, ctaDeepLink)

                val uiModel = ExcursionDetailsUiModel(
                    modelList,
                    headerModel,
                    toolbarModel,
                    shareUrl,
                    ctaModel
                )
                uiModel
            }
            else -> {
                // Rebuilds the latest flight search form from a recent flight search. t is the
                // recent search, u the stored form, and enabled the edit flag.
                val model = target as FlightSearchRepository
                val isEdit = enabled
                val search = t as FlightRecentSearch
                val formData = u as FlightSearchLatestFormEntity
                val defaultConfig = formData.defaultConfigurations.flightToConfiguration()
                // Editing clears both dates. Otherwise the departure date is parsed, and the
                // return date only when the search has one.
                val newDates: Pair<Date?, Date?> =
                    if (isEdit) {
                        Pair(null, null)
                    } else {
                        Pair(
                            model.flightSearchDateMapper.dateUtils.parseDate(search.departureDate, TuiDateFormat.FORMAT_DATE),
                            search.returnDate?.let {
                                model.flightSearchDateMapper.dateUtils.parseDate(it, TuiDateFormat.FORMAT_DATE)
                            }
                        )
                    }
                // Only the code and name come from the search; the id is 0, the flag true and the
                // rest empty strings.
                val flightFrom = AirportViewModel(
                    0,
                    search.departureAirportCode,
                    search.departureAirportName,
                    "",
                    true,
                    "",
                    ""
                )
                val flightTo = AirportViewModel(
                    0,
                    search.destinationAirportCode,
                    search.destinationAirportName,
                    "",
                    true,
                    "",
                    ""
                )
                // The same passenger rebuild as in the holiday form, but always from the flight
                // defaults, with no check on the config.
                val passengerList = run {
                    var passengerListDest: List<PaxPassengerModel> = emptyList()
                    for (x in 0 until search.numberOfAdults) {
                        passengerListDest =
                            passengerListDest.addAdult(
                                defaultConfig,
                                null
                            )
                    }
                    search.childrenAges?.let { childrenAges ->
                        for (age in childrenAges) {
                            passengerListDest =
                                passengerListDest.addPassengerByAge(
                                    age,
                                    defaultConfig
                                )
                        }
                    }
                    passengerListDest
                }
                // formData is changed in place, so the caller's object and the stored row carry
                // the same values, and that same instance is returned.
                formData.apply {
                    this.startDateRange = newDates.first
                    this.endDateRange = newDates.second
                    this.flightFrom = flightFrom
                    this.flightTo = flightTo
                    // Example: editing a search that has a return date leaves oneWay false even
                    // though both dates were cleared; a new search without a return date gets
                    // oneWay true.
                    this.oneWay = (if (isEdit) search.returnDate else newDates.second) == null
                    this.passengerList = passengerList
                }
                model.flightSearchApi.formDao.updateSearch(formData)
                formData
            }
        }
    }

}
