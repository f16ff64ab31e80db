/*
 * Routes many unrelated callbacks through one class. Each instance pairs a target object with an
 * integer kind, and every interface method casts target (and its input) to the type its branch
 * expects before working on it. The one-argument apply switches on kind to map responses, stored
 * entities and view-model state into domain or UI models, or to build further Single chains. The
 * two-argument apply, both subscribe overloads, the tab strategy, the toolbar listener and the
 * navigation listener each serve a fixed target type. A kind paired with the wrong target or input
 * fails with a ClassCastException at the first cast.
 */
package com.valraren.tda.components.excursions.repository

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.booking2.BookingDetailsInteractor
import callbacks.PairedCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.database.tables.boardingpass.BoardingPassEntity
import com.valraren.network.models.response.common.pickup.Pickup
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.network.models.response.excursions.list.ExcursionResultsResponse
import com.valraren.network.models.response.jalbelia.ApplyDiscountResponse
import com.valraren.network.models.response.jalbelia.SummaryAndBookingResponse
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hasMultipleItems
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.components.appinformation.interactor.InteractorCallback
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.excursions.models.configuration.AccessibleLabels
import com.valraren.tda.components.excursions.models.configuration.BaseConfigurationItem
import com.valraren.tda.components.excursions.models.configuration.ConfigurationDescriptionText
import com.valraren.tda.components.excursions.models.configuration.ConfigurationItemType
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigItem
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigurationUIModel
import com.valraren.tda.components.excursions.repository.data.Type
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationViewModel
import com.valraren.tda.components.excursions.viewmodels.cart.CartViewModel
import app.excursion.model.PersonalDetails
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.flight.adapter.FlightTabModel
import app.pager.PageFragmentAdapter
import com.valraren.tda.components.flight.fragments.FlightDeeplinkViewModel
import com.valraren.tda.components.flight.menu.repositories.ValmeLioRepositoryImpl
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.components.jalbelia.repository.JalbeLiaRepository
import com.valraren.tda.components.jalbelia.summary.models.ApplyDiscount
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor
import com.valraren.tda.components.solrotor.mapper.models.ItineraryUiData
import com.valraren.tda.components.solrotor.uimodels.ItineraryBookingUiModel
import com.valraren.tda.components.solrotor.uimodels.ItineraryHeaderUiModel
import com.valraren.tda.components.solrotor.uimodels.ItineraryItemUiModel
import com.valraren.tda.components.solrotor.uimodels.base.ColorProperty
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty
import com.valraren.tda.components.solrotor.utils.ItineraryDataContainer
import app.itinerary.ItineraryMappingFunction
import com.valraren.tda.data.models.itinerary.Itinerary
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.solrotor.viewmodels.ItineraryViewModel
import com.valraren.tda.components.hotel.servicelevel.viewmodels.HotelServiceLevelViewModel
import com.valraren.tda.components.hotel.uimodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModel2
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.components.meltemex.repository.MeltemexScreenSectionKeys
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.oneapp.viewmodels.OneAppViewModel
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.utils.OptionSessionId
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.branerix.mapping.ApplyDiscountMapper
import excursionbookings.ExcursionBookingsInteractor
import app.excursion.model.ExcursionResults
import app.excursion.model.ExcursionPickup
import app.excursion.model.PickupItem
import highlightsfeed.HighlightsFeed
import dalreza.JalbeLiaLoader
import holidayconfigdata.ConfigurationScreenData
import holidayconfigviewmodel.JalbeLiaViewModel
import app.branerix.mapping.ConfigurationPackageMapper
import app.branerix.mapping.SummaryAndBookingMapper
import homecards.HomeCardRepository
import app.hotelcheckin.model.HotelCheckIn
import checkin.ui.HotelCheckInUiModel
import hotelinfo.HotelInfoInteractor
import app.valmelio.ValmeLioImage
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.CompletableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleResumeNext
import kotlin.Pair
import kotlin.Triple
import app.data.storage.DataAccessBundle
import musementconfig.getMeltemexSection
import musementconfig.hasNullSlotTimeCodes
import okhttp3.ResponseBody
import app.pickups.PickupsViewModel
import excursions.pickups.PickupsRepository
import reactive.TripleSingleFactory
import app.hotel.servicelevel.HotelServiceLevelValleZa
import sharedcallbacks.StatelessCallback

/**
 * Shared callback implementation for several screens; [kind] selects the branch that handles a call
 * and [target] is the object the branch works on.
 */
