/*
 * Routes many unrelated callbacks through one object: the integer tag fixed at construction picks
 * a branch inside each interface method, and each branch casts target and the incoming value to
 * the types it expects. The one-argument apply turns Rx values into UI models, network models or
 * further Rx chains. The two-argument apply merges paired results, and onConfigureTab sets tab
 * titles from a pager adapter or fragment. onMenuItemClick and processEvent act on the target
 * without reading the tag. The object holds only target and tag, so a tag paired with the wrong
 * target or value type fails as a ClassCastException when the callback runs, not when the object
 * is built.
 */
package app.dispatch4

import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import auth.AuthDependencies
import auth.SessionAuthInteractor
import app.ancillary.mapping.AncillaryListMapper
import boardingpass.ui.BoardingPassDetailUiData
import veldelix.pager.VeldeLixTabPagerAdapter
import booking.BookingInteractor
import app.drataza.DrataZaDomain
import app.checklist.notifications.ChecklistNotificationDataModel
import app.checklist3.ChecklistStore
import app.checklist.ChecklistPagerAdapter
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.fasterxml.jackson.databind.JsonMappingException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.database.tables.destinations.content.DestinationEntity
import com.valraren.database.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.bookingamendments.BookingAmendmentsResponse
import com.valraren.network.models.response.checklist.ChecklistResponse
import com.valraren.network.models.response.common.error.NetworkErrorModel as NetworkErrorResponse
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.TextItemsNetwork
import com.valraren.network.models.response.complaints.Area
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.details.CancellationPolicyNetwork
import com.valraren.network.models.response.excursions.details.CarouselNetwork
import com.valraren.network.models.response.excursions.details.CheckAvailabilityCtaNetwork
import com.valraren.network.models.response.excursions.details.CommentNetwork
import com.valraren.network.models.response.excursions.details.Covid19InformationNetwork
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.excursions.details.ExcursionLocationNetwork
import com.valraren.network.models.response.excursions.details.FeatureNetwork
import com.valraren.network.models.response.excursions.details.IncludedNetwork
import com.valraren.network.models.response.excursions.details.MediaGroupNetwork
import com.valraren.network.models.response.excursions.details.MediaNetwork
import com.valraren.network.models.response.excursions.details.RatingNetwork
import com.valraren.network.models.response.excursions.details.ReviewStatisticsNetwork
import com.valraren.network.models.response.excursions.details.ReviewsNetwork
import com.valraren.network.models.response.excursions.details.SegmentGroupNetwork
import com.valraren.network.models.response.excursions.details.SegmentNetwork
import com.valraren.network.models.response.excursions.details.TourGuideLanguageNetwork
import com.valraren.network.models.response.excursions.details.TuiCollectionCarouselNetwork
import com.valraren.network.models.response.excursions.details.WhatsIncludedNetwork
import com.valraren.network.models.response.excursions.details.WhatsNotIncludedNetwork
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.flightcheckin.FlightCheckInBoardingPass
import com.valraren.tda.R
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.CtaUiModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.account.repository.BookingIdentifierMapper
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.auth.models.AuthLauncherModel
import com.valraren.tda.components.auth.viewmodels.AuthLauncherViewModel
import com.valraren.tda.components.boardingpass.uimodels.BaseBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.FlightCheckInData
import com.valraren.tda.components.boardingpass.uimodels.FlightCheckInFlightUiModel
import com.valraren.tda.components.boardingpass.uimodels.PassengerUiModel
import com.valraren.tda.components.boardingpass.uimodels.QrCodeUiModel
import com.valraren.tda.components.boardingpass.viewmodel.BoardingPassViewModel
import com.valraren.tda.components.bookingamendments.BookingAmendmentsViewModel
import com.valraren.tda.components.complaints.viewmodels.ComplaintsFormViewModel
import com.valraren.tda.components.alrania.mappers.DestinationCategoryTypes
import com.valraren.tda.components.alrania.mappers.content.StylesType
import com.valraren.tda.components.alrania.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationWhatToDoItemUiModel
import com.valraren.tda.components.alrania.viewmodels.AlraNiaViewModel
import com.valraren.tda.components.alrania.viewmodels.DestinationTabsViewModel
import com.valraren.tda.components.devoptions.drataza.DrataZaFragment
import com.valraren.tda.components.devoptions.drataza.viewmodel.DrataZaViewModel
import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment
import com.valraren.tda.components.obdetra.cancel.mapper.RefundType
import com.valraren.tda.components.obdetra.cancel.uimodels.ObdeTraCancelHeaderUiModel
import com.valraren.tda.components.obdetra.cancel.uimodels.ObdeTraCancelPoliciesUiModel
import com.valraren.tda.components.obdetra.viewmodel.ObdeTraViewModel
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.adapters.ExcursionPickupsPagerAdapter
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapItemUiModel
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSearchViewModel
import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistsBookingStartDate
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.utils.AccountType
import com.valraren.utils.date.TuiDateFormat
import com.valraren.utils.serialization.JsonUtils
import app.errors2.NetworkErrorMapper
import okhttp3.Headers
import app.fields.setFieldValueByKey
import editprofile.model.ValidatedText
import app.destination.welcome.AlraNiaInteractor
import app.destinations.model.DestinationsUiModel
import booking.details.BookingDetailsViewModel
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import app.excursions.cart.ExcursionCartRepositoryImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import com.valraren.network.models.response.booking.BookingResponse
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import java.net.HttpURLConnection
import convert.NumberUtils
import retrofit2.Response
import app.search.dispatch.SearchCallbacks
import kotlin.Pair

/**
 * Shared callback for Rx functions, tab titles, a toolbar menu and a player event;
 * [tag] selects the behaviour and [target] is the object it works on.
 */
