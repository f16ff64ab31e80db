/*
 * Packs many small RxJava steps into one class. A single instance implements Function, BiFunction,
 * Function3, CompletableOnSubscribe and a map-click listener, and each step casts the
 * constructor's capture and owner values to the types it needs. Only the one-argument apply
 * branches on caseId. The two- and three-argument apply, subscribe and onMapClick each run one
 * fixed behaviour whatever caseId holds, and caseIds without a branch of their own, such as 4, 5,
 * 12 or 16, fall through to the recent-searches mapping. Several branches return a new Single
 * rather than a plain value, and some chain into further instances of this class: case 6 maps
 * through case 7, and case 24 through case 28. Nothing is checked before casting, so a capture,
 * owner or input of the wrong type for the chosen case fails with ClassCastException when the step
 * runs.
 */
package com.valraren.tda.components.appinformation.interactor

import bookinglookup.BookingLookup
import capturefunctions.CaptureFunction
import com.braze.BrazeUser
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.database.tables.excursions.list.ExcursionMetaDataEntity
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.request.ReportAppRequest
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.checklist.ChecklistItemResponse
import com.valraren.network.models.response.checklist.ChecklistResponse
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.network.models.response.flight.availableproducts.Category
import com.valraren.tda.R
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.interactors.AssociateBookingsFailure
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.checklist.models.ChecklistItems
import com.valraren.tda.components.checklist.service.ChecklistServiceFunction
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel
import app.destination.welcome.AlraNiaFunction
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.documents.viewmodels.DocumentsViewModel
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.BookedExcursionsRepository
import com.valraren.tda.components.excursions.interactors.ExcursionDetailsPairFunction
import com.valraren.tda.components.excursions.repository.ExcursionRequestSanitizer
import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.components.excursions.mappers.IncludedType
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.excursions.repository.ExcursionRepositoryFunction
import com.valraren.tda.components.filters.FiltersInteractorImpl
import app.search.filters2.FiltersModelMapper
import com.valraren.tda.components.flight.menu.imagedownload.ValmeLioImageDownloadWorker
import com.valraren.tda.components.flight.menu.interactors.ValmeLioImageType
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageFetchFunction
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.components.flight.repository.FlightRepositoryImpl
import com.valraren.tda.components.guides.uimodels.guides.CountryUiModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.RegionDetailsTitleUiModel
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import com.valraren.tda.components.guides.utils.DestinationNamesFormatter
import com.valraren.tda.components.highlights.interactors.HighlightsCacheInteractor
import com.valraren.tda.components.highlights.interactors.HighlightsInteractor
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.isNonEmpty
import com.valraren.tda.data.models.api.booking.contactUs
import com.valraren.tda.data.models.api.booking.documents
import com.valraren.tda.data.models.booking.destination.mappers.BookingDestinationDtoMapper
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName
import com.valraren.tda.data.models.booking.destination.mappers.getDisplayName
import com.valraren.tda.data.models.booking.destination.mappers.getId
import com.valraren.tda.data.models.booking.destination.mappers.getRegionName
import com.valraren.tda.data.models.booking.destination.mappers.getResortName
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegAdditionalInfo
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Passenger
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengerItem
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioCategory
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardCounterEntity
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import app.destination2.AlraNiaBinder
import booking.BookingInteractor
import events.UpdateEvent
import app.excursion.model.ExcursionPickup
import app.excursion.model.ExcursionResults
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository
import app.excursion.model.PickupItem
import app.valmelio.ValmeLioImage
import app.valmelio.ValmeLioRepositoryImpl
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import io.reactivex.functions.Action
import io.reactivex.functions.Function3
import app.destination.viewmodel.AccountAuthInteractor
import highlightscards.HomeCardLimitInteractor
import com.valraren.tda.components.highlights.mappers.HolidayRecentSearchCardMapper
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import highlights2.HighlightsState
import homecards.HomeCardCounterRepository
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.flowable.FlowableFromIterable
import io.reactivex.internal.operators.flowable.FlowableToListSingle
import io.reactivex.internal.operators.parallel.ParallelFromPublisher
import io.reactivex.internal.operators.parallel.ParallelRunOn
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.network.error.asNetworkError
import okhttp3.ResponseBody
import app.recentlyviewed.RecentlyViewedDependencies
import support.report.ReportIssue
import app.booking.garda.GardaBookingRepository
import search.tabs.SearchTabsMapper
import search.tabs.SearchTabsRepository
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Objects