class ActionHandler(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>, SingleOnSubscribe<Any>, TabLayoutMediator.TabConfigurationStrategy, BiFunction<Any, Any, Any>, Toolbar.OnMenuItemClickListener, CompletableOnSubscribe, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Sets each tab's text to the adapter's page title at the same position, whatever the kind.
     * The target must be a PageFragmentAdapter, or the cast throws when the mediator configures
     * the first tab.
     */
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        target as PageFragmentAdapter
        tab.text = target.getPageTitle(position)
    }
    /**
     * Maps one input according to kind. Each branch starts with as-casts on target and t, which
     * also smart-cast them for the rest of the branch. Kinds 11, 20, 22 and 25 return new Single
     * chains rather than finished values. Any kind without its own branch falls through to
     * applyCountrySelection, which expects t to be a country code.
     */
    override fun apply(t: Any): Any =
        when (kind) {
            // Copies the results response into ExcursionResults. Metadata fields pass through
            // unchanged, while each excursion's image and price details and the response's filters
            // go through the sub-mappers held by the repository's excursionsMapper.
            0 -> {
                target as ExcursionResultsRepository
                t as ExcursionResultsResponse
                val mapper = target.excursionsMapper
                // mapToFiltersDb receives null for its second and third arguments, and the last
                // positional argument of ExcursionResults is the constant 0, not a value taken
                // from the response.
                ExcursionResults(
                    excursionsMetaData =
                        ExcursionResults.ExcursionsMetaData2(
                            numberOfResultsPerPage = t.excursionsMetaData.numberOfResultsPerPage,
                            totalNumberOfResults = t.excursionsMetaData.totalNumberOfResults,
                            pageNumber = t.excursionsMetaData.pageNumber,
                            numberOfPages = t.excursionsMetaData.numberOfPages,
                            fromDate = t.excursionsMetaData.fromDate,
                            toDate = t.excursionsMetaData.toDate,
                            hotelId = t.excursionsMetaData.hotelId,
                            hotelName = t.excursionsMetaData.hotelName,
                            recommended = t.excursionsMetaData.recommended,
                        ),
                    excursions =
                        t.excursions.map {
                            // Excursions keep their response order. The collection flag is carried
                            // over as isBrandCollection, and review stays null when the response
                            // has no review object.
                            ExcursionResults.Excursion2(
                                id = it.id,
                                image = mapper.imageDtoMapper.mapImage(it.image),
                                title = it.title,
                                priceDetails = mapper.priceDetailsMapper.mapPriceDetails(it.priceDetails),
                                availability = it.availability,
                                transferIncluded = it.transferIncluded,
                                isBrandCollection = it.tuiCollection,
                                review =
                                    it.review?.let { reviewNetwork ->
                                        ExcursionResults.Review2(
                                            reviewNetwork.reviewsNumber,
                                            reviewNetwork.reviewsAvg,
                                            reviewNetwork.reviewsInfo,
                                        )
                                    },
                            )
                        },
                    filters = mapper.filters.mapToFiltersDb(t.filters, null, null),
                    0,
                )
            }

            // Maps each network pickup to an ExcursionPickup, keeping list order. The type must
            // equal "HOTEL" or "PICKUP" exactly, case included, so a value such as "hotel" or a
            // missing match becomes Type.UNKNOWN.
            1 -> {
                target as PickupsRepository
                t as List<Pickup>
                t.map { p ->
                    val type =
                        when (p.type) {
                            "HOTEL" -> Type.HOTEL
                            "PICKUP" -> Type.PICKUP
                            else -> Type.UNKNOWN
                        }
                    // A null latitude or longitude is replaced with 200.0f rather than kept null,
                    // so PickupItem always holds a number, and an absent coordinate can only be
                    // told apart by that value.
                    ExcursionPickup(
                        type = type,
                        typeTitle = p.typeTitle,
                        items =
                            p.items.map { item ->
                                PickupItem(
                                    id = item.id,
                                    name = item.name,
                                    latitude = item.latitude ?: 200.0f,
                                    longitude = item.longitude ?: 200.0f,
                                )
                            },
                    )
                }
            }

            // Builds the excursion configuration screen from the model and its current selection:
            // an optional headline price, an ordered list of description, date, group, language
            // and time-slot items, and an error when no dates are available.
            2 -> {
                target as ExcursionConfigurationViewModel
                t as MeltemexConfigModel
                val configurationMapper = target.mapper
                // The headline price uses the group whose code equals the selected code exactly,
                // case included. A missing group, price details or formatted value leaves
                // totalPrice null.
                val selectedGroupId = t.currentSelection.selectedGroupCode
                val activeGroup = t.groups.firstOrNull { it.groupCode == selectedGroupId }
                val priceDetails = activeGroup?.fromPriceDetails
                val value = priceDetails?.formattedValue
                // Example: selected group "A" whose fromPriceDetails has formattedValue "40.00"
                // gives a TotalPriceConfig with the excursions_from_cap title and amount "40.00".
                // If the formatted value is null, prices and pricesAmount are both null in the
                // final model.
                val totalPrice =
                    if (activeGroup != null && priceDetails != null && value != null) {
                        TotalPriceConfig(
                            title = configurationMapper.stringProvider.getString(R.string.excursions_from_cap),
                            amountAsText = value,
                        )
                    } else {
                        null
                    }
                // first throws NoSuchElementException when no interface element has the
                // PERSONALISE key, compared without case. Inside with, description, cta and title
                // resolve against that element.
                with(t.interfaceElements.first { it.key.equals(MeltemexScreenUiElementKeys.PERSONALISE.key, ignoreCase = true) }) {
                    // Screen Configuration data
                    val dateConfiguration = getMeltemexSection(this, MeltemexScreenSectionKeys.DATE.key)
                    // Each section lookup can yield null, since every section is read with ?.
                    // below. A missing section gives its item an empty title and a null action
                    // button text, but the item is still built.
                    val groupConfiguration = getMeltemexSection(this, MeltemexScreenSectionKeys.GROUP.key)
                    val languageConfiguration = getMeltemexSection(this, MeltemexScreenSectionKeys.LANGUAGE.key)
                    val timeSlotConfiguration = getMeltemexSection(this, MeltemexScreenSectionKeys.TIME_SLOT.key)

                    // Date config
                    val dateOptions = t.experienceDetails.availableDates
                    // hasDate is true only when the selected ISO date appears among the available
                    // dates. When it is false, the language and time-slot lists below are null, so
                    // those two items drop out of the list.
                    val hasDate = dateOptions.any { it.isoDate == t.currentSelection.selectedIsoDate }
                    // An empty date list is the only condition that sets the no-availability error
                    // on the final model.
                    val isDateListEmpty = dateOptions.isEmpty()
                    val selectedDate = t.currentSelection.selectedIsoDate

                    // Group config
                    val groupId = t.currentSelection.selectedGroupCode
                    // This match ignores case, unlike the price lookup above. It shadows that
                    // earlier activeGroup, and drives the group title and the group item's
                    // selected flag.
                    val activeGroup = t.groups.firstOrNull { it.groupCode.equals(groupId, ignoreCase = true) }
                    val activeGroupTitle = activeGroup?.groupName

                    //Language config
                    val languages: List<MeltemexGroupLanguage>? =
                        if (hasDate) t.groups.firstOrNull { it.groupCode == t.currentSelection.selectedGroupCode }?.groupLanguages else null
                    // The language is matched on its exact code within the selected group's
                    // languages. With no matching date or no selected code, activeLanguage is
                    // null.
                    val languageCode = t.currentSelection.selectedLanguageCode
                    val activeLanguage = languages?.firstOrNull { it.code == languageCode }

                    // Time-slot config
                    val timeSlots: List<MeltemexGroupSlot>? =
                        if (hasDate) t.groups.firstOrNull { it.groupCode == t.currentSelection.selectedGroupCode }?.groupSlots else null
                    // A chosen language narrows the group's slots to those whose time code is in
                    // its slotTimeCodes. With no language chosen, every slot of the group stays
                    // eligible. Example: slots with codes 09 and 14 and a language listing only 14
                    // leave just the 14 slot.
                    val eligibleFilteredSlots =
                        if (activeLanguage != null) {
                            timeSlots?.filter { activeLanguage.slotTimeCodes.contains(it.time.code) }
                        } else {
                            timeSlots
                        }

                    val timeSlotCode = t.currentSelection.selectedSlotCode
                    // The selected slot is searched in the filtered list. A slot code still held
                    // in currentSelection but not offered by the chosen language therefore counts
                    // as unselected.
                    val activeSlot: MeltemexGroupSlot? =
                        eligibleFilteredSlots?.firstOrNull { it.time.code == timeSlotCode }

                    // Choose the list of items to show based on Group and language and Time Slot selection
                    val sortedList: List<BaseConfigurationItem> =
                        listOfNotNull(
                            description?.let { ConfigurationDescriptionText(description = it) },

                            // Date Configuration Item
                            ExcursionConfigItem(
                                dateConfiguration?.title.orEmpty(),
                                dateOptions.firstOrNull { it.isoDate == selectedDate }?.date,
                                null,
                                dateConfiguration?.actionButtonText,
                                dateOptions.hasMultipleItems(),
                                !selectedDate.isNullOrBlank(),
                                AccessibleLabels(
                                    itemLabel = configurationMapper.stringProvider.getString(R.string.meltemex_configuration_title),
                                    categoryLabel = configurationMapper.stringProvider.getString(R.string.meltemex_configuration_options_title),
                                    titleLabel = configurationMapper.stringProvider.getString(R.string.meltemex_configuration_content_loading_progress),
                                    ctaLabel = configurationMapper.stringProvider.getString(R.string.meltemex_config_data_group),
                                ),
                                ConfigurationItemType.DATE,
                            ),

                            // Group Configuration Item
                            ExcursionConfigItem(
                                groupConfiguration?.title.orEmpty(),
                                activeGroupTitle,
                                null,
                                groupConfiguration?.actionButtonText,
                                t.groups.hasMultipleItems(),
                                activeGroup != null,
                                AccessibleLabels(
                                    itemLabel = configurationMapper.stringProvider.getString(R.string.meltemex_configuration_group),
                                    categoryLabel =
                                        configurationMapper.stringProvider.getString(R.string.meltemex_configuration_group_picker_category),
                                    titleLabel =
                                        configurationMapper.stringProvider.getString(R.string.meltemex_configuration_group_picker_title),
                                    ctaLabel =
                                        configurationMapper.stringProvider.getString(R.string.meltemex_configuration_group_picker_cta),
                                ),
                                ConfigurationItemType.GROUP,
                            ),

                            // Language Configuration Item
                            languages.takeIf { !it.isNullOrEmpty() }?.let {
                                // The language item exists only when the group offers languages
                                // for a matched date; otherwise listOfNotNull drops it. The
                                // finished list keeps the order: description (if any), date,
                                // group, language, time slot.
                                ExcursionConfigItem(
                                    languageConfiguration?.title.orEmpty(),
                                    activeLanguage?.name,
                                    null,
                                    languageConfiguration?.actionButtonText,
                                    it.hasMultipleItems(),
                                    activeLanguage != null,
                                    AccessibleLabels(
                                        itemLabel = configurationMapper.stringProvider.getString(R.string.meltemex_configuration_languages),
                                        categoryLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_language_picker_category),
                                        titleLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_language_picker_title),
                                        ctaLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_language_picker_cta),
                                    ),
                                    ConfigurationItemType.LANGUAGE,
                                )
                            },

                            // Time Slot Configuration Item
                            /*
                             * The time slots can be empty if the language does not have an existing slotCode
                             * on the time slots of the group
                             */
                            eligibleFilteredSlots.takeIf {
                                // The time-slot item is also dropped whenever hasNullSlotTimeCodes
                                // returns true for the filtered list, not only when that list is
                                // null or empty.
                                !it.isNullOrEmpty() && !hasNullSlotTimeCodes(it)
                            }?.let {
                                // The picker flag uses hasMultipleItems on the filtered slots, not
                                // on all of the group's slots. The label comes from the active
                                // slot's time value, and is null when nothing is selected.
                                ExcursionConfigItem(
                                    timeSlotConfiguration?.title.orEmpty(),
                                    activeSlot?.time?.value,
                                    null,
                                    timeSlotConfiguration?.actionButtonText,
                                    it.hasMultipleItems(),
                                    activeSlot != null,
                                    AccessibleLabels(
                                        itemLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_time_slot),
                                        categoryLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_time_slot_picker_category),
                                        titleLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_time_slot_picker_title),
                                        ctaLabel =
                                            configurationMapper.stringProvider.getString(R.string.meltemex_configuration_time_slot_picker_cta),
                                    ),
                                    ConfigurationItemType.TIME_SLOT,
                                )
                            },
                        )

                    // The error state is independent of the item list. An empty date list still
                    // yields the description, date and group items, and the date item then shows a
                    // null value.
                    ExcursionConfigurationUIModel(
                        prices = totalPrice?.title,
                        pricesAmount = totalPrice?.amountAsText,
                        primaryCtaText = cta.orEmpty(),
                        errorState =
                            if (isDateListEmpty) {
                                ErrorState.StatusError(R.string.excursions_err_no_availability)
                            } else {
                                null
                            },
                        appBarTitle = title,
                        configurationItemList = sortedList,
                    )
                }
            }

            // Destructures the pair before checking its element types. The elements are cast only
            // when passed to buildPersonalDetails, so a pair in the wrong order fails there rather
            // than at the Pair cast.
            3 -> {
                target as CartViewModel
                t as Pair<*, *>
                // The pair must hold PersonalDetails first and ExcursionsCartResponse second.
                val (excursionData, cartResponse) = t
                target.responseMapper.buildPersonalDetails(excursionData as PersonalDetails, cartResponse as ExcursionsCartResponse)
            }

            // Delegates entirely to the view model's mapper. This branch reads no other state and
            // changes nothing on the view model.
            4 -> {
                target as PickupsViewModel
                t as ExcursionPickupEntity
                target.mapper.mapPickupsGroup(t)
            }

            // Produces the flight tabs together with the index to select. Each tab title is
            // resolved from the direction's title through the string provider. A null booking
            // reference becomes an empty string on every tab.
            7 -> {
                target as FlightDeeplinkViewModel
                t as List<FlightDirection>
                val directionMapper = target.uiMapper
                val selectedDirectionId = target.selectedDirectionId
                val bookingRef = target.bookingRef
                val tabs =
                    t.map { direction ->
                        FlightTabModel(
                            directionMapper.stringProvider.getString(direction.title),
                            direction.id,
                            bookingRef.orEmpty(),
                        )
                    }
                // Falls back to the first tab when no direction id is stored, or when the stored
                // id matches no direction. Example: ids [out, back] with stored id "back" give
                // index 1, and stored id "x" gives 0.
                val selectedIndex =
                    if (!selectedDirectionId.isNullOrEmpty()) {
                        t.indexOfFirst { it.id == selectedDirectionId }.takeIf { it != -1 } ?: 0
                    } else {
                        0
                    }
                Pair(tabs, selectedIndex)
            }

            // Only the categories of availableProducts are handed to the mapper; no other field of
            // the entity is read.
            8 -> {
                target as ValmeLioRepositoryImpl
                t as ValmeLioEntity
                // The stored menu is turned back into a response, so it goes through the same
                // version check as a fresh one.
                target.mapper.toResponse(t.availableProducts.categories)
            }

            // Pairs the image with the downloaded body without reading it. The body is left unread
            // for whoever receives the pair.
            9 -> {
                target as ValmeLioImage
                t as ResponseBody
                Pair(target, t)
            }

            // Returns a Single for the booking detail request, mapped by an InteractorCallback
            // built from the interactor, the same identifier and the number 23. No request result
            // is available when apply returns.
            11 -> {
                target as BookingDetailsInteractor
                t as BookingIdentifier
                val single = target.bookingRepository.getBookingDetail(t.bookingReference, t.reservationCode)
                SingleMap(single, InteractorCallback(target, t, 23))
            }

            // insertHighlights runs inside apply. The database write therefore happens on whatever
            // thread this mapping runs on, and its return value becomes the mapped result.
            12 -> {
                target as HomeCardRepository
                t as HomeCardEntity
                // Stores the entity again with a fresh time stamp; id, highlights and booking
                // reference are kept.
                target.homeCardDao.insertHighlights(
                    HomeCardEntity(t.highlightsResponse, t.bookingReference, System.currentTimeMillis()).also { it.id = t.id },
                )
            }

            // The throwable is cast but otherwise unused. Any error maps to the same
            // HighlightsFeed instance that owns this handler.
            13 -> {
                target as HighlightsFeed
                t as Throwable
                // Falls back to the already loaded highlights on error
                target
            }

            // Spreads the triple into the factory's three parameters. Whatever the factory returns
            // becomes the mapped value, with no cast of the triple's elements here.
            15 -> {
                target as TripleSingleFactory
                t as Triple<*, *, *>
                target.invoke(t.first, t.second, t.third)
            }

            // Either part of the response may be null, and that part is then left null in
            // ApplyDiscount. Both mappers are called through their type names, so target is only
            // cast, never used.
            16 -> {
                target as ApplyDiscountMapper
                t as ApplyDiscountResponse
                ApplyDiscount(
                    t.configPackage?.let { ConfigurationPackageMapper.toConfigurationPackage(it) },
                    t.summaryAndBooking?.let { SummaryAndBookingMapper.mapSummaryAndBooking(it) },
                )
            }

            // Unlike kind 16, the summary is not optional here. t must be a
            // SummaryAndBookingResponse, and it is mapped directly.
            17 -> (target as SummaryAndBookingMapper).mapSummaryAndBooking(t as SummaryAndBookingResponse)

            // Only currentConfiguration of the stored selection reaches the pricing service; the
            // rest of the entity is ignored.
            18 -> {
                target as JalbeLiaLoader
                t as JalbeLiaSelectionEntity
                // The price breakdown flag is always null here.
                target.pricingService.mapConfiguration(t.currentConfiguration, null)
            }

            // Passes the screen's event, when there is one, to eventRelay before returning. The
            // event is therefore emitted as a side effect of the mapping, while only the items and
            // footer continue down the stream.
            19 -> {
                target as JalbeLiaViewModel
                t as ConfigurationScreenData
                t.event?.let { target.eventRelay.accept(it) }
                Pair(t.items, t.footer)
            }

            // Builds the itinerary loading chain. The itinerary is fetched by reservation code,
            // stored on success, mapped, and replaced by the stored copy on failure. It is then
            // zipped with the booking request into one ItineraryDataContainer.
            20 -> {
                target as SolroTorInteractor
                t as BookingIdentifier
                val itineraryRepository = target.summaryRepository
                val reservationCode = t.reservationCode
                val itinerarySingle = itineraryRepository.networkApi.getItinerary(reservationCode)
                val itineraryWithCallback =
                    // Each fetched itinerary is stored under its reservation code.
                    itinerarySingle.doOnSuccess {
                        // The insert runs in doOnSuccess, before the mapping. A response that
                        // fails to map has therefore already been stored.
                        itineraryRepository.itineraryDao.insert(
                            com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity(reservationCode, it)
                        )
                    }
                // ItineraryMappingFunction receives 0 on this network path and 1 on the
                // stored-copy path below. Both map to the same Itinerary type, so the two paths
                // can be combined.
                val mappedItinerary = SingleMap(itineraryWithCallback, ItineraryMappingFunction(itineraryRepository, 0))
                // A failed request falls back to the itinerary stored under the same reservation
                // code.
                val itinerary =
                    SingleResumeNext(
                        mappedItinerary,
                        Function<Throwable, SingleSource<Itinerary>> {
                            // SingleResumeNext catches errors from the request, the insert or the
                            // mapping alike, and any of them switches to the stored itinerary. The
                            // booking request in the zip has no fallback, so its failure fails the
                            // whole zip.
                            SingleMap(
                                itineraryRepository.itineraryDao.findByReservationCode(reservationCode),
                                ItineraryMappingFunction(itineraryRepository, 1),
                            )
                        },
                    )
                // Combines the itinerary chain with the booking request into one container.
                Single.zip(
                    itinerary,
                    target.accountRepository.fetchBooking(t.bookingReference, t.reservationCode),
                    BiFunction<Itinerary, Booking, ItineraryDataContainer> { loaded, booking ->
                        ItineraryDataContainer(loaded, booking)
                    },
                )
            }

            // Flattens the loaded itinerary into an ordered list of UI models: first one booking
            // card, then each section's header followed by its items, and, for a single-excursion
            // booking, a closing header and banner.
            21 -> {
                target as ItineraryViewModel
                t as ItineraryDataContainer
                val itinerary = t.itinerary
                val booking = t.booking
                val mapper = target.itineraryMapper
                // A container without an itinerary throws IllegalArgumentException and fails the
                // stream. A null booking is allowed and only removes the PNR, the hotel reference
                // and the excursion extras.
                requireNotNull(itinerary) { "Itinerary must not be null" }
                val uiModels = ArrayList<BaseViewModel>()
                val itineraryBooking = itinerary.booking
                val passengers = itinerary.passengers
                val bookingTitle = itineraryBooking.title
                // The title texts pass through the string provider's getString. The booking
                // reference text and the passenger names are used exactly as given.
                val bookingTitleProperty =
                    mapper.createTextProperty(
                        bookingTitle.textColor,
                        bookingTitle.backgroundColor,
                        listOf(mapper.stringProvider.getString(bookingTitle.text)),
                    )
                val reference = itineraryBooking.reference
                val referenceProperty =
                    mapper.createTextProperty(reference.textColor, reference.backgroundColor, listOf(reference.text))
                val passengersTitle = passengers.title
                val passengersTitleProperty =
                    mapper.createTextProperty(
                        passengersTitle.textColor,
                        passengersTitle.backgroundColor,
                        listOf(mapper.stringProvider.getString(passengersTitle.text)),
                    )
                val names = passengers.names
                val namesProperty = mapper.createTextProperty(names.textColor, names.backgroundColor, names.texts)
                // Only the first transport's PNR and the first accommodation's reference are
                // shown. Each gets fixed fallback colours and 0 as its last argument, and is null
                // when any step of its chain is missing.
                val flightPnrProperty =
                    booking?.productDetails?.transports?.firstOrNull()?.flightPnr?.let { flightPnr ->
                        TextProperty(ColorProperty(colorFallback = -16777216), ColorProperty(colorFallback = -1), listOf(flightPnr), 0)
                    }
                val hotelReferenceProperty =
                    booking?.productDetails?.accommodations?.firstOrNull()?.hotelBookingReference?.let { hotelReference ->
                        TextProperty(ColorProperty(colorFallback = -16777216), ColorProperty(colorFallback = -1), listOf(hotelReference), 0)
                    }
                // The booking card is added first, so it always leads the list, ahead of every
                // section.
                uiModels.add(
                    ItineraryBookingUiModel(
                        bookingTitleProperty,
                        referenceProperty,
                        passengersTitleProperty,
                        namesProperty,
                        flightPnrProperty,
                        hotelReferenceProperty,
                    ),
                )
                // Sections and items are appended in the order the itinerary lists them. Their
                // priority values are passed through and are not used for sorting here.
                for (section in itinerary.itinerarySections) {
                    uiModels.add(
                        ItineraryHeaderUiModel(
                            section.priority,
                            ColorProperty(section.backgroundColor, -1),
                            mapper.createTextProperty(
                                section.day.textColor,
                                section.day.backgroundColor,
                                listOf(mapper.stringProvider.getString(section.day.text)),
                            ),
                            mapper.createTextProperty(
                                section.date.textColor,
                                section.date.backgroundColor,
                                listOf(mapper.stringProvider.getString(section.date.text)),
                            ),
                        ),
                    )
                    // Sub-headings and detail info are mapped the same way as headings: each text
                    // is resolved through the string provider and keeps its own colours.
                    val items =
                        section.items.map { item ->
                            val subHeadings =
                                item.subHeadings.map {
                                    mapper.createTextProperty(
                                        it.property.textColor,
                                        it.property.backgroundColor,
                                        listOf(mapper.stringProvider.getString(it.property.text)),
                                    )
                                }
                            val detailInfo =
                                item.detailInfo.map {
                                    mapper.createTextProperty(
                                        it.property.textColor,
                                        it.property.backgroundColor,
                                        listOf(mapper.stringProvider.getString(it.property.text)),
                                    )
                                }
                            // A null icon URL becomes an empty string, the background colour gets
                            // -1 as its second argument, and item.target is passed on unchanged.
                            ItineraryItemUiModel(
                                item.priority,
                                ColorProperty(item.backgroundColor, -1),
                                item.iconURL ?: "",
                                mapper.createTextProperty(
                                    item.heading.textColor,
                                    item.heading.backgroundColor,
                                    listOf(mapper.stringProvider.getString(item.heading.text)),
                                ),
                                subHeadings,
                                detailInfo,
                                item.target,
                            )
                        }
                    uiModels.addAll(items)
                }
                // The extra header is given priority 1000 and the default section background
                // colour resource. Its texts and the banner's texts all come from fixed string
                // resources.
                if (booking != null && mapper.isSingleExcursionBooking(booking)) {
                    val excursionsHeader =
                        ItineraryHeaderUiModel(
                            1000,
                            ColorProperty(colorRes = R.color.header_section_default_background),
                            mapper.defaultTextProperty(
                                listOf(mapper.stringProvider.getString(R.string.excursions_itinerary_header_title)),
                            ),
                            mapper.defaultTextProperty(
                                listOf(mapper.stringProvider.getString(R.string.excursions_itinerary_header_subtitle)),
                            ),
                        )
                    val bannerTitle = mapper.stringProvider.getString(R.string.excursions_itinerary_banner_title)
                    val bannerSubtitle = mapper.stringProvider.getString(R.string.excursions_itinerary_banner_subtitle)
                    // The banner target is the CTA target of the booking's first excursion. It
                    // becomes an empty string when there is no excursion, CTA or target.
                    val bannerTarget =
                        if (mapper.isSingleExcursionBooking(booking)) {
                            booking.excursions?.firstOrNull()?.cta?.target
                        } else {
                            null
                        }
                    uiModels.addAll(
                        listOf<BaseViewModel>(
                            excursionsHeader,
                            TrapeziumBannerUiModel(null, bannerTitle, bannerSubtitle, bannerTarget ?: ""),
                        ),
                    )
                }
                // The screen title is resolved through the string provider as well, and
                // ItineraryUiData carries it with the model list in the order built above.
                ItineraryUiData(mapper.stringProvider.getString(itinerary.title), uiModels)
            }

            // Maps the hotel info with a shared function from StatelessCallback.
            // SingleOnErrorReturn receives HOTEL_INFO_FALLBACK as its function for producing a
            // replacement value and null as its fixed value, so an error from the request or the
            // mapping still ends in a result.
            22 -> {
                target as HotelInfoInteractor
                t as BookingIdentifier
                val single = target.hotelRepository.getHotelInfo(t.bookingReference, t.reservationCode)
                val mapped = SingleMap(single, StatelessCallback.MAP_HOTEL_INFO)
                SingleOnErrorReturn(mapped, StatelessCallback.HOTEL_INFO_FALLBACK, null)
            }

            // Delegates to the view model's mapper; nothing other than the service-level data is
            // read.
            23 -> {
                target as HotelServiceLevelViewModel
                t as HotelServiceLevelValleZa
                target.valleZaMapper.buildViewModel(t)
            }

            // Builds the hotel check-in screen: a description header followed by one row per
            // guest. Each row's completion depends on the fields saved for that guest.
            24 -> {
                target as HotelCheckInViewModel2
                t as Pair<*, *>
                val (savedFields, hotelCheckIn) = t
                savedFields as List<*>
                hotelCheckIn as HotelCheckIn
                val checkInMapper = target.hotelCheckInMapper
                // A null description is looked up as an empty string key rather than skipped, so
                // the header row is always present.
                val description = checkInMapper.stringProvider.getString(hotelCheckIn.description ?: "")
                val header = listOf(TruncatedTextUIModel(Int.MAX_VALUE, Int.MAX_VALUE, description))
                val paxModels =
                    hotelCheckIn.guests.map { guest ->
                        val guestFields =
                            savedFields
                                .filter { (it as HotelCheckInPaxSavedFieldEntity).paxId == guest.id }
                                .takeIf { it.isNotEmpty() }
                        // A guest counts as completed only when at least one saved field exists
                        // and every one is valid; takeIf turns an empty list into null, which
                        // gives false. Example: [valid, invalid] gives false, [valid] gives true,
                        // and [] gives false. Each element is cast as it is filtered.
                        val isCompleted = guestFields?.all { (it as HotelCheckInPaxSavedFieldEntity).isValid } ?: false
                        // A null guest id becomes an empty string, so several guests without ids
                        // share the same row id.
                        val id = guest.id ?: ""
                        var salutation = guest.salutation
                        var fullName = guest.fullName
                        if (salutation != null) {
                            // The salutation is looked up through the string provider, and kept as
                            // given when the lookup returns null.
                            salutation = checkInMapper.stringProvider.getString(salutation) ?: salutation
                        }
                        // Example: salutation "Dr" and fullName "X Y" give "Dr X Y". A null or
                        // empty salutation leaves the name unchanged.
                        if (!salutation.isNullOrEmpty()) {
                            fullName = "$salutation $fullName"
                        }
                        val status =
                            checkInMapper.stringProvider.getString(
                                if (isCompleted) R.string.hotel_checkin_completed else R.string.hotel_checkin_placeholder,
                            )
                        // Incomplete rows get -1 in place of the tick icon resource.
                        val icon = if (isCompleted) R.drawable.ic_tick_circle else -1
                        HotelCheckInPaxUiModel(id, fullName, status, isCompleted, icon)
                    }
                val content = header + paxModels
                val screenTitle = checkInMapper.stringProvider.getString(hotelCheckIn.title)
                val primaryCta = hotelCheckIn.cta
                // The CTA is copied with its title resolved; a null title is looked up as an empty
                // string key.
                val action = primaryCta.copy(title = checkInMapper.stringProvider.getString(primaryCta.title ?: ""))
                // allCompleted considers only the guest rows. It is true when there are no guests
                // at all, because all on an empty list returns true.
                val allCompleted = content.filterIsInstance<HotelCheckInPaxUiModel>().all { it.completed }
                HotelCheckInUiModel(screenTitle, content, action, allCompleted, hotelCheckIn.error)
            }

            // Like kind 11, this returns a Single: the bookings request mapped by a PairedCallback
            // built from the interactor, the identifier and the number 13.
            25 -> {
                target as ExcursionBookingsInteractor
                t as BookingIdentifier
                val single = target.bookingsRepository.getBookings(t.bookingReference, t.reservationCode)
                SingleMap(single, PairedCallback(target, t, 13))
            }

            else -> applyCountrySelection(t)
        }
    /**
     * Combines two inputs. Kind 10 merges a boarding pass with its flight check-in through the
     * repository mapper, and every other kind treats target as a JalbeLiaRepository.
     */
    override fun apply(t: Any, u: Any): Any =
        when (kind) {
            10 -> {
                target as BoardingPassRepository
                t as BoardingPassEntity
                u as FlightCheckInEntity
                target.mapper.toResponse(t, u)
            }

            else -> {
                // Returns the package code, the raw session id value and the package stored for
                // that code. The package is read from packageStore at the moment the two sources
                // are combined.
                target as JalbeLiaRepository
                t as String
                u as OptionSessionId
                Triple(t, u.value, target.packageStore.getPackage(t))
            }
        }
    /**
     * Clears highlights, caches, search tabs, flight search data and preferences in sequence, all
     * synchronously on the subscribing thread. The first exception skips the remaining steps and
     * is reported through onError, so a failure can leave some stores cleared and others not.
     */
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        target as DataAccessBundle
        try {
            val highlightsInteractor = target.highlightsInteractor
            // The reservation code is read first, before this method clears the stored search
            // data and preferences below.
            highlightsInteractor.evictHighlightsCache(target.authRepository.getCurrentBooking()?.reservationCode)
            highlightsInteractor.highlightsDao.deleteAll()
            target.cacheManager.evictAll()
            target.searchTabsDao.clear()
            target.flightSearchDao.deleteSearchConfigs()
            target.flightSearchDao.deleteSearchResponses()
            target.preferencesDao.deleteAll()
            emitter.onComplete()
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }
    /**
     * Emits a reset copy of the current filter list, and a null items value gives an empty list.
     * Known model types are rebuilt or copied, so their original instances are left as they were.
     */
    override fun subscribe(e: SingleEmitter<Any>) {
        target as FiltersViewModel
        val flr = target.items.value ?: emptyList()

        // Resets every filter to its unselected state
        e.onSuccess(flr.map { baseFilterModel ->
            when (baseFilterModel.modelType) {
                // Checkbox filters come back with every item unchecked, and a null title becomes
                // an empty string.
                0 -> {
                    baseFilterModel as CheckBoxModel
                    CheckBoxModel(
                        itemId = baseFilterModel.itemId,
                        title = baseFilterModel.title ?: "",
                        itemList = baseFilterModel.itemList.map {
                            CheckBoxItemModel(itemId = it.itemId, name = it.name, false)
                        },
                        order = baseFilterModel.order,
                        isMultiSelectionHalf = baseFilterModel.isMultiSelectionHalf,
                    )
                }

                // Each radio option is checked exactly when it is the default, so a reset
                // reselects the default option. A group without a default ends with nothing
                // checked.
                2 -> {
                    baseFilterModel as RadioButtonModel
                    RadioButtonModel(
                        itemId = baseFilterModel.itemId,
                        title = baseFilterModel.title ?: "",
                        radioButtonItemList = baseFilterModel.radioButtonItemList.map {
                            RadioButtonItemModel(
                                itemId = it.itemId,
                                title = it.title,
                                isChecked = it.isDefault,
                                isDefault = it.isDefault,
                            )
                        },
                        order = baseFilterModel.order,
                    )
                }

                // The slider keeps its current values; only isFromUser is cleared.
                1 -> {
                    baseFilterModel as SliderModel
                    baseFilterModel.copy(isFromUser = false)
                }

                // The rating selection is set to -1.0f, the positional argument after order, and
                // isFromUser is cleared. A null itemId or title becomes an empty string.
                3 -> {
                    baseFilterModel as RatingModel
                    RatingModel(
                        itemId = baseFilterModel.itemId ?: "",
                        title = baseFilterModel.title ?: "",
                        ratingMinValue = baseFilterModel.ratingMinValue,
                        ratingMaxValue = baseFilterModel.ratingMaxValue,
                        restricted = baseFilterModel.restricted,
                        iconSelected = baseFilterModel.iconSelected,
                        iconUnselected = baseFilterModel.iconUnselected,
                        logo = baseFilterModel.logo,
                        order = baseFilterModel.order,
                        -1.0f,
                        steps = baseFilterModel.steps,
                        isFromUser = false,
                    )
                }

                else -> {
                    // Any other model type is returned as the same instance, unchanged.
                    baseFilterModel
                }
            }
        })
    }
    /**
     * Passes the fragment and the clicked item to InAppBrowserFragment.handleMenuItemClick. The
     * Boolean it returns tells the toolbar whether the click was consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean =
        InAppBrowserFragment.handleMenuItemClick(
            target as InAppBrowserFragment,
            item,
        )
    /**
     * Tracks the tab change before switching tabs. An unknown item id is tracked with an empty
     * label but is still passed to switchTab, and true is always returned, so the item is shown as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        target as NavigationActivity
        val analytics = target.analytics
        val interaction =
            when (item.itemId) {
                R.id.tabHighlights -> "gn_tab1_label"
                R.id.tabSearch -> "gn_tab2_label"
                R.id.tabTrips -> "gn_tab3_label"
                R.id.tabAccount -> "gn_tab4_label"
                else -> ""
            }
        // contextData is assigned a new one-entry map just before trackEvent, so the event is sent
        // with the globalElement value set here.
        analytics.contextData = mapOf("globalElement" to interaction)
        analytics.trackEvent(AnalyticsEvents.NAVIGATION_TAB)

        target.navigationController.switchTab(item.itemId)
        return true
    }

    /**
     * Handles every kind that has no branch of its own in the one-argument apply, and requires t
     * to be a country code String. It stores the country, its language and the language-picker
     * flag in the saved state, then returns the country name, the language label and that flag.
     */
    private fun applyCountrySelection(countryCode: Any): Any {
        target as OneAppViewModel
        countryCode as String
        // The country in use keeps the language stored for it; another country starts with its
        // default language.
        val language = if (countryCode == target.oneAppRepository.getCountryCode()) {
            ConfigHolder.localeConfig.getCurrentLocale()
        } else {
            target.oneAppRepository.getLocaleForCountry(countryCode)
        }
        // hasMultipleItems over the country's locales decides whether the language choice is
        // offered.
        val isLanguageEnabled = target.oneAppRepository.getLocalesForCountry(countryCode).hasMultipleItems()

        // The three keys are written before the names are looked up. The saved state therefore
        // holds the new selection even if a later lookup throws.
        target.savedStateHandle["selected_country_code"] = countryCode
        target.savedStateHandle["selected_language"] = language
        target.savedStateHandle["is_language_enabled"] = isLanguageEnabled

        val country = target.oneAppRepository.getCountryName(countryCode)
        val displayName = target.languageLabel(language)
        // Example: choosing the country already in use keeps the current locale, so the triple
        // carries that locale's label; any other country carries the label of the locale returned
        // by getLocaleForCountry.
        return Triple(country, displayName, isLanguageEnabled)
    }
}