class TaggedDispatcher(
    val target: Any?,
    val tag: Int,
) : Function<Any, Any>, TabLayoutMediator.TabConfigurationStrategy,
    BiFunction<Any, Any, Any>, Toolbar.OnMenuItemClickListener, EventListener {
    /**
     * Each numbered branch casts obj to one fixed type and returns a model or a Single. Tags with
     * no branch of their own, for example 6, 8 or 19, reach the else branch and are treated as an
     * excursion-details mapping, so the tag must agree with both the target and the upstream value
     * type.
     */
    override fun apply(obj: Any): Any {
        when (tag) {
            0 -> {
                // Tag 0 turns a saved emergency contact into the editable form state, pairing each
                // stored value with the validation model for its field.
                val viewModel = target as EmergencyContactViewModel
                val emergencyContact = obj as UserEmergencyContact
                val mapper = viewModel.editMapper
                // The phone country lookup supplies both the index of the preselected dialling
                // code and the full list of codes; both go into the extra-information part at the
                // end of this branch.
                val phoneCodeParams = mapper.profileMapper.findPhoneCountry(emergencyContact.phoneCountryCode)
                // The disclaimer is built once here and goes into the returned state unchanged as
                // its description.
                val description: Spanned = mapper.buildDisclaimer()

                // First and last name use the same name validation model, built with the same flag
                // and the same minimum-length message, so changing one rule here changes neither
                // field alone.
                val firstName: ValidatedText =
                    ValidatedText(
                        emergencyContact.firstName,
                        mapper.accountMapper.createNameModel(
                            false,
                            R.string.customer_account_emergency_edit_min
                        )
                    )
                val lastName: ValidatedText =
                    ValidatedText(
                        emergencyContact.lastName,
                        mapper.accountMapper.createNameModel(
                            false,
                            R.string.customer_account_emergency_edit_min
                        )
                    )
                // Groups the two name fields as the personal-details part of the state.
                val trip = EmergencyContactPersonalDetails2(firstName, lastName)
                // The phone number gets its own validation model, with a minimum-length message
                // that is separate from the name fields.
                val phoneValidatedText: ValidatedText =
                    ValidatedText(
                        emergencyContact.phoneNumber,
                        mapper.accountMapper.createPhoneNumberModel(R.string.customer_account_emergency_edit_number_min)
                    )
                // Relationship is checked as free text, with its minimum and maximum lengths read
                // from integer resources rather than fixed in code.
                val relationshipValidatedText: ValidatedText =
                    ValidatedText(
                        emergencyContact.relationship,
                        mapper.accountMapper.createTextModel(
                            R.string.customer_account_emergency_edit_min,
                            R.integer.emergency_contact_relationship_min_characters,
                            R.integer.emergency_contact_relationship_max_characters
                        )
                    )
                // The argument order is selected code index, available codes, phone number, then
                // relationship, matching the order the phone lookup and validated texts were built
                // above.
                val contact = EmergencyContactExtraInformation2(
                    phoneCodeParams.selectedPhoneCodeIndex,
                    phoneCodeParams.phoneCodes,
                    phoneValidatedText,
                    relationshipValidatedText
                )
                // The state joins the name part, the contact part and the disclaimer; no field of
                // the input contact is dropped except the country code, which only selected the
                // phone code index.
                return EmergencyContactViewModelState(trip, contact, description)
            }
            1 -> {
                // Tag 1 loads stored data for one booking and attaches the identifier to the
                // result.
                val dependencies = target as AuthDependencies
                val bookingIdentifier = obj as BookingIdentifier
                // Only the reservation code selects the stored ancillaries. The whole identifier
                // goes to BookingIdentifierMapper with tag 1.
                val single = dependencies.tokenStore.loadCyrovia(bookingIdentifier.reservationCode)
                // SingleMap applies the mapper only when the returned Single is subscribed and
                // loadCyrovia's Single succeeds; an error from the load passes through unmapped.
                return SingleMap(single, BookingIdentifierMapper(bookingIdentifier, 1))
            }
            2 -> {
                // Tag 2 fetches a booking by reservation code and runs it through a fixed chain:
                // select, store, map, then recover from errors.
                val interactor = target as SessionAuthInteractor
                val bookingIdentifier = obj as BookingIdentifier
                val tokenStore = interactor.tokenStore
                val reservationCode = bookingIdentifier.reservationCode
                // Only the reservation code is sent; the booking reference in the identifier is
                // not used in this branch.
                val single = tokenStore.apiClient.fetchBooking(reservationCode)
                // The selector receives the same reservation code that was sent, so it works on
                // the booking data for this code.
                val mapped = SingleMap(single, app.dispatch6.ReservationBookingSelector(reservationCode, 6))
                // The success side effect runs after the selector and before the list mapping, so
                // the consumer sees the selected value, not the mapped one.
                val chained = SingleDoOnSuccess(mapped, app.dispatch6.ReservationDataConsumer(tokenStore, reservationCode, 7))
                @Suppress("UNCHECKED_CAST")
                val remapped = SingleMap(chained as Single<List<*>>, AncillaryListMapper(tokenStore, 0))
                // Any error from the fetch, the selector, the consumer or the mapper is passed to
                // BookingResultHandler, whose returned source replaces the failed chain, so
                // subscribers may get a value even when the network call failed.
                @Suppress("UNCHECKED_CAST")
                return SingleResumeNext(
                    remapped as Single<Any>,
                    app.dispatch6.BookingResultHandler(tokenStore, reservationCode, 29) as Function<Throwable, SingleSource<Any>>
                )
            }
            3 -> {
                // Tag 3 builds the sign-in launcher model from whether the user has excursions.
                val viewModel = target as AuthLauncherViewModel
                val hasExcursions = obj as Boolean
                val mapper = viewModel.authLauncherModelMapper
                // With excursions the trips CTA is shown; without them the retrieve-booking text
                // and the no-bookings subtitle are used.
                val buttonTextRes =
                    if (hasExcursions) {
                        R.string.excursions_trips_launcher_cta
                    } else {
                        R.string.customer_account_authentication_launcher_retrieve_my_booking
                    }
                val descriptionRes =
                    if (hasExcursions) {
                        R.string.customer_account_authentication_launcher_subtitle_generic
                    } else {
                        R.string.customer_account_authentication_launcher_subtitle_generic_no_bookings
                    }
                // The launcher shows to signed-out users what their market offers: in a Gigya market
                // they are guests (log in, register or find a booking), a user-centric market has
                // only its accounts, a booking-centric market logs in with a booking.
                val accountType = when (val market = mapper.marketConfig.accountType) {
                    // A Gigya market is shown to signed-out users as a guest launcher.
                    AccountType.GIGYA -> AccountType.GUEST
                    // A user-centric market is shown as an account-centric launcher; every other
                    // market type passes through unchanged.
                    AccountType.USER_CENTRIC -> AccountType.ACCOUNT_CENTRIC
                    else -> market
                }
                return AuthLauncherModel(
                    accountType = accountType,
                    hasExcursions = hasExcursions,
                    shouldShowPrimaryButton = true,
                    shouldShowSecondaryButton = accountType != AccountType.GUEST,
                    primaryButtonText = mapper.stringProvider.getString(buttonTextRes),
                    descriptionLabel = mapper.stringProvider.getString(descriptionRes)
                )
            }
            4 -> {
                // Tag 4 turns a Retrofit response into a Single: the headers on success, a
                // NetworkErrorModel error otherwise.
                val midToken = obj as Response<*>
                val headers = midToken.headers()
                if (midToken.isSuccessful) {
                    // A 2xx response without an "mw-token" header still fails, with status 500 and
                    // the real headers; for example a 200 lacking the header is emitted as an
                    // error with status 500.
                    return if (headers.get("mw-token") == null) {
                        Single.error<Any>(buildErrorModel(HttpURLConnection.HTTP_INTERNAL_ERROR, headers))
                    } else {
                        // The whole Headers object is emitted, not only the token value, so later
                        // steps read "mw-token" and any other header themselves.
                        Single.just(headers)
                    }
                } else {
                    // Status code and headers come from the failed response and are kept on every
                    // error model this path builds.
                    val code = midToken.code()
                    val errorHeaders = midToken.headers()
                    // errorBody() can be null for a failed response; then only the status and
                    // headers are reported.
                    val errorBody = midToken.errorBody()
                    val model: NetworkErrorModel =
                        if (errorBody == null) {
                            buildErrorModel(code, errorHeaders)
                        } else {
                            try {
                                // The body is read as the network error response type so the
                                // shared NetworkErrorMapper can turn it into the app's error
                                // model.
                                val parsed = JsonUtils.readFromStream(
                                    errorBody.byteStream(), NetworkErrorResponse::class.java,
                                    true
                                )
                                // A mapped model is copied with the real status and headers; if
                                // the mapper gives null, the plain status-and-headers model is
                                // used.
                                NetworkErrorMapper.mapNetworkErrorModel(parsed)
                                    ?.copy(status = code, headers = errorHeaders)
                                    ?: buildErrorModel(code, errorHeaders)
                            } catch (ex: Exception) {
                                // Any exception while reading or mapping the body leads to the
                                // same plain model, so a malformed error body still yields the
                                // status and headers.
                                buildErrorModel(code, errorHeaders)
                            }
                        }

                    // Returned as Single.error, so the flatMap that uses this branch sends the
                    // failure down the error path.
                    return Single.error<Any>(model)
                }
            }
            5 -> {
                // Tag 5 builds the boarding pass detail screen for the flight number, passenger
                // name and pass id saved in the view model's handle.
                val viewModel = target as BoardingPassViewModel
                val boardingPassResponse = obj as BoardingPassResponse

                // Flight numbers are compared with all spaces removed on both sides, so "AB 123"
                // matches "AB123"; a missing saved number becomes "", which matches only flight
                // numbers made of spaces or nothing.
                val sideWindowUiModel =
                    boardingPassResponse.flightCheckInSummary.flights.filter {
                        it.flightNumber.replace(
                            " ",
                            ""
                        ) == (viewModel.handle.get<String>("boarding_pass_flight_number")
                            ?: "").replace(" ", "")
                    }.map { flight ->
                        val dateUtils = viewModel.boardingPassPassengersInfoMapper.dateUtils
                        // A flight with a null boardingPasses list gives no passengers, so its
                        // lookup below yields null.
                        val passengers: List<BaseViewModel> =
                            flight.boardingPasses?.map { pass ->
                                // A missing first or last name is left out rather than
                                // shown as the word "null".
                                val name = runCatching {
                                    listOfNotNull(
                                        pass.passenger.firstName,
                                        pass.passenger.lastName
                                    ).joinToString(" ")
                                }.getOrNull() ?: ""
                                val id = pass.id
                                // Departure carries airport name, code, date and time, each
                                // formatted from the same dateTime with its own pattern; missing
                                // name or code become "".
                                val departure = FlightCheckInData(
                                    flight.departure.airportName ?: "",
                                    flight.departure.airportCode ?: "",
                                    dateUtils.formatWithPattern(
                                        flight.departure.dateTime,
                                        TuiDateFormat.FORMAT_TUI_DATE_PICKER
                                    ),
                                    dateUtils.formatWithPattern(
                                        flight.departure.dateTime,
                                        TuiDateFormat.FORMAT_SIMPLE_TIME
                                    )
                                )
                                // Arrival carries only airport name and code; its date and time
                                // slots are null.
                                val arrival = FlightCheckInData(
                                    flight.arrival.airportName ?: "",
                                    flight.arrival.airportCode ?: "",
                                    null,
                                    null
                                )
                                // The last argument is the id's hash, or 0 when the pass has no
                                // id.
                                PassengerUiModel(
                                    name,
                                    pass.seat,
                                    pass.seqNo,
                                    FlightCheckInFlightUiModel(departure, arrival, flight.flightNumber),
                                    1,
                                    id,
                                    id?.hashCode() ?: 0
                                )
                            } ?: emptyList()
                        // Each matching flight yields its first passenger whose built name equals
                        // the saved name, or null; a missing saved name is compared as "".
                        passengers.firstOrNull {
                            (it as? PassengerUiModel)?.name ==
                                (viewModel.handle.get<String>("boarding_pass_passenger_name") ?: "")
                        }
                    }

                // Uses the entry from the first flight whose number matched; it is null when no
                // flight matched or that entry found no passenger.
                val passenger = sideWindowUiModel.firstOrNull()
                val coordinator = viewModel.boardingPassMapper
                // A missing pass id becomes "", which the lookups below compare with each pass id.
                val passId = viewModel.handle.get<String>("id") ?: ""
                // Passes from every flight are collected, not only the matched flight, so the id
                // lookups below search the whole booking.
                val boardingPasses = ArrayList<FlightCheckInBoardingPass>()
                for (flight in boardingPassResponse.flightCheckInSummary.flights) {
                    boardingPasses.addAll(flight.boardingPasses ?: emptyList())
                }
                // With no passes at all, or no matched passenger, an empty BoardingPassDetailUiData is
                // returned.
                if (boardingPasses.isNotEmpty() && passenger is PassengerUiModel) {
                    // The barcode data comes from the pass with the saved id and its first content
                    // entry of type "aztec", compared case-insensitively; any missing step leaves
                    // it null.
                    val aztecData = boardingPasses.firstOrNull { it.id == passId }
                        ?.content
                        ?.firstOrNull { it.type.equals("aztec", ignoreCase = true) }
                        ?.data
                    // The decoder is called even when aztecData is null.
                    val bitmap = coordinator.bitmapDecoder.decode(aztecData)
                    // The wallet link needs both type "googlepay" and contentType "url", each
                    // compared case-insensitively. The link is used as sent.
                    val walletData = boardingPasses.firstOrNull { it.id == passId }
                        ?.content
                        ?.firstOrNull {
                            it.type.equals("googlepay", ignoreCase = true) &&
                                it.contentType.equals("url", ignoreCase = true)
                        }
                        ?.data
                    val walletUrl = walletData
                    // The out-of-scope disclaimer is added to every QR model this branch builds.
                    val disclaimer = coordinator.stringProvider.getString(R.string.mbp_detail_outscope_disclaimer)
                    // The checked text appears only when documentRequired is exactly false; true
                    // or null leaves it out.
                    val checkedText =
                        if (boardingPassResponse.flightCheckInSummary.documentRequired == false) {
                            coordinator.stringProvider.getString(R.string.flights_boarding_pass_checked)
                        } else {
                            null
                        }
                    // The QR model comes first and the passenger second, which is the order the
                    // detail list shows them.
                    val uiModels = listOf<BaseBoardingPassUiModel>(
                        QrCodeUiModel(bitmap, walletUrl, disclaimer, checkedText),
                        passenger
                    )
                    // The passenger's built name is also passed as the screen's name.
                    return BoardingPassDetailUiData(uiModels, passenger.name)
                }
                return BoardingPassDetailUiData()
            }
            7 -> {
                // Tag 7 passes amendments straight to the view model's mapper.
                val viewModel = target as BookingAmendmentsViewModel
                val amendmentsResponse = obj as BookingAmendmentsResponse

                return viewModel.mapper.map(amendmentsResponse)
            }
            9 -> {
                val store = target as ChecklistStore
                val checklist = obj as ChecklistItemEntity

                // Tag 9 converts one stored checklist item with the store's mapper.
                return store.mapper.toChecklistItem(checklist)
            }
            10 -> {
                // Tag 10 makes one notification model per joined checklist row, keeping booking
                // code, reference and start date.
                val notificationChecklists = obj as List<JoinChecklistsBookingStartDate>

                return notificationChecklists.map {
                    // The flag is true when the non-default count, passed through
                    // NumberUtils.orZero, is zero or less; for example 0 gives true and 3 gives
                    // false.
                    ChecklistNotificationDataModel(
                        it.bookingReservationCode,
                        it.bookingReference,
                        it.startDate,
                        NumberUtils.orZero(it.nonDefaultCount) <= 0,
                        emptyList()
                    )
                }
            }
            11 -> {
                val checklist = target as ChecklistEntity
                val items = obj as List<*>

                // Tag 11 pairs the checklist held as target with the items from upstream, target
                // first.
                return checklist to items
            }
            12 -> {
                val list = target as ChecklistResponse
                val first = obj as Long

                // Tag 12 puts the upstream Long first and the response held as target second, the
                // reverse of tag 11.
                return first to list
            }
            13 -> {
                // Tag 13 builds the complaint form fields and, when editing, refills them from the
                // saved issue.
                val viewModel = target as ComplaintsFormViewModel
                val areas = obj as List<Area>
                val mapper = viewModel.mapper
                val extras = viewModel.extras

                val uiModels = ArrayList<BaseFieldUIModel>()
                // formActions starts as the same list object as uiModels, so with no issue to edit
                // the returned list is uiModels itself.
                var formActions: List<BaseFieldUIModel> = uiModels
                // Selectors are stored on the mapper before createDropDown reads them back on the
                // next lines.
                mapper.complaintsSelectors = areas
                val introText = mapper.stringProvider.getString(R.string.complaints_screen_intro_text)
                // The intro title gets 24 bottom padding and the SubHeadline style.
                val padding = BaseFieldUIModel.padding(bottom = 24)
                uiModels.add(TitleFieldUIModel(introText, padding, style = R.style.SubHeadline))
                uiModels.add(
                    mapper.createDropDown(
                        mapper.complaintsSelectors,
                        mapper.stringProvider.getString(R.string.complaints_screen_main_selector),
                        "AREA"
                    )
                )
                // The edit position -1 means no preselected issue. Any other value indexes
                // extras.issues, and an out-of-range value throws IndexOutOfBoundsException.
                val issueIndex = extras.editPosition
                if (issueIndex != -1) {
                    // The issue is read from the extras passed to the form.
                    val issue = extras.issues[issueIndex]
                    // Selectors are added parent first: category for the area, subcategory for the
                    // category, then details for the subcategory, each step working on the list
                    // the one before returned.
                    formActions = mapper.addSubcategoryDetails(
                        mapper.addSubcategorySelector(
                            mapper.addCategorySelector(formActions, issue.areaKey),
                            issue.categoryKey
                        ),
                        issue.subcategory
                    )
                    val dateFormat = TuiDateFormat.FORMAT_DATE
                    // Values are filled only after the fields exist. The keys must match the field
                    // keys, e.g. "AREA" as given to createDropDown.
                    setFieldValueByKey(formActions, "AREA", issue.areaKey, mapper.dateUtils, dateFormat)
                    setFieldValueByKey(formActions, "CATEGORY", issue.categoryKey, mapper.dateUtils, dateFormat)
                    setFieldValueByKey(formActions, "SUBCATEGORY", issue.subcategory, mapper.dateUtils, dateFormat)
                    setFieldValueByKey(formActions, "REASON", issue.reason, mapper.dateUtils, dateFormat)
                    // Each additional field's key is used as the field key, so it fills only a
                    // field built with the same key.
                    for ((key, value) in issue.additionalFields) {
                        setFieldValueByKey(formActions, key, value, mapper.dateUtils, dateFormat)
                    }
                }

                return formActions
            }
            14 -> {
                // Tag 14 rebuilds the network destination response from a stored entity.
                val interactor = target as AlraNiaInteractor
                val destination = obj as DestinationEntity
                val tabContentMapper = interactor.mapperFactory.mapperContainer.destinationTabContentMapper
                val dbTabs = destination.tabs

                // Explore is always converted; welcome, experiences and FAQ stay null when not
                // stored, and tag 16 then builds no tab for them.
                val explore = tabContentMapper.toNetwork(dbTabs.explore)
                val welcome = dbTabs.welcome?.let { tabContentMapper.toNetwork(it) }
                val experiences = dbTabs.experiences?.let { tabContentMapper.toNetwork(it) }
                val faq = dbTabs.faq?.let { tabContentMapper.toNetwork(it) }
                // The fully qualified name picks the network DestinationTabs class over any other
                // class of that name.
                val tabs = com.valraren.network.models.response.destinations.destination.DestinationTabs(
                    explore,
                    welcome,
                    experiences,
                    faq
                )
                // The entity's fields are passed in the order the response constructor takes them:
                // id, name, cover image, tabs.
                return DestinationResponse(
                    destination.id,
                    destination.name,
                    destination.coverImage,
                    tabs
                )
            }
            16 -> {
                // Tag 16 turns a destination response into the screen model: name, a one-image
                // cover carousel and an ordered map of tab to list items.
                val viewModel = target as DestinationTabsViewModel
                val tabsContent = obj as DestinationResponse
                val tabsMapper = viewModel.tabsMapper

                val name = tabsContent.name
                // The single cover image becomes a one-item carousel.
                val coverImages = listOf(CarouselImageViewModel(imageUrl = tabsContent.coverImageUrl))
                val tabs = tabsContent.tabs
                // LinkedHashMap keeps insertion order, so tabs appear as explore, experiences,
                // welcome, FAQ, each only if present.
                val tabContents = LinkedHashMap<TabUiModel, List<BaseViewModel>>()

                val exploreMapper = tabsMapper.contentMapper
                val explore = tabs.explore
                val exploreType = DestinationTabsUiMapper.TabTypes.EXPLORE
                val exploreTag = exploreType.tag
                val exploreTabType = exploreType.type
                // Without explore content there is no explore tab; the map then starts with
                // whichever later tab exists.
                val exploreTab = if (explore != null) {
                    val stringProvider = exploreMapper.stringProvider
                    val tab = TabUiModel(
                        title = stringProvider.getString(explore.title),
                        tabType = exploreTabType,
                        tag = exploreTag
                    )
                    val items = ArrayList<BaseViewModel>()
                    // The description is added only when the data source returns a view model for
                    // it.
                    val descriptionModel = exploreMapper.dataSource.toViewModel(explore.description, null)
                    if (descriptionModel != null) {
                        items.add(descriptionModel)
                    }
                    val banner = explore.banner
                    // A missing banner title or CTA title is passed to getString as "", while CTA
                    // type and target stay null.
                    val bannerModel = if (banner != null) {
                        val bannerTitle = stringProvider.getString(banner.title ?: "")
                        val bannerText = stringProvider.getString(banner.text)
                        val ctaType = banner.cta?.type
                        val ctaTarget = banner.cta?.target
                        val ctaTitle = stringProvider.getString(banner.cta?.title ?: "")
                        InfoBannerUiModel(bannerTitle, bannerText, ctaTitle, ctaType, ctaTarget)
                    } else {
                        null
                    }
                    if (bannerModel != null) {
                        items.add(bannerModel)
                    }

                    val whatToDo = explore.sections?.whatToDo
                    val whatToDoItems = ArrayList<BaseViewModel>()
                    if (whatToDo != null) {
                        // Each explore section opens with SeparatorViewModel(20008) and a header
                        // built from the section title.
                        whatToDoItems.add(SeparatorViewModel(20008))
                        whatToDoItems.add(HeaderTitleUiModel(stringProvider.getString(whatToDo.title)))
                        val entries = ArrayList<DestinationWhatToDoItemUiModel>()
                        for (item in whatToDo.whatToDoList) {
                            val itemName = stringProvider.getString(item.name)
                            val iconName = item.iconName
                            // The icon is found by matching the item's icon name to a category
                            // name; an unknown name gives -1.
                            val category = DestinationCategoryTypes.values()
                                .firstOrNull { it.categoryName == iconName }
                            val iconId = category?.iconId ?: -1
                            entries.add(DestinationWhatToDoItemUiModel(itemName, iconId, item.target))
                        }
                        whatToDoItems.addAll(entries)
                        val cta = whatToDo.cta
                        val ctaModel = if (cta != null) {
                            // The what-to-do CTA is a TertiaryButtonViewModel with 1003 as its
                            // first argument; a missing target becomes "".
                            TertiaryButtonViewModel(
                                1003,
                                stringProvider.getString(cta.title ?: ""),
                                cta.type,
                                cta.target ?: ""
                            )
                        } else {
                            null
                        }
                        if (ctaModel != null) {
                            whatToDoItems.add(ctaModel)
                        }
                    }
                    items.addAll(whatToDoItems)

                    val sitesOfInterest = explore.sections?.sitesOfInterest
                    val sitesItems = ArrayList<BaseViewModel>()
                    if (sitesOfInterest != null) {
                        sitesItems.add(SeparatorViewModel(20008))
                        sitesItems.add(HeaderTitleUiModel(stringProvider.getString(sitesOfInterest.title)))
                        // The sites text is added only when the data source returns a view model
                        // for it.
                        val textModel = exploreMapper.dataSource.toViewModel(sitesOfInterest.text, null)
                        if (textModel != null) {
                            sitesItems.add(textModel)
                        }
                    }
                    items.addAll(sitesItems)

                    // Recommendations sit under sitesOfInterest, so without that section there are
                    // none; when present they follow the sites text.
                    val recommendations = explore.sections?.sitesOfInterest?.recommendations
                    val recommendationItems = ArrayList<BaseViewModel>()
                    if (recommendations != null) {
                        recommendationItems.add(SeparatorViewModel(20008))
                        recommendationItems.add(HeaderTitleUiModel(stringProvider.getString(recommendations.title)))
                        for (recommendation in recommendations.recommendationList) {
                            // The card's CTA carries only the recommendation's target.
                            val cta = CtaUiModel(null, recommendation.target, null, null)
                            recommendationItems.add(
                                ImageTitleSubtitleUiModel(
                                    recommendation.title,
                                    recommendation.subtitle,
                                    cta,
                                    recommendation.imageUrl
                                )
                            )
                        }
                    }
                    items.addAll(recommendationItems)

                    // Excursions also sit under sitesOfInterest and come last in the explore tab.
                    val excursions = explore.sections?.sitesOfInterest?.excursions
                    val excursionItems = ArrayList<BaseViewModel>()
                    if (excursions != null) {
                        excursionItems.add(SeparatorViewModel(20008))
                        val carouselItems = excursions.items.map {
                            // Each card gets its subtitle or "", with 1 as the last argument.
                            DestinationCarouselItemUiModel(it.name, it.subtitle ?: "", it.target, it.imageUrl, 1)
                        }
                        val carouselTitle = stringProvider.getString(excursions.title)
                        val carouselSubtitle = stringProvider.getString(excursions.subtitle ?: "")
                        // The carousel's style string is turned into a style id by StylesType.
                        val style = StylesType.toStyleId(excursions.style)
                        excursionItems.add(
                            DestinationCarouselUiModel(carouselItems, carouselTitle, carouselSubtitle, style)
                        )
                        val cta = excursions.cta
                        val ctaModel = if (cta != null) {
                            PrimaryButtonUiModel(stringProvider.getString(cta.title), target = cta.target)
                        } else {
                            null
                        }
                        if (ctaModel != null) {
                            excursionItems.add(ctaModel)
                        }
                        // The excursion section ends with SeparatorViewModel(20005) after the
                        // optional CTA.
                        excursionItems.add(SeparatorViewModel(20005))
                    }
                    items.addAll(excursionItems)
                    // A one-entry map so the result can be merged with putAll like the other tabs.
                    mapOf<TabUiModel, List<BaseViewModel>>(tab to items)
                } else {
                    null
                }
                if (exploreTab != null) {
                    tabContents.putAll(exploreTab)
                }

                // The experiences tab uses tabMapper's string provider and data source, not
                // contentMapper's as explore does.
                val experiencesMapper = tabsMapper.tabMapper
                val experiences = tabs.experiences
                val experienceType = DestinationTabsUiMapper.TabTypes.EXPERIENCE
                val experienceTag = experienceType.tag
                val experienceTabType = experienceType.type
                val experiencesTab = if (experiences != null) {
                    val stringProvider = experiencesMapper.stringProvider
                    val tab = TabUiModel(
                        title = stringProvider.getString(experiences.title),
                        tabType = experienceTabType,
                        tag = experienceTag
                    )
                    val items = ArrayList<BaseViewModel>()
                    val descriptionModel = experiencesMapper.dataSource.toViewModel(experiences.description, null)
                    if (descriptionModel != null) {
                        items.add(descriptionModel)
                    }
                    val excursions = experiences.excursions
                    val carouselModel = if (excursions != null) {
                        val carouselTitle = stringProvider.getString(excursions.title)
                        val carouselSubtitle = stringProvider.getString(excursions.subtitle ?: "")
                        val style = StylesType.toStyleId(excursions.style)
                        // At most the first six excursions are shown, each with an empty subtitle;
                        // for example ten items give six cards.
                        val carouselItems = excursions.items.take(6).map {
                            DestinationCarouselItemUiModel(it.name, "", it.target, it.imageUrl, 1)
                        }
                        DestinationCarouselUiModel(carouselItems, carouselTitle, carouselSubtitle, style)
                    } else {
                        null
                    }
                    if (carouselModel != null) {
                        items.add(carouselModel)
                    }
                    // The CTA comes from the excursions block, so it is null when there are no
                    // excursions.
                    val cta = experiences.excursions?.cta
                    val ctaModel = if (cta != null) {
                        PrimaryButtonUiModel(stringProvider.getString(cta.title), target = cta.target)
                    } else {
                        null
                    }
                    if (ctaModel != null) {
                        items.add(ctaModel)
                    }
                    // The closing separator is added even when neither the carousel nor the CTA
                    // was.
                    items.add(SeparatorViewModel(20005))
                    mapOf<TabUiModel, List<BaseViewModel>>(tab to items)
                } else {
                    null
                }
                if (experiencesTab != null) {
                    tabContents.putAll(experiencesTab)
                }

                val welcomeType = DestinationTabsUiMapper.TabTypes.WELCOME
                // Welcome and FAQ are built by detailsMapper with their own tag and type; a null
                // result adds no tab.
                val welcomeTab = tabsMapper.detailsMapper.mapTabContent(tabs.welcome, welcomeType.tag, welcomeType.type)
                if (welcomeTab != null) {
                    tabContents.putAll(welcomeTab)
                }
                val faqType = DestinationTabsUiMapper.TabTypes.FAQ
                val faqTab = tabsMapper.detailsMapper.mapTabContent(tabs.faq, faqType.tag, faqType.type)
                if (faqTab != null) {
                    tabContents.putAll(faqTab)
                }

                // The tab map is passed in insertion order, which sets the tab order on screen.
                return DestinationsUiModel(name, coverImages, tabContents)
            }
            18 -> {
                val viewModel = target as DrataZaViewModel
                val drataZaDomain = obj as DrataZaDomain

                // Tag 18 passes the domain value straight to the view model's mapper.
                return viewModel.drataZaMapper.map(drataZaDomain)
            }
            20 -> {
                val interactor = target as BookingInteractor
                val booking = obj as BookingIdentifier

                // Tag 20 fetches the booking by reference and reservation code, with null as the
                // third argument.
                val single = interactor.bookingRemote.fetchBooking(booking.bookingReference, booking.reservationCode, null)
                // Each fetched booking is flat-mapped into a second Single built by
                // MultiFunctionCallback with tag 6, so the result is that Single's value.
                @Suppress("UNCHECKED_CAST")
                return SingleFlatMap(
                    single,
                    MultiFunctionCallback(interactor, booking, 6) as Function<BookingResponse, SingleSource<Any>>
                )
            }
            21 -> {
                // Tag 21 builds the cancel screen; see buildCancelPolicies.
                return buildCancelPolicies(obj)
            }
            22 -> {
                // Tag 22 ignores obj and returns the Single held as target, so the result does not
                // depend on the upstream value.
                return target as Single<*>
            }
            23 -> {
                val bookingsResponse = obj as ExcursionOrderResponse
                // Tag 23 sets the support email subject on the view model as a side effect, then
                // maps the order for display.
                with(target as ObdeTraViewModel) {
                    // The placeholder key escapes its square brackets, as the other
                    // getStringWithParams keys here do, and is filled with the order's reservation
                    // code.
                    supportEmailSubject = ticketMapper.stringProvider.getStringWithParams(
                        R.string.excursions_booking_support_email_subject,
                        "\\[excursion booking ref\\]" to bookingsResponse.order.reservationCode
                    )
                    return ticketMapper.map(bookingsResponse)
                }
            }
            25 -> {
                return (target as PickUpMapSearchViewModel).run {
                    (obj as List<ExcursionPickupEntity>)
                        .flatMap {
                            // Tag 25 flattens every pickup group into one list of map items,
                            // keeping order, with latitude first and longitude second in the pair.
                            it.items.map { pickUp ->
                                PickUpMapItemUiModel(
                                    pickUp.id,
                                    pickUp.name,
                                    Pair(pickUp.latitude, pickUp.longitude)
                                )
                            }
                        }
                }
            }
            27 -> {
                val interactor = target as ExcursionShortlistInteractor
                val excursionList = obj as ShortlistExcursionEntity
                val repository = interactor.shortlistRepository

                // Tag 27 looks up location suggestions for the shortlisted excursion.
                val single = repository.locationProvider.getSuggestions(excursionList.location)
                // The result completes when the completable built by SearchCallbacks with tag 21
                // completes; a failed lookup fails it.
                @Suppress("UNCHECKED_CAST")
                return SingleFlatMapCompletable(
                    single,
                    SearchCallbacks(repository, excursionList, 21) as Function<String, io.reactivex.CompletableSource>
                )
            }
            else -> {
                // Every unmatched tag is handled as stored excursion details.
                return mapExcursionDetails(obj)
            }
        }
    }

    /** An error model holding only the HTTP status and the response headers. */
    private fun buildErrorModel(code: Int, headers: Headers): NetworkErrorModel =
        NetworkErrorModel().apply {
            // Status and headers are the only fields set; callers use this model whenever no
            // parsed body is available.
            status = code
            this.headers = headers
        }

    /** Builds the cancel booking screen: header, refund policy texts and the cancel button. */
    private fun buildCancelPolicies(obj: Any): Any {
        // The target is a BookingDetailsViewModel and the obj an order response; strings, fonts,
        // dates, currency and crash logging all come through the view model's analyticsTracker.
        val viewModel = target as BookingDetailsViewModel
        val response = obj as ExcursionOrderResponse
        val mapper = viewModel.analyticsTracker
        val uiModels = ArrayList<BaseViewModel>()
        // A null or empty refund policy list selects the no-refund subtitle.
        val hasRefund = !response.order.refundPolicies.isNullOrEmpty()
        val title = mapper.stringProvider.getString(R.string.excursions_booking_details_cancel_booking_title)
        val subtitle = mapper.stringProvider.getString(
            if (hasRefund) {
                R.string.excursions_booking_details_cancel_booking_subtitle
            } else {
                R.string.excursions_booking_details_cancel_no_refund_subtitle
            }
        )
        // View type 0 is the header and 1 the policies, as the booking adapter binds them.
        uiModels.add(ObdeTraCancelHeaderUiModel(0, title, subtitle))
        // The currency is mapped once and used only for absolute refund amounts.
        val currency = mapper.currencyMapper.mapCurrencyFromResponse(response.currency)
        val refundPolicies = response.order.refundPolicies ?: emptyList()
        val policyTexts = ArrayList<ParcelableSpannableString>()
        // With no policies there is one no-refund text and no closing text, because the closing
        // text needs a last policy.
        if (refundPolicies.isEmpty()) {
            policyTexts.add(
                mapper.fonts.toSpannedParcelable(
                    mapper.stringProvider.getString(R.string.excursions_booking_details_cancel_no_refund_text)
                )
            )
        } else {
            // Policies are sorted by untilDate ascending, so index 0 is the earliest deadline and
            // index - 1 is the one before.
            val sortedPolicies = refundPolicies.sortedBy { it.untilDate }
            sortedPolicies.forEachIndexed { index, policy ->
                val fullRefund =
                    (policy.type == RefundType.PERCENTAGE.name && policy.value == 100) ||
                        (policy.type == RefundType.ABSOLUTE.name && index == 0)
                if (fullRefund) {
                    policyTexts.add(
                        mapper.fonts.toSpannedParcelable(
                            mapper.stringProvider.getStringWithParams(
                                R.string.excursions_booking_details_cancel_text_100,
                                "\\[date\\]" to mapper.formatDate(policy.untilDate)
                            )
                        )
                    )
                } else {
                    // For index 0 there is no previous policy, so the from date is empty.
                    val previousDate = sortedPolicies.getOrNull(index - 1)?.untilDate
                    val fromDate = previousDate?.let { mapper.formatDate(it) }.orEmpty()
                    val untilDate = mapper.formatDate(policy.untilDate)
                    // A type name matching no RefundType becomes UNKNOWN.
                    val refundType = RefundType.values().firstOrNull { it.name == policy.type }
                        ?: RefundType.UNKNOWN
                    val amount = when (refundType) {
                        RefundType.PERCENTAGE -> "${policy.value}%"
                        RefundType.ABSOLUTE -> mapper.utils.format(
                            policy.value.toFloat(),
                            currency.symbol,
                            currency.position
                        )
                        else -> {
                            // An unknown type is reported to Crashlytics and shown as the generic
                            // error text in place of the amount, so the screen still builds.
                            mapper.crashlytics.recordException(
                                IllegalArgumentException(
                                    "Unexpected refund type received from backend: " +
                                        policy.type
                                )
                            )
                            mapper.stringProvider.getString(R.string.core_error)
                        }
                    }
                    // The ranged text fills from date, until date and amount; the from date is
                    // empty for index 0.
                    policyTexts.add(
                        mapper.fonts.toSpannedParcelable(
                            mapper.stringProvider.getStringWithParams(
                                R.string.excursions_booking_details_cancel_text_2,
                                "\\[from_date\\]" to fromDate,
                                "\\[until_date\\]" to untilDate,
                                "\\[amount\\]" to amount
                            )
                        )
                    )
                }
            }
            // One closing text after all policies uses the latest untilDate, the last in sorted
            // order.
            policyTexts.add(
                mapper.fonts.toSpannedParcelable(
                    mapper.stringProvider.getStringWithParams(
                        R.string.excursions_booking_details_cancel_no_reimbursed,
                        "\\[date\\]" to mapper.formatDate(sortedPolicies.last().untilDate)
                    )
                )
            )
        }
        // The policy texts keep the sorted order, after the no-refund text or the per-policy
        // texts.
        uiModels.add(ObdeTraCancelPoliciesUiModel(1, policyTexts))
        // The cancel button is last and is built with only its title.
        uiModels.add(
            PrimaryButtonUiModel(
                mapper.stringProvider.getString(R.string.excursions_booking_details_cancel_booking)
            )
        )
        return uiModels
    }

    /** Maps a stored excursion details entity back to the network response model. */
    private fun mapExcursionDetails(obj: Any): Any {
        // Rebuilds the network response from the stored entity; the result takes the same type the
        // network layer returns.
        val repository = target as ExcursionDetailsRepository
        val entity = obj as ExcursionDetailsEntity
        val mapper = repository.detailsMapper
        val contentMapper = mapper.genericContentMapper

        val mediaGroup = entity.media
        // Image and media lists stay null when they were not stored, rather than becoming empty.
        val images = mediaGroup.images?.map { mapper.imageMapper.mapImageResponse(it) }
        val media = mediaGroup.media?.map { MediaNetwork(it.type, it.url) }
        val mediaGroupNetwork = MediaGroupNetwork(images, media)
        val description = contentMapper.mapToResponse(entity.description)
        // Segment groups and their segments are copied in stored order.
        val segmentGroups = entity.segments.map { group ->
            SegmentGroupNetwork(
                group.groupCode,
                group.groupDescription,
                group.segments.map { SegmentNetwork(it.code, it.description) }
            )
        }
        // Price details go through the price mapper back to their response form.
        val price = mapper.priceMapper.mapPriceDetailsToResponse(entity.priceDetails)
        // The included list and its content are mapped separately; a null included list stays null
        // inside the wrapper.
        val whatsIncluded = entity.whatsIncluded?.let { included ->
            val includedItems = included.included?.map { IncludedNetwork(it.included, it.image, it.tag) }
            WhatsIncludedNetwork(includedItems, contentMapper.mapToResponse(included.content))
        }
        val exclusiveToTui = entity.exclusiveToTUI?.let { contentMapper.mapToResponse(it) }
        val pricePromise = entity.pricePromise?.let { contentMapper.mapToResponse(it) }
        val furtherInfo = entity.furtherInfo?.let { contentMapper.mapToResponse(it) }
        val howETicketsWork = entity.howETicketsWork?.let { contentMapper.mapToResponse(it) }
        val whyTui = entity.whyTui?.let { contentMapper.mapToResponse(it) }
        val whatsNotIncluded = entity.whatsNotIncluded?.let {
            WhatsNotIncludedNetwork(contentMapper.mapToResponse(it))
        }
        val cancellationPolicy = entity.cancellationPolicy?.let {
            CancellationPolicyNetwork(contentMapper.mapToResponse(it))
        }
        val covid19Information = entity.covid19Information?.let {
            Covid19InformationNetwork(contentMapper.mapToResponse(it))
        }
        val location = entity.excursionLocation?.let { ExcursionLocationNetwork(it.id, it.code, it.name) }
        val tourGuideLanguages = entity.tourGuideLanguage.map {
            // A missing language code or name becomes "".
            TourGuideLanguageNetwork(it.code ?: "", it.name ?: "")
        }
        // The carousel object is built even when none was stored; its title, subtitle and items
        // are then null.
        val carousel = TuiCollectionCarouselNetwork(
            entity.tuiCollectionCarousel?.title,
            entity.tuiCollectionCarousel?.subtitle,
            entity.tuiCollectionCarousel?.carousel?.map { item ->
                val image = ImageResponse(item.image?.url, item.image?.orientation)
                val text = TextItemsNetwork(
                    item.text?.title,
                    item.text?.textFormat ?: "plain",
                    item.text?.items ?: emptyList(),
                    item.text?.icon
                )
                CarouselNetwork(image, text)
            }
        )
        // Check availability is enabled when the stored flag is null.
        val checkAvailabilityCta = CheckAvailabilityCtaNetwork(
            entity.checkAvailabilityCta.enabled ?: true,
            entity.checkAvailabilityCta.text
        )
        val reviews = entity.reviews?.map { review ->
            val comment = CommentNetwork(
                review.comment.text,
                CommentNetwork.Type.valueOf(review.comment.type.name),
                review.comment.truncateWhen,
                review.comment.truncateTo
            )
            ReviewsNetwork(review.customerNickname, review.customerCountry, review.date, comment, review.ratingValue)
        }
        val reviewStatistics = entity.reviewStatistics?.let { statistics ->
            ReviewStatisticsNetwork(
                statistics.reviewInfo,
                statistics.reviewsNumber,
                statistics.overallRating,
                statistics.reviewsPerRating.map { RatingNetwork(it.rating, it.reviewsCount) }
            )
        }
        val features = entity.features?.map {
            // The feature icon is matched by name in the same way, with the same exception for an
            // unknown name.
            FeatureNetwork(it.text, FeatureNetwork.FeatureIcon.valueOf(it.icon.name))
        }
        // Arguments are positional, so their order must follow the response constructor exactly.
        return ExcursionDetailsResponse(
            entity.id,
            entity.checkAvailabilityDeepLink,
            mediaGroupNetwork,
            entity.title,
            description,
            segmentGroups,
            price,
            entity.availability,
            whatsIncluded,
            exclusiveToTui,
            pricePromise,
            furtherInfo,
            howETicketsWork,
            whyTui,
            entity.shareUrl,
            whatsNotIncluded,
            cancellationPolicy,
            covid19Information,
            entity.tags,
            location,
            entity.isTuiCollection,
            carousel,
            tourGuideLanguages,
            checkAvailabilityCta,
            reviews,
            reviewStatistics,
            entity.excursionProviderName,
            features
        )
    }

    /**
     * Sets each tab's title from the adapter or fragment chosen by tag; every tag other than 6, 8
     * and 19 expects an ExcursionPickupsPagerAdapter.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (tag) {
            6 -> {
                tab.text = (target as VeldeLixTabPagerAdapter).getPageTitle(position)
                return
            }
            8 -> {
                tab.text = (target as ChecklistPagerAdapter).getPageTitle(position)
                return
            }
            19 -> {
                // The style guide titles are indexed by position, so the list must have a title
                // for every tab.
                tab.text = (target as StyleGuideFragment).pagerAdapter.titles[position]
                return
            }
            else -> {
                tab.text = (target as ExcursionPickupsPagerAdapter).getPageTitle(position)
                return
            }
        }
    }

    /**
     * The tag is not checked here. Any instance registered as this listener must hold a
     * DrataZaFragment.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(target as DrataZaFragment) {
            when (item.itemId) {
                // The view model's lists are cleared and the refresh message is set before
                // loading, so the screen is empty while bookings reload.
                R.id.force_refresh_network -> {
                    viewModel.apply {
                        viewModels = emptyList()
                        itemsLiveData.value = emptyList()
                        messageResId.value = R.string.booking_dev_tool_refresh_bookings
                        // The true argument is passed to loadBookings for this forced network
                        // refresh.
                        loadBookings(true)
                    }
                    return true
                }

                R.id.show_filters -> {
                    // The filters panel is shown when hidden and hidden when shown.
                    val filtersPanel = binding.filters.root
                    filtersPanel.visibility =
                        if (filtersPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    return true
                }
            }
        }
        // Ids not handled above return false, which tells the Toolbar the click was not consumed.
        return false
    }

    /**
     * Every event, of any type, and even a null one, opens all reviews; the tag and the event are
     * not read.
     */
    override fun processEvent(event: Event?) {
        (target as ExcursionListener).onShowAllReviews()
    }

    /**
     * Combines two upstream results; tag 15 builds destination sections and every other tag builds
     * an excursion cart summary.
     */
    override fun apply(first: Any, second: Any): Any {
        when (tag) {
            15 -> {
                val viewModel = target as AlraNiaViewModel
                val location = first as Coordinates
                val details = second as DestinationDetailsResponse

                // A null destination code is passed as "", and the location and details come from
                // the two upstream values.
                return viewModel.uiMapper.buildSections(
                    details,
                    viewModel.destinationCode.orEmpty(),
                    location,
                    viewModel.destinationName
                )
            }
            else -> {
                val repository = target as ExcursionCartRepositoryImpl

                // The patch response and the configuration elements are passed in order, with null
                // as the third argument.
                return repository.fieldsMapper.toSummaryModel(
                    first as ExcursionCartPatchResponse,
                    second as MeltemexConfigurationInterfaceElementsEntity,
                    null
                )
            }
        }
    }
}