// Shared callback for several Rx pipelines; caseId selects which behaviour runs.
class MultiFunctionCallback(
    val capture: Any?,
    val owner: Any?,
    val caseId: Int
) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    GoogleMap.OnMapClickListener,
    CompletableOnSubscribe,
    Function3<Any, Any, Any, Any> {

    /**
     * Converts network flight directions into FlightDetailsEntity rows for the booking id held in
     * owner, inserts them through repository.dao, and then emits the same input list. The result
     * is returned as Any, so callers get an untyped Single.
     */
    private fun saveFlightDirections(input: Any): Any {
        val repository = capture as FlightRepositoryImpl
        val bookingId = owner as String
        val directions = input as List<FlightDirection>
        val single: Single<*>
        // An empty list gives an error Single instead of an empty success. Downstream, no
        // directions at all therefore looks like a failure, and nothing is written.
        if (directions.isNotEmpty()) {
            val flightDao = repository.dao
            // Each direction becomes exactly one entity. Its nested passengers section,
            // call-to-action buttons and flight legs are rebuilt as the storage-layer types of the
            // same names.
            val entities = directions.map { direction ->
                val id = direction.id
                val title = direction.title
                val passengersSection = direction.passengersSection
                // A missing passengers section stays null in the entity. It is not replaced by an
                // empty section.
                val section = if (passengersSection != null) {
                    val sectionTitle = passengersSection.title
                    val passengers = passengersSection.passengers.map { passenger ->
                        val name = passenger.name
                        val items = passenger.items.map { item -> PassengerItem(item.title, item.text) }
                        Passenger(name, items)
                    }
                    com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection(sectionTitle, passengers)
                } else {
                    null
                }
                val disclaimers = direction.disclaimers
                // A null cta list stays null here, while an empty list maps to an empty list. Code
                // reading the entity can therefore tell the two apart.
                val ctas = direction.ctas?.map { cta ->
                    val ctaTitle = cta.title
                    val target = cta.target
                    val params = cta.params
                    // The cta style enum is stored by its name, so renaming an enum constant
                    // changes what is written and what older rows can be matched against.
                    val style = cta.style.name
                    Cta(ctaTitle, target, style, params)
                }
                val flightLegs = direction.flightLegs.map { leg ->
                    val flightNumber = leg.flightNumber
                    val legTitle = leg.title
                    // The repository's instance value supplies the convertLegInfo extension used
                    // below. It is read once per leg, not once per list.
                    val legInfoMapper = repository.instance
                    val status = leg.status
                    val legStatus = if (status != null) {
                        // The status code enum is stored by name, together with its text. A leg
                        // without a status gets a null status.
                        com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegStatus(status.code.name, status.text)
                    } else {
                        null
                    }
                    // with(legInfoMapper) brings the member extension convertLegInfo into scope,
                    // so departure and arrival are converted by the same mapper.
                    val departure = with(legInfoMapper) { leg.departure.convertLegInfo() }
                    val arrival = with(legInfoMapper) { leg.arrival.convertLegInfo() }
                    val additionalInfo = leg.additionalInfo?.map { info ->
                        val infoId = info.id
                        val text = info.text
                        val infoTitle = info.title
                        FlightLegAdditionalInfo(infoId, infoTitle, text)
                    }
                    val carrier = leg.carrier
                    val legCarrier = if (carrier != null) {
                        com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegCarrier(carrier.code, carrier.text, carrier.icon)
                    } else {
                        null
                    }
                    val infoBanner = leg.infoBanner
                    val banner = if (infoBanner != null) {
                        com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLegInfoBanner(infoBanner.title, infoBanner.text)
                    } else {
                        null
                    }
                    FlightLeg(flightNumber, legTitle, departure, arrival, legStatus, banner, legCarrier, additionalInfo)
                }
                val headerDisclaimer = direction.headerDisclaimer
                // The stored hash is derived only from the direction id. Two directions with equal
                // ids therefore get equal hashes even when their other fields differ.
                val hashCode = direction.id.hashCode()
                val duringYourFlight = direction.duringYourFlight
                // The sixth and seventh constructor arguments are passed as null for every entity
                // built here.
                FlightDetailsEntity(
                    bookingId, id, title, headerDisclaimer, flightLegs,
                    null, null, section, ctas, disclaimers, hashCode, duringYourFlight
                )
            }
            // andThen emits the directions only after the insert Completable finishes. If the
            // insert fails, that error is emitted and the directions are never emitted.
            single = flightDao.insertFlightDetails(entities).andThen(Single.just(directions))
        } else {
            single = Single.error<Any>(Throwable("Will not insert empty list to db"))
        }
        return single
    }

    /**
     * Builds destination-guide UI models from a Booking and pairs them with the booking identifier
     * held in owner. A booking with null destinations yields an empty list. The LinkedHashSet
     * drops models that are equal to one already added, but keeps first-seen order.
     */
    private fun mapDestinationGuides(input: Any): Any {
        val interactor = capture as AccountAuthInteractor
        val bookingIdentifier = owner as BookingIdentifier
        val booking = input as Booking
        val guidesUiMapper = interactor.storage
        val destinations = booking.destinations
        val guides = if (destinations != null) {
            val models = LinkedHashSet<Any>()
            for (destination in destinations) {
                // index restarts at 1 for every destination but keeps counting across all regions
                // of that destination. For example, if region A matches two accommodations, they
                // get 1 and 2 and A's details model gets 3. If region B then matches one, it gets
                // 3 and B's details model gets 4.
                var index = 1
                // A country model is produced only when destinationType equals "COUNTRY" ignoring
                // case, so "country" also qualifies. For every other destination this contributes
                // nothing.
                val countries = if (destination != null && destination.destinationType != null &&
                    destination.destinationType.equals("COUNTRY", ignoreCase = true)
                ) {
                    listOf(CountryUiModel(destination.getId(), DestinationNamesFormatter.joinNames(destination.destinationInfos)))
                } else {
                    emptyList()
                }
                models.addAll(countries)
                val accommodations = booking.productDetails?.accommodations
                val excursions = booking.excursions
                // There are three outcomes. A null destination adds nothing. A destination with a
                // non-empty region list adds one RegionUiModel per region. Any other destination
                // adds one RegionUiModel per accommodation whose resort list contains the
                // destination's id.
                val regions: Collection<Any> = if (destination == null) {
                    emptyList()
                } else if (destination.destinationRegions != null && destination.destinationRegions!!.isNotEmpty()) {
                    destination.destinationRegions?.map { region ->
                        // Accommodations whose resort belongs to this region, once per matching resort entry
                        val matchedAccommodations = ArrayList<Accommodation>()
                        for (accommodation in accommodations ?: emptyList()) {
                            val resort = accommodation.resort ?: continue
                            for (resortInfo in resort) {
                                // A resort entry first matches if any resort of the region carries
                                // a destinationInfo with the same id; otherwise it matches if the
                                // region's own regionInfo carries that id. Either way the whole
                                // accommodation is added, so an accommodation with two matching
                                // resort entries is mapped twice.
                                val inResorts = region.resorts?.any { detail ->
                                    detail.destinationInfo?.any { it.id == resortInfo.id } == true
                                } == true
                                var matched = if (inResorts) accommodation else null
                                if (matched == null) {
                                    matched = if (region.regionInfo?.any { it.id == resortInfo.id } == true) accommodation else null
                                }
                                if (matched != null) {
                                    matchedAccommodations.add(matched)
                                }
                            }
                        }
                        val items = ArrayList<BaseViewModel>()
                        for (accommodation in matchedAccommodations) {
                            // Each matched accommodation is mapped with the current running index,
                            // and the index advances by one per accommodation. Duplicates added
                            // above advance it as well.
                            items.addAll(guidesUiMapper.mapAccommodation(accommodation, index))
                            index++
                        }
                        if (items.isNotEmpty()) {
                            // The separator is appended only after at least one accommodation
                            // model. A region with no matching accommodations starts directly with
                            // its title.
                            ContainerHelpers.addSeparatorModel(20005, 0, null, 30, items)
                        }
                        val sectionItems = ArrayList<BaseViewModel>()
                        var displayName = region.getDisplayName()
                        // An empty display name falls back to the resort name, for the title only.
                        if (displayName.isEmpty()) {
                            displayName = region.getResortName()
                        }
                        sectionItems.add(
                            RegionDetailsTitleUiModel(
                                guidesUiMapper.getSpannable(R.string.guides_my_destination_guide),
                                guidesUiMapper.toSpannable(displayName)
                            )
                        )
                        val regionId = region.getId()
                        val names = ArrayList<String>()
                        val regionName = region.getRegionName()
                        if (regionName.isNotEmpty()) {
                            names.add(regionName)
                        }
                        // The description joins the region name, when it is non-empty, with every
                        // resort's destination name. For example, region "North" with resorts "A"
                        // and "B" gives "North, A, B", and an empty region name gives "A, B".
                        names.addAll(region.resorts?.map { it.getDestinationName() } ?: emptyList())
                        val description = names.joinToString(", ")
                        // Key 0 holds the region's regionInfo ids with nulls dropped, and key 1
                        // holds the ids of the region's resorts.
                        val destinationIds = mapOf(
                            0 to (region.regionInfo?.mapNotNull { it.id } ?: emptyList()),
                            1 to (region.resorts?.map { it.getId() } ?: emptyList())
                        )
                        // The index passed here is the value after this region's accommodations
                        // were counted. With no matches, it equals the index the region started
                        // with.
                        sectionItems.add(DestinationDetailsUiModel(regionId, index, description, destinationIds))
                        val excursionsModel = guidesUiMapper.mapExcursions(excursions)
                        if (excursionsModel != null) {
                            sectionItems.add(excursionsModel)
                        }
                        items.addAll(sectionItems)
                        // The model's name is region.getDisplayName() as is. It is not the
                        // resort-name fallback used for the title above.
                        RegionUiModel(region.getId(), region.getDisplayName(), items)
                    } ?: emptyList()
                } else {
                    // Without a region list, accommodations drive the output. A null accommodation
                    // list yields no models for this destination.
                    if (accommodations != null) {
                        val regionModels = ArrayList<RegionUiModel>()
                        for (accommodation in accommodations) {
                            val resort = accommodation.resort ?: continue
                            // Only the first resort entry whose id equals the destination's id is
                            // used. Accommodations without a resort list, without a matching
                            // entry, or whose entry has no name are skipped.
                            val resortInfo = resort.firstOrNull { it.id == destination.getId() } ?: continue
                            val name = resortInfo.name ?: continue
                            val items = ArrayList<BaseViewModel>()
                            // In this branch every accommodation is mapped with index 1, whatever
                            // its position.
                            items.addAll(guidesUiMapper.mapAccommodation(accommodation, 1))
                            if (items.isNotEmpty()) {
                                ContainerHelpers.addSeparatorModel(20005, 0, null, 30, items)
                            }
                            val destinationName = destination.destinationInfos?.firstOrNull()?.name
                            // The title, and the separator after it, are added only when
                            // destinationInfos is non-null. The title name is the first info's
                            // name and may itself be null.
                            if (destination.destinationInfos != null) {
                                items.add(
                                    RegionDetailsTitleUiModel(
                                        guidesUiMapper.getSpannable(R.string.guides_my_destination_guide),
                                        guidesUiMapper.toSpannable(destinationName)
                                    )
                                )
                                ContainerHelpers.addSeparatorModel(20005, 0, null, 30, items)
                            }
                            val destinationIds = hashMapOf(
                                0 to (destination.destinationInfos?.mapNotNull { it.id } ?: emptyList())
                            )
                            if (destinationName != null) {
                                // The details model needs a non-null name. It uses that name as
                                // both its identifier and its description, with the fixed index 2.
                                items.add(DestinationDetailsUiModel(destinationName, 2, destinationName, destinationIds))
                            }
                            val excursionsModel = guidesUiMapper.mapExcursions(excursions)
                            if (excursionsModel != null) {
                                items.add(excursionsModel)
                            }
                            // The region id comes from the destination, and the display name from
                            // the matched resort entry. Two accommodations in the same resort
                            // therefore produce two models with the same id and name.
                            regionModels.add(RegionUiModel(BookingDestinationDtoMapper.getId(destination), name, items))
                        }
                        regionModels
                    } else {
                        emptyList()
                    }
                }
                models.addAll(regions)
            }
            // toList keeps the set's insertion order: for each destination, its country model
            // comes before its regions.
            models.toList()
        } else {
            null
        }
        return Pair(guides ?: emptyList(), bookingIdentifier)
    }

    /**
     * Used for every caseId without its own branch. An empty recent-search list returns the
     * highlights unchanged with false. Otherwise every card whose template is
     * "HOLIDAY_RECENT_SEARCHES" is replaced by the mapper's result, other cards are kept, and the
     * flag is true even if no card had that template.
     */
    private fun mapRecentSearches(input: Any): Any {
        val highlights = capture as HighlightsState
        val recentSearchesMapper = owner as HolidayRecentSearchCardMapper
        val recentSearches = input as List<HolidayRecentSearchEntity>
        return if (recentSearches.isEmpty()) {
            Pair(highlights, false)
        } else {
            val cards = highlights.cards.map { card ->
                if (card.template == "HOLIDAY_RECENT_SEARCHES") {
                    recentSearchesMapper.addRecentSearches(recentSearches, card)
                } else {
                    card
                }
            }
            Pair(highlights.copy(cards = cards), true)
        }
    }

    /**
     * Combines three cached reads with the network error held in owner, whatever caseId holds. The
     * error's status is attached to the results. Metadata fields are copied one to one, and each
     * excursion entity goes through the repository's excursionsMapper in list order.
     */
    override fun apply(first: Any, second: Any, third: Any): Any {
        val repository = capture as ExcursionResultsRepository
        val networkError = owner as Throwable
        val excursions = first as List<ExcursionEntity>
        val metadata = second as ExcursionMetaDataEntity
        val filters = third as FiltersEntity
        val mapper = repository.excursionsMapper
        val status = networkError.asNetworkError().status
        val resultMetadata = ExcursionResults.ExcursionsMetaData2(
            metadata.numberOfResultsPerPage, metadata.totalNumberOfResults, metadata.pageNumber, metadata.numberOfPages,
            metadata.fromDate, metadata.toDate, metadata.hotelId, metadata.hotelName, metadata.recommended
        )
        val mappedExcursions = excursions.map { mapper.toExcursion(it) }
        return ExcursionResults(resultMetadata, mappedExcursions, filters.filters, status)
    }

    /**
     * Each branch takes its own types from capture, owner and input. A branch may return a plain
     * value, a Single or a Completable-backed Single, depending on the case.
     */
    override fun apply(input: Any): Any = when (caseId) {
        0 -> {
            // Builds a report request for the issue in owner. Metadata entries are added in a
            // fixed order (current booking, booking references, account id, Braze external id,
            // Braze device id), and each entry appears only when its source value exists.
            val interactor = capture as ReportAppInteractor
            val reportIssue = owner as ReportIssue
            val existingBookings = input as List<*>
            val reportRepository = interactor.reportRepository
            val metadataProvider = interactor.metadataProvider
            // LinkedHashMap keeps the keys in the order they are added below, so the request lists
            // them in that order.
            val metadata = LinkedHashMap<String, String>()
            val selectedBooking = metadataProvider.bookingStore.getCurrentBooking()
            val selectedBookingMetadata = if (selectedBooking != null) {
                mapOf("currentlySelectedBookingRef" to selectedBooking.reservationCode)
            } else {
                null
            }
            if (selectedBookingMetadata != null) {
                metadata.putAll(selectedBookingMetadata)
            }
            // The booking references are joined with joinToString's default ", " separator. For
            // example, ["A1", "B2"] becomes "A1, B2"; an empty list adds no entry.
            val bookingReferencesMetadata = if (existingBookings.isNotEmpty()) {
                mapOf("bookingReferences" to existingBookings.joinToString())
            } else {
                null
            }
            if (bookingReferencesMetadata != null) {
                metadata.putAll(bookingReferencesMetadata)
            }
            val customerAccountId = metadataProvider.accountStore.sessionId
            val accountMetadata = if (customerAccountId != null) {
                mapOf("gigyaCustomerAccountId" to customerAccountId)
            } else {
                null
            }
            if (accountMetadata != null) {
                metadata.putAll(accountMetadata)
            }
            val user: BrazeUser? = metadataProvider.brazeManager.getCurrentUser2()
            val userMetadata = if (user != null) {
                mapOf("brazeExternalId" to user.userId)
            } else {
                null
            }
            if (userMetadata != null) {
                metadata.putAll(userMetadata)
            }
            val deviceId = metadataProvider.brazeManager.getDeviceId()
            // The device id entry is added whenever the SDK has a device id.
            if (deviceId != null) {
                metadata.putAll(mapOf("brazeDeviceId" to deviceId))
            }
            val api = reportRepository.api
            // An empty email is sent as absent, as in ReportIssueViewModel.
            val request = ReportAppRequest(
                reportIssue.name,
                reportIssue.email.ifEmpty { null },
                reportIssue.text,
                if (metadata.isNotEmpty()) metadata else null
            )
            // The returned value is whatever api.reportApp gives back. No network call happens in
            // this step until that result is subscribed to.
            api.reportApp(request)
        }
        1 -> {
            // Checks an associate-bookings response against the bookings in owner. An empty
            // booking list fails with AssociateBookingsFailure, and a list where every booking
            // succeeded is emitted as is. Any other mix fails with a partial-failure error.
            val bookingsList = owner as List<*>
            val response = input as AssociateBookingsResponse
            val single: Single<*>
            if (response.bookings.isEmpty()) {
                single = Single.error<Any>(
                    AssociateBookingsFailure("Associate Bookings returned empty booking list!")
                )
            } else if (response.bookings.all { it.success }) {
                single = Single.just(response)
            } else {
                // Failed bookings are split by their retry flag and looked up by reservation code
                // in owner's list. For example, results of success, failed-with-retry and
                // failed-without-retry give one retryable booking and one failed booking, and the
                // successful one is left out.
                val retryableBookings = response.bookings
                    .filter { !it.success && it.retry }
                    .map { BookingLookup.findBooking(bookingsList, it.reservationCode) }
                val failedBookings = response.bookings
                    .filter { !it.success && !it.retry }
                    .map { BookingLookup.findBooking(bookingsList, it.reservationCode) }
                single = Single.error<Any>(
                    AssociateBookingsPartialFailure(retryableBookings, failedBookings, "Associating partial booking failed!")
                )
            }
            single
        }
        2 -> {
            // Recovers from the network error passed as input by reading search tabs cached under
            // the white-label country code held in owner.
            val repository = capture as SearchTabsRepository
            val whiteLabel = owner as String?
            val networkError = input as Throwable
            // A null white label is replaced by an empty string before reading the cache.
            val single = repository.searchTabsDao.getByCountryCode(whiteLabel ?: "")
            val mapped = SingleMap<Any, Any>(single, SearchTabsMapper(repository, 1))
            // Without cached tabs, the original network error is emitted, not the cache error.
            SingleResumeNext<Any>(mapped, Function { Single.error<Any>(networkError) })
        }
        3 -> {
            // Compares one stored checklist and its items against the checklist responses in
            // owner, and produces the new, updated and removed items together with the full stored
            // item list.
            val checklistToUpdate = owner as List<ChecklistResponse>
            val (existingChecklist, existingChecklistItems) = input as Pair<ChecklistEntity, List<ChecklistItemEntity>>
            // Matches by remote id when both ids are present, otherwise by title
            val checklistResponse = checklistToUpdate.firstOrNull { response ->
                if (!existingChecklist.checklistId.isBlank() && !response.id.isBlank()) {
                    existingChecklist.checklistId.equals(response.id, ignoreCase = true)
                } else {
                    existingChecklist.name.equals(response.title, ignoreCase = true)
                }
            }
            // If no response matches the stored checklist, the item list is empty. Every stored
            // item then counts as removed and nothing counts as new or updated.
            val items: List<ChecklistItemResponse> = checklistResponse?.items ?: emptyList()
            val updatedItems = ArrayList<ChecklistItemResponse>()
            val newItems = ArrayList<ChecklistItemResponse>()
            // Each response item counts as updated if a stored item matches it, and as new
            // otherwise. The match uses the same id-then-title rule as the checklist. For example,
            // stored id "x1" matches response id "X1" because case is ignored.
            for (item in items) {
                val exists = existingChecklistItems.any { entity ->
                    if (!entity.itemId.isBlank() && !item.id.isBlank()) {
                        entity.itemId.equals(item.id, ignoreCase = true)
                    } else {
                        entity.name.equals(item.title, ignoreCase = true)
                    }
                }
                if (exists) {
                    updatedItems.add(item)
                } else {
                    newItems.add(item)
                }
            }
            // A stored item is removed when no response item matches it. For example, a stored
            // item with blank id named "Passport" is removed if no response item's title equals
            // "Passport" ignoring case.
            val removedItems = existingChecklistItems.filter { entity ->
                items.none { item ->
                    if (!entity.itemId.isBlank() && !item.id.isBlank()) {
                        entity.itemId.equals(item.id, ignoreCase = true)
                    } else {
                        entity.name.equals(item.title, ignoreCase = true)
                    }
                }
            }
            ChecklistItems(existingChecklist, newItems, updatedItems, removedItems, existingChecklistItems)
        }
        6 -> {
            // Loads documents for the booking in owner, deletes train-voucher files downloaded at
            // least seven days ago, and splits the documents into those kept and those that
            // expired.
            val interactor = capture as BookingInteractor
            val bookingIdentifier = owner as BookingIdentifier
            val response = input as BookingResponse
            val shouldGenerateTrainTickets =
                interactor.mapper.canRequestTrainToFlightVouchers(response.garda, bookingIdentifier.reservationCode)
            // Documents are read for the owner's reservation code only, and whether
            // train-to-flight vouchers can be requested is worked out from the same response.
            val documents = response.garda.documents(bookingIdentifier.reservationCode)
            val allDocumentsAndShouldGenerateTrainTickets = Pair(shouldGenerateTrainTickets, documents)
            val reservationCode = bookingIdentifier.reservationCode
            val documentsHelper = interactor.mapper
            val documentDownloader = interactor.sessionRepository
            val expiredDocuments = ArrayList<Document>()
            val documentsSplit: Pair<List<Document>, List<Document>> = if (documents.isNotEmpty()) {
                val remainingDocuments = LinkedList(documents)
                // Without a voucher document, an empty placeholder Document is used, and its
                // models are checked the same way as a real voucher's.
                val trainVoucher = documents.firstOrNull {
                    it.documentType.equals("trainToFlightVoucher", ignoreCase = true)
                } ?: Document("", "", "", emptyList(), emptyList())
                for (model in documentsHelper.toDocumentModels(trainVoucher)) {
                    // Models without a URL are skipped, so no file is looked up for them.
                    if (model.documentUrl != null) {
                        val file = documentDownloader.createDocumentFile(model, null)
                        // Downloaded vouchers older than a week are removed
                        val deleted = if (file.exists()) {
                            val today = Calendar.getInstance().time
                            val lastModified = Date(file.lastModified())
                            // The boundary is inclusive. For example, a file last modified 7 or 8
                            // days ago is deleted, and one modified 6 days ago is kept.
                            if (documentDownloader.dateUtils.daysBetween(lastModified, today) >= 7) {
                                file.delete()
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        // A voucher moves from the kept list to the expired list only when the
                        // file was actually deleted. If delete returns false, the voucher stays in
                        // the kept list.
                        if (deleted) {
                            remainingDocuments.remove(trainVoucher)
                            expiredDocuments.add(trainVoucher)
                        }
                    }
                }
                Pair(remainingDocuments, expiredDocuments)
            } else {
                Pair(emptyList(), emptyList())
            }
            // The split is computed while apply runs, because Single.just takes a value that
            // already exists. Only the following success handler and mapping are deferred.
            val single = Single.just(documentsSplit)
            val deleteExpired = app.dispatch6.ReservationDataConsumer(interactor, reservationCode, 16)
            // ReservationDataConsumer sees the split before it is mapped by case 7, since
            // doOnSuccess runs ahead of the map for each success.
            SingleMap<Any, Any>(
                SingleDoOnSuccess(single, deleteExpired),
                MultiFunctionCallback(interactor, allDocumentsAndShouldGenerateTrainTickets, 7)
            )
        }
        7 -> {
            // Maps only the kept documents, the first list of the split, into UI models. They are
            // paired with the earlier voucher-eligibility flag, the first value of owner's pair.
            val interactor = capture as BookingInteractor
            val allDocumentsAndShouldGenerateTrainTickets = owner as Pair<*, *>
            val documentsSplit = input as Pair<*, *>
            val documents = interactor.documentsMapper.toUiModels(documentsSplit.first as List<Document>)
            Pair(documents, allDocumentsAndShouldGenerateTrainTickets.first)
        }
        8 -> {
            // When train-to-flight vouchers can be requested for the owner's reservation code and
            // that booking already has documents, a placeholder train-ticket document with a
            // localized label is added to it.
            val interactor = capture as GardaBookingRepository
            val reservationCode = owner as String
            var response = input as BookingResponse
            if (interactor.scheduler.canRequestTrainToFlightVouchers(response.garda, reservationCode)) {
                val documents = response.garda.documents(reservationCode)
                // A booking with no documents gets no placeholder, and the response is returned
                // unchanged.
                if (documents.isNotEmpty()) {
                    val updatedDocuments = documents.toMutableList()
                    val label = ResourceHolder.getStringProvider().getString(R.string.document_trainTickets_label)
                    val trainTickets = Document(
                        "trainToFlightVoucher", label,
                        "train ticket needs to be generated", emptyList(), emptyList()
                    )
                    updatedDocuments.add(trainTickets)
                    val garda = response.garda
                    if (garda != null) {
                        // Only bookings whose reservation code equals owner's are given the
                        // extended list; all others are kept as they are.
                        val bookings = garda.bookings.map { booking ->
                            if (booking.reservationCode == reservationCode) {
                                booking.copy(documents = updatedDocuments)
                            } else {
                                booking
                            }
                        }
                        response = response.copy(garda = garda.copy(bookings = bookings))
                    }
                }
            }
            response
        }
        9 -> {
            // Saves the downloaded body for the document model in owner.
            val viewModel = capture as DocumentsViewModel
            val model = owner as DocumentModel
            val responseBody = input as ResponseBody
            // storeDocument runs while apply executes, since Single.just takes an already computed
            // value. The Single only replays its result.
            Single.just(viewModel.documentStorage.storeDocument(responseBody.byteStream(), model, null))
        }
        10 -> {
            // Turns excursion details into a shortlist entity, using the optional fragment extras
            // in owner for location and request metadata.
            val interactor = capture as ExcursionShortlistInteractor
            val extras = owner as ExcursionsFragmentExtras?
            val response = input as ExcursionDetailsResponse
            val mapper = interactor.excursionMapper
            val id = response.id
            val title = response.title
            // Every image is mapped to a URL and the first is taken. A missing image list gives an
            // empty string.
            val imageUrl = response.mediaGroup.images?.map { mapper.imageMapper.getImageUrl(it) }?.firstOrNull()
            val image = imageUrl ?: ""
            val subtitle = extras?.location ?: ""
            // The transfer flag is true when any included item's value equals the TRANSFER
            // constant's name. A missing included list means false.
            val includesTransfer = response.whatsIncluded?.included?.any {
                it.included == IncludedType.TRANSFER.name
            } ?: false
            // The price is the first value of the mapped price pair.
            val price = mapper.mapPricePair(mapper.priceMapper.mapPriceDetails(response.priceDetails)).first
            // Request metadata is null when no extras were supplied; otherwise it copies hotel,
            // dates and booking reference from the extras.
            val metaData = if (extras != null) {
                ShortlistExcursionEntity.RequestMetaData(
                    extras.hotelId, extras.hotelName, extras.fromDate, extras.toDate, extras.bookingRef
                )
            } else {
                null
            }
            ShortlistExcursionEntity(
                excursionId = id, title = title, image = image, location = subtitle,
                transfer = includesTransfer, price = price, requestMetaData = metaData
            )
        }
        11 -> {
            // Fetches excursion details with a request adjusted by whether cached data exists,
            // then maps the response together with that adjusted request.
            val interactor = capture as ExcursionShortlistInteractor
            val request = owner as ExcursionDetailsRequest
            val hasCachedData = input as Boolean
            val updatedRequest = ExcursionRequestSanitizer.withOptionalFields(request, hasCachedData)
            val single = interactor.excursionRepository.fetchDetails(updatedRequest)
            SingleMap<Any, Any>(single, ExcursionDetailsPairFunction(updatedRequest, 1) as Function<Any, Any>)
        }
        13 -> {
            // Reads the recently viewed entry for the excursion id in owner, and falls back to a
            // bare entry when the read fails.
            val repository = capture as RecentlyViewedDependencies
            val excursionId = owner as String
            val pickups = input as List<*>
            val single = repository.recentlyViewedExcursions.findById(excursionId)
            // An excursion that was never stored is replaced by a bare entry for its id, with no
            // reservation code.
            val withFallback = SingleOnErrorReturn<Any>(
                single,
                Function {
                    RecentlyViewedExcursionEntity(
                        excursionId, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null
                    )
                },
                null
            )
            // The entry, stored or fallback, is then mapped by ChecklistServiceFunction, which is
            // constructed with the pickups list passed as input.
            SingleMap<Any, Any>(withFallback, ChecklistServiceFunction(pickups, 2))
        }
        14 -> {
            // Splits pickup items by coordinate validity and builds map markers from the valid
            // ones, using the booking when a reservation code is known.
            val repository = capture as RecentlyViewedDependencies
            val coordinate = owner as Coordinate?
            val (excursion, pickups) = input as Pair<RecentlyViewedExcursionEntity, List<ExcursionPickup>>
            // The search-form reservation code takes priority over the excursion's own code, and
            // the same code fills both identifier fields.
            val reservationCode = excursion.searchFormReservationCode ?: excursion.reservationCode
            val bookingIdentifier = BookingIdentifier.create(reservationCode, reservationCode)
            val items = pickups.flatMap { it.items }
            val validItems = ArrayList<PickupItem>()
            val invalidItems = ArrayList<PickupItem>()
            for (item in items) {
                // An item is valid only when both its longitude and latitude lie in their ranges.
                // An item outside either range goes to invalidItems.
                if (item.longitude in Coordinates.LONGITUDE_RANGE && item.latitude in Coordinates.LATITUDE_RANGE) {
                    validItems.add(item)
                    continue
                }
                invalidItems.add(item)
            }
            val single: Single<*>
            // A non-empty identifier triggers a booking fetch whose result, with the valid items
            // and owner's coordinate, is mapped by CaptureFunction.
            if (bookingIdentifier.isNonEmpty()) {
                val bookingSingle = repository.accountRepository.fetchBookingWithFallback(bookingIdentifier)
                val mapped: Single<Any> = SingleMap<Any, Any>(
                    bookingSingle, CaptureFunction(repository, validItems, coordinate, 11)
                )
                // Without the booking the markers are built with no hotel to sort from.
                single = mapped.onErrorReturnItem(repository.wishlistRepository.buildMarkers(validItems, null, coordinate))
            } else {
                // With no booking identifier, markers are built lazily, when the Single is
                // subscribed.
                single = SingleFromCallable { repository.wishlistRepository.buildMarkers(validItems, null, coordinate) }
            }
            // The invalid items are carried into the next mapping step through
            // ChecklistServiceFunction.
            SingleMap<Any, Any>(single, ChecklistServiceFunction(invalidItems, 1))
        }
        15 -> {
            val repository = capture as ExcursionDetailsRepository
            val request = owner as ExcursionDetailsRequest
            val networkError = input as Throwable
            // On a network error, cached details for the same excursion are read instead; if
            // that fails too, the network error is emitted.
            val single = repository.fetchDetailsById(request.excursionId)
            SingleResumeNext<Any>(single, Function { Single.error<Any>(networkError) })
        }
        17 -> {
            // Applies the selected filter ids from owner to the stored filters, builds the UI
            // model, and reports whether the filters differ from their defaults.
            val interactor = capture as FiltersInteractorImpl
            val selectedFilters = owner as List<String>?
            val entity = input as FiltersEntity
            val filtersDb = entity.filters
            // The model is built from filtersDb after applySelections has been called with it, so
            // the two calls must stay in this order.
            interactor.filtersMapper.applySelections(filtersDb, selectedFilters)
            val model = FiltersModelMapper.toFiltersModel(filtersDb)
            // Filters differ from their defaults when any selection or user range is set
            val isModified = filtersDb.singleSelect?.any { select ->
                select.items?.any { it.isChecked != it.default } == true
            } == true || filtersDb.multiSelect?.any { select ->
                select.items?.any { it.checked } == true
            } == true || filtersDb.freeRange?.any { it.isFromUser == true } == true
            Pair(isModified, model.filtersList)
        }
        18 -> {
            // Downloads the images in parallel and collects all results into one list.
            val worker = capture as ValmeLioImageDownloadWorker
            val reservationCode = owner as String
            val images = input as List<*>
            val imagesRepository = worker.repository
            // The image list becomes a buffered Flowable and is split into as many parallel rails
            // as there are available processors, with Flowable.bufferSize() as prefetch.
            val flowable = FlowableFromIterable(images).onBackpressureBuffer()
            val parallelism = Runtime.getRuntime().availableProcessors()
            val prefetch = Flowable.bufferSize()
            // Each verifyPositive throws IllegalArgumentException for zero or a negative value.
            // availableProcessors always returns at least 1.
            ObjectHelper.verifyPositive(parallelism, "parallelism")
            ObjectHelper.verifyPositive(prefetch, "prefetch")
            val parallel = ParallelFromPublisher(flowable, parallelism, prefetch)
            val scheduler = imagesRepository.fileStorage.ioScheduler()
            Objects.requireNonNull(scheduler, "scheduler")
            ObjectHelper.verifyPositive(prefetch, "prefetch")
            // Each rail runs on the I/O scheduler provided by the repository's file storage.
            val runOn = ParallelRunOn(parallel, scheduler, prefetch)
            val download = ValmeLioImageFetchFunction(imagesRepository, reservationCode) as Function<Any?, org.reactivestreams.Publisher<Any?>>
            ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
            ObjectHelper.verifyPositive(prefetch, "prefetch")
            // Each image is fetched through ValmeLioImageFetchFunction, with no limit on
            // concurrent inner publishers per rail.
            val downloaded = io.reactivex.internal.operators.parallel.ParallelFlatMap(runOn, download, false, Int.MAX_VALUE, prefetch)
            ObjectHelper.verifyPositive(prefetch, "prefetch")
            val joined = io.reactivex.internal.operators.parallel.ParallelJoin(downloaded, prefetch, false)
            // ParallelJoin merges the rails as their items arrive, so the collected list is not
            // guaranteed to follow the input order.
            FlowableToListSingle(joined)
        }
        19 -> {
            // Collects every category and product image from the available products, then either
            // resolves the already stored images or replaces them and schedules a background
            // download.
            val interactor = capture as ValmeLioRepositoryImpl
            val reservationCode = owner as String
            val (isStored, availableProducts) = input as Pair<Boolean, AvailableProductsResponse>
            var categories: List<Category> = availableProducts.categories
            var images: List<ValmeLioImage> = emptyList()
            // Walks the category tree level by level, collecting category and product images
            while (categories.isNotEmpty()) {
                val levelImages = ArrayList<ValmeLioImage>()
                for (category in categories) {
                    val categoryImages = category.images?.map { url ->
                        ValmeLioImage(ValmeLioImageType.CATEGORY, category.id, null, url, category.name)
                    } ?: emptyList()
                    val productImages = category.products?.flatMap { product ->
                        product.images?.map { url ->
                            ValmeLioImage(ValmeLioImageType.PRODUCT, category.id, product.id, url, product.name)
                        } ?: emptyList()
                    } ?: emptyList()
                    levelImages.addAll(categoryImages + productImages)
                }
                val nextCategories = categories.flatMap { it.categories ?: emptyList() }
                images = images + levelImages
                categories = nextCategories
            }
            val single: Single<*>
            // The flag passed with the products decides the branch: true pairs the menu with
            // images resolved from storage.
            if (isStored) {
                val storedImages = interactor.menuRepository.resolveImages(images)
                // The menu is paired with the images as they are stored.
                single = SingleMap<Any, Any>(storedImages, Function { stored -> Pair(availableProducts, stored) })
            } else {
                // Stored images are cleared before the new list is saved, and the download is
                // scheduled only after both have completed. An error in either step skips the
                // scheduling and emits that error.
                val replaceImages = interactor.menuRepository.clearImages(reservationCode)
                    .andThen(interactor.menuRepository.saveImages(reservationCode, images))
                val imageDownloadScheduler = interactor.imageStore
                // At most one download is queued: earlier ones with the same tag are cancelled.
                val scheduleDownload = Action {
                    imageDownloadScheduler.workManager.cancelAllWorkByTag("in_flight_menu_download_tag")
                    val request = OneTimeWorkRequestBuilder<ValmeLioImageDownloadWorker>()
                        .setInputData(workDataOf("in_flight_menu_reservation_code" to reservationCode))
                        .addTag("in_flight_menu_download_tag")
                        .build()
                    imageDownloadScheduler.workManager.enqueue(request)
                }
                // The emitted images are the ones collected above, not images read back from
                // storage.
                single = replaceImages.andThen(CompletableFromAction(scheduleDownload)).andThen(Single.just(Pair(availableProducts, images)))
            }
            single
        }
        20 -> {
            // Builds the product UI list for one subcategory: a category header followed by one
            // model per product.
            val interactor = capture as ValmeLioRepositoryImpl
            val subcategory = owner as ValmeLioCategory
            val storedImages = input as List<ValmeLioProductImageEntity>
            val productsMapper = interactor.requestFactory
            val categoryId = subcategory.categoryId
            val name = subcategory.name
            // For example, a subcategory named "Drinks" gets the localized tab text, then "_",
            // then "Drinks".
            val tabName = productsMapper.stringProvider.getString(R.string.flight_menu_category_item_tab) + "_" + subcategory.name
            val categoryModels: List<ValmeLioProductsUI> =
                listOf(ValmeLioProductsUI.CategoryUIModel(categoryId, name, tabName))
            val productModels = subcategory.products?.map { product ->
                val productCategoryId = subcategory.categoryId
                val productId = product.id
                val productName = product.name
                val price = productsMapper.priceFormatter.format(product)
                // A product's image is the first stored image with the same category and product
                // ids. Without one, the path is an empty string.
                val image = storedImages.firstOrNull {
                    it.categoryId == subcategory.categoryId && it.productId == product.id
                }
                val imagePath = image?.imagePath ?: ""
                ValmeLioProductsUI.ProductUIModel(productCategoryId, productId, productName, price, imagePath)
            }
            // A subcategory with null products produces only the header.
            categoryModels + (productModels ?: emptyList())
        }
        21 -> {
            // Loads boarding passes and flight details for the booking reference in owner, and
            // combines them with ExcursionRepositoryFunction.
            val repository = capture as BoardingPassRepository
            val bookingReference = owner as String
            val single = Single.zip(
                repository.boardingPassDao.findByBookingReference(bookingReference),
                repository.flightDetailsDao.getFlightDetailsByBookingId(bookingReference),
                ExcursionRepositoryFunction<Any>(repository, 10)
            )
            // Boarding passes and flight details are read together; any error from either read is
            // replaced by a fallback value, a pair with neither.
            SingleOnErrorReturn<Any>(single, ExcursionRepositoryFunction<Any>(Pair(null, null), 13), null)
        }
        22 -> saveFlightDirections(input)
        23 -> mapDestinationGuides(input)
        24 -> {
            // Filters highlights by the home-card counter for the reservation code in owner. A
            // blank code returns the highlights untouched.
            val interactor = capture as HighlightsInteractor
            val reservationCode = owner as String
            val highlights = input as HighlightsState
            val limitInteractor = interactor.cardLimitInteractor
            val single: Single<*>
            if (reservationCode.isBlank()) {
                single = Single.just(highlights)
            } else {
                val counter = limitInteractor.counterDao.getCounter(reservationCode)
                // A successful counter read is passed to case 28, which removes limited cards once
                // the count is above three.
                val mapped = SingleMap<Any, Any>(counter, MultiFunctionCallback(limitInteractor, highlights, 28))
                // If the counter read fails, CaptureFunction, built with the interactor,
                // reservation code and highlights, supplies the replacement Single. Errors that
                // still reach the end are handled by ExcursionRepositoryFunction built with the
                // highlights.
                val resumed = SingleResumeNext(mapped, CaptureFunction(limitInteractor, reservationCode, highlights, 17))
                single = SingleOnErrorReturn<Any>(resumed, ExcursionRepositoryFunction(highlights, 13), null)
            }
            single
        }
        // Delegates to the cache interactor's fetchByLocation with the location string in owner
        // and the cached entity passed as input.
        25 -> HighlightsCacheInteractor.fetchByLocation(
            capture as HighlightsCacheInteractor,
            owner as String,
            input as HomeCardEntity
        )
        26 -> {
            // Recovers from a highlights error using the cached entity in capture, which may be
            // null.
            val cacheEntity = capture as HomeCardEntity?
            val interactor = owner as HighlightsCacheInteractor
            val throwable = input as Throwable
            var result: Any? = null
            if (cacheEntity != null) {
                val cards = cacheEntity.highlightsResponse?.cards
                // A null card list still counts as usable, while an empty list does not. For
                // example, cards = [] re-emits the error, and cards = null emits the cached model.
                val hasEmptyCards = cards != null && cards.isEmpty()
                if (!hasEmptyCards) {
                    // The cached model carries the status of the network error that caused the
                    // fallback.
                    result = Single.just(interactor.toHighlightsModel(cacheEntity, throwable.asNetworkError().status))
                }
            }
            result ?: Single.error<Any>(throwable)
        }
        27 -> {
            // Inserts a counter entity for the new booking's reservation code held in owner, and
            // returns the DAO's result.
            val repository = capture as HomeCardCounterRepository
            val newBooking = owner as Booking
            val reservationCode = newBooking.reservationCode
            repository.counterDao.insert(HomeCardCounterEntity(0, reservationCode, 1))
        }
        28 -> {
            var highlights = owner as HighlightsState
            val entity = input as HomeCardCounterEntity
            // Limited cards are hidden once shown more than three times
            if (entity.count > 3) {
                val cards = highlights.cards.filter { card ->
                    val type = card.template ?: ""
                    !HomeCardLimitInteractor.LIMITED_CARD_TYPES.contains(type)
                }
                highlights = highlights.copy(cards = cards)
            }
            highlights
        }
        else -> mapRecentSearches(input)
    }

    /**
     * The order is fixed: insert, then post the update event, then complete. If the insert throws,
     * no event is posted and the emitter does not complete.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val interactor = capture as BookedExcursionsRepository
        val bookedExcursionsEntity = owner as BookedExcursionsEntity
        interactor.insertBookedExcursion(bookedExcursionsEntity)
        interactor.eventBus.post(UpdateEvent.BookedExcursionsUpdated)
        emitter.onComplete()
    }

    /**
     * The clicked coordinates are ignored, and listeners that are not AlraNiaBinder get no
     * callback.
     */
    override fun onMapClick(latLng: LatLng) {
        val listener = capture as BaseViewHolder.Listener
        val model = owner as DestinationMapUiModel
        if (listener is AlraNiaBinder) {
            listener.bindMap(model)
        }
    }

    /**
     * Pairs the contact-us data for the booking identifier in owner with whether the complaint
     * count is above zero. For example, 0 gives false and 2 gives true.
     */
    override fun apply(first: Any, second: Any): Any {
        val bookingIdentifier = owner as BookingIdentifier
        val contactUsResp = first as BookingResponse
        val hasComplaints = second as Int
        val reservationCode = bookingIdentifier.reservationCode
        val contactUs = contactUsResp.garda.contactUs(reservationCode)
        return Pair(contactUs, hasComplaints > 0)
    }
}
