/*
 * Maps values taken from RxJava pipelines, map and preference callbacks and Play review tasks into
 * booking, check-in, highlights, flight-extras and excursion-picker results. Each instance holds a
 * target object, an argument and an integer selector. RxStepDispatcher implements several callback
 * interfaces, and the selector picks which branch of each apply method runs. The listener
 * callbacks (map loaded, preference click, review completion) and subscribe ignore the selector
 * and use only target and argument. Several branches build further dispatchers of this class or of
 * similar callback classes with their own selectors, so one step's result often feeds the next
 * stage of the same Rx chain.
 */
package highlights3

import android.app.Activity
import androidx.preference.Preference
import app.interim.InterimScreenLoader
import app.interim.InterimStepMapper
import app.booking.BookingRemoteRepository
import app.dispatch3.CallbackDispatcher
import dalreza.HolidayMapper
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import app.auth.interactor.DefaultAuthInteractor
import capturedcallbacks.CapturedValueCallback
import app.fields.cloneFields
import app.fields.toValueMap
import app.hotelcheckin.model.HotelCheckInFormUIModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigCallbackAdapter
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.request.excursions.details.ExcursionsRequest
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.garda.information.ImportantInformationItem
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitResponse
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.fields.EnumValues
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexSlotTime
import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import com.valraren.tda.components.excursions.repository.FiltersErrorMapper
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.components.highlights.data.Action
import com.valraren.tda.components.highlights.data.CarouselCard
import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.components.jalbelia.helpers.GroupSelectedItem
import com.valraren.tda.components.jalbelia.luggage.uimodels.JalbeLiaLuggageUiModel
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.seats.uimodels.JalbeLiaSeatUiModel
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.locationandmap.uimodels.MapUiModel
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModel
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel
import com.valraren.tda.components.meltemex.interactor.MeltemexLanguagePickerInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexProductPickerInteractor
import com.valraren.tda.components.meltemex.interactor.MeltemexTimeSlotInteractor
import com.valraren.tda.components.meltemex.interactor.TicketSelectionInteractor
import com.valraren.tda.components.meltemex.models.GroupUIModel
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import com.valraren.tda.components.preferences.fragments.PreferencesFragment
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionDto
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractorImpl
import com.valraren.tda.components.review.viewmodel.ReviewManager
import com.valraren.tda.components.search.filters.holders.SwitchingCallback
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.RichCallToAction
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestField
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import errorfallbacks.ErrorFunctions
import app.profile2.ErrorSingleFunction
import app.errors2.NetworkErrorMapper
import excursionsfallback.ExcursionsFallbackInteractor
import app.fields.mapping.FieldModel
import app.chat2.BookingChatInteractor
import highlights2.HighlightsState
import interactor.HolidayDetailsViewModelFactory
import checkin3.HotelCheckInRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle
import app.itinerary.ItineraryMappingFunction
import app.itinerary.ItineraryRepository
import kotlin.jvm.functions.Function1
import holiday.luggage.JalbeLiaLuggageDataModel
import branerix.mappers.BraneRixMapperSet
import app.holidays.config.AssignedPax2
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleItem
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.excursions.mapping.allTimesZero
import app.network.error.asNetworkError
import convert.NumberUtils
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import dalreza.JalbeLiaLoader
import rxfunctions.StaticFunctions
import app.hotelcheckin.response.JalbeLiaDataModel
import app.branerix.flow.BraneRixInteractor
import app.tims.notification.TimsNotificationRepository
import app.excursion.search.ExcursionSearchFormInteractorImpl
import java.util.Date

/**
 * One class serves as Function, BiFunction, SingleOnSubscribe and three listener types. target and
 * argument are untyped and are cast inside each branch to what that branch expects, so an instance
 * built with a selector whose branch expects other types fails with ClassCastException when
 * invoked. The selector is fixed at construction and does not change afterwards. The
 * unchecked-cast suppression covers the generic list and function casts used throughout.
 */
@Suppress("UNCHECKED_CAST")
class RxStepDispatcher(
    val target: Any?,
    val argument: Any?,
    val selector: Int,
) : Function<Any?, Any?>,
    GoogleMap.OnMapLoadedCallback,
    BiFunction<Any?, Any?, Any?>,
    SingleOnSubscribe<Any?>,
    Preference.OnPreferenceClickListener,
    OnCompleteListener<ReviewInfo>
{

    /**
     * Builds the hotel check-in form for the passenger chosen by the view model. Guest profile
     * values, saved values and the current input are merged, and each guest section is then
     * walked. Hidden fields are dropped, editable fields become input models, read-only fields
     * become title pairs, and non-first passengers may get an address checkbox. Each non-empty
     * section is prefixed with its title, and a save action completes the model. target must be a
     * HotelCheckInViewModel, argument the list of fields currently on screen, and o the loaded
     * HotelCheckInForm.
     */
    private fun buildCheckInForm(o: Any?): Any? {
        val viewModel = target as HotelCheckInViewModel
        val currentFields = argument as List<BaseFieldUIModel>
        // The destructuring depends on the componentN order of HotelCheckInForm: country codes
        // first, then passengers, then saved fields.
        val (countryCodes, paxs, savedFields) = o as HotelCheckInForm
        val mapper = viewModel.formMapper
        val paxId = viewModel.getPaxId()
        // The cloned list is only read from below: it supplies current input values, earlier
        // validation state and the earlier address checkbox state, keyed by field key.
        val clonedFields: List<BaseFieldUIModel> = currentFields.cloneFields(null)
        // The first passenger is the reference for address sharing. Only that passenger may edit
        // address fields, and others may copy its saved address.
        val firstPax = paxs.firstOrNull()
        // Passenger ids are compared as strings with the view model's pax id. If no passenger
        // matches, the whole mapping fails with IllegalStateException instead of building a
        // partial form.
        val pax = paxs.firstOrNull { it.id.toString() == paxId } ?: throw IllegalStateException("Unable to find pax")
        // Fields from all sections are flattened so that profile values can be looked up by key
        // regardless of which section they belong to.
        val guestFields = ArrayList<GuestField>()

        for (section in pax.guest.sections) {
            guestFields.addAll(section.fields)
        }
        // Null or blank profile values are left out, so they never override anything in the merged
        // map.
        val filledFields = guestFields.filter { !it.value.isNullOrBlank() }
        val guestValues = LinkedHashMap<String, String>()

        for (field in filledFields) {
            guestValues[field.key] = field.value ?: ""
        }
        // Only saved entries whose paxId string equals this passenger's id contribute. Saved
        // values of other passengers are ignored here and used only for the address checkbox
        // logic.
        val paxSavedFields = savedFields.filter { it.paxId == pax.id.toString() }
        val savedValues = LinkedHashMap<String, String>()

        for (field in paxSavedFields) {
            savedValues[field.key] = field.value
        }
        // Guest profile values, overridden by saved values, overridden by the current form input
        val allValues: Map<String, String> = guestValues + savedValues + toValueMap(clonedFields)
        val formFields = ArrayList<BaseFieldUIModel>()

        for (section in pax.guest.sections) {
            // A field is shown when visibleIf does not evaluate to false and hiddenIf does not
            // evaluate to true. A null evaluation means visible and not hidden, so a field with
            // neither condition always stays. For example, visibleIf evaluating to false drops the
            // field even if hiddenIf is null.
            val visibleFields = section.fields.filter { field ->
                (mapper.evaluate(field.visibleIf, field, allValues) ?: true) &&
                    !(mapper.evaluate(field.hiddenIf, field, allValues) ?: false)
            }
            val sectionFields = ArrayList<BaseFieldUIModel>()

            for (field in visibleFields) {
                // Editable fields produce at most one input model. Non-editable fields produce a
                // title plus a read-only value line.
                var fields: List<BaseFieldUIModel> = if (field.editable) {
                    // A field flagged with countryCodes uses the form-wide country code map as its
                    // options. Otherwise it uses its own enumValues, or no options when those are
                    // null.
                    val enumValues = if (field.countryCodes == true) {
                        countryCodes.map { (key, value) ->
                            EnumValues(key, value)
                        }
                    } else {
                        field.enumValues?.map {
                            EnumValues(it.key, it.value)
                        } ?: emptyList()
                    }
                    // Every field built in this pass is stamped with the same current time as its
                    // modifiedAt.
                    val time = mapper.dateUtils.getCurrentDate().time
                    // The merged value wins over the field's own default. For example, a profile
                    // value "A" overridden by a saved "B" and then typed as "C" yields "C", and
                    // the field's value is used only when no source has the key.
                    val value = allValues[field.key] ?: field.value
                    // Required holds when the static flag is true or requiredIf evaluates to true.
                    // A null requiredIf result leaves the field optional.
                    val required = field.required == true ||
                        mapper.evaluate(field.requiredIf, field, allValues) == true

                    val textValidation: TextValidationModel = mapper.fieldHelper.createTextValidation(
                        com.valraren.tda.R.string.hotel_checkin_form_text_box_input_error,
                        0,
                        isRequired = required,
                        textValue = null
                    )
                    // The validation state of a field already on screen with the same key is
                    // carried over. When there is no such input model, both flags default to true.
                    val inputModel = clonedFields.filter { it.key == field.key }
                        .filterIsInstance<BaseInputFieldUiModel>()
                        .firstOrNull()
                    val isInputValid = inputModel?.isInputValid ?: true
                    val errorConsumed: Boolean = inputModel?.errorConsumed ?: true

                    val fieldModel = FieldModel(
                        key = field.key,
                        title = field.title,
                        type = field.type,
                        format = field.format,
                        hint = field.hint,
                        enumValues = enumValues,
                        required = required,
                        value = value,
                        isInputValid = isInputValid,
                        isErrorConsumed = errorConsumed
                    )
                    // The second model repeats every property of the first and adds modifiedAt,
                    // which is the model handed to the dependency resolver.
                    val timedFieldModel = FieldModel(
                        key = fieldModel.key,
                        title = fieldModel.title,
                        type = fieldModel.type,
                        format = fieldModel.format,
                        hint = fieldModel.hint,
                        enumValues = fieldModel.enumValues,
                        required = fieldModel.required,
                        value = fieldModel.value,
                        isMultiText = fieldModel.isMultiText,
                        groupId = fieldModel.groupId,
                        modifiedAt = time,
                        isInputValid = fieldModel.isInputValid,
                        isErrorConsumed = fieldModel.isErrorConsumed,
                        placeHolder = fieldModel.placeHolder,
                        linkTitle = fieldModel.linkTitle
                    )
                    // The resolver may return null. In that case the field contributes nothing to
                    // its section, as shown by the empty list below.
                    var resolvedModel: BaseFieldUIModel? =
                        mapper.dependencyResolver.createFieldUiModel(timedFieldModel, null, textValidation)
                    // Address text inputs, as matched by savedFieldFilter, are disabled for every
                    // passenger except the first. The first passenger keeps them editable.
                    if (resolvedModel is TextInputFieldUIModel &&
                        mapper.savedFieldFilter.matchesAddressKey(resolvedModel.key)
                    ) {
                        val isFirstPax = firstPax != null && pax.id == firstPax.id
                        if (!isFirstPax) {
                            resolvedModel = resolvedModel.copy(isDisabled = true)
                        }
                    }
                    // An empty list here lets a section end up with no fields, which then
                    // suppresses its title further down.
                    if (resolvedModel != null) listOf(resolvedModel) else emptyList()
                } else {
                    // Read-only fields show their title in body style, followed by a non-editable
                    // line holding the field value, or an empty string when the value is null.
                    val title = mapper.stringProvider.getString(field.title)
                    listOf(
                        TitleFieldUIModel(title, style = com.valraren.tda.R.style.Body17Dark),
                        TitleFieldUIModel.nonEditableField(field.key, field.value ?: "")
                    )
                }
                val savedFieldFilter = mapper.savedFieldFilter
                // Other passengers may reuse the first passenger's address once it has been fully saved
                val showAddressCheckbox = if (field.key == "addStreetAndNumber" &&
                    !(firstPax != null && pax.id == firstPax.id)
                ) {
                    // The first passenger's saved keys with non-empty values must include every
                    // key in addressFields. For example, with addressFields of street and city and
                    // only street saved, the checkbox is not offered.
                    val savedKeys = savedFields
                        .filter { it.paxId == firstPax?.id.toString() && it.value.isNotEmpty() }
                        .map { it.key }
                    savedKeys.containsAll(savedFieldFilter.addressFields)
                } else {
                    false
                }
                // An existing checkbox on screen keeps its checked state across rebuilds. Only
                // when none exists is the initial state computed by matchesPaxFields.
                val addressCheckbox: CheckBoxFieldUIModel? = if (showAddressCheckbox) {
                    val label = savedFieldFilter.stringProvider.getString(com.valraren.tda.R.string.hotel_checkin_address_checkbox)
                    val existingCheckbox = clonedFields.filter { it.key == "useSameAddressCheckbox" }
                        .filterIsInstance<CheckBoxFieldUIModel>()
                        .firstOrNull()
                    val isChecked: Boolean = existingCheckbox?.isChecked
                        ?: savedFieldFilter.matchesPaxFields(clonedFields, pax, firstPax, savedFields)
                    CheckBoxFieldUIModel("useSameAddressCheckbox", label, isChecked = isChecked)
                } else {
                    null
                }
                // The checkbox is placed before the street field's own models within the same
                // section.
                if (addressCheckbox != null) {
                    fields = listOf(addressCheckbox, *fields.toTypedArray())
                }
                sectionFields.addAll(fields)
            }
            // A section whose fields were all hidden or resolved to nothing produces no output at
            // all, not even its title.
            val sectionList: List<BaseFieldUIModel> = if (sectionFields.isEmpty()) {
                emptyList()
            } else {
                val sectionTitle = mapper.stringProvider.getString(section.title)
                listOf(TitleFieldUIModel(sectionTitle), *sectionFields.toTypedArray())
            }
            formFields.addAll(sectionList)
        }
        // The save button label comes from a string resource and is wrapped in a layout with no
        // further call-to-action data.
        val saveLabel = mapper.stringProvider.getString(com.valraren.tda.R.string.hotel_checkin_form_save)
        val layout = Layout(saveLabel)
        val action = RichCallToAction(layout, null)
        return HotelCheckInFormUIModel(formFields, action)
    }

    /**
     * On failure, the booking stored under bookingRef is used instead. The first networkError is
     * handed both to the CallbackDispatcher and to a Single.error built from it.
     */
    private fun retryBookingOnError(o: Any?): Any? {
        val repository = target as BookingRemoteRepository
        val bookingRef = argument as String
        val networkError = o as Throwable
        // The booking is read from the local garda store by reference and mapped by a
        // CallbackDispatcher with selector 26. Because the resume source is the original error, a
        // failing local read or mapping reaches the caller as the network failure, not the local
        // one.
        return repository.gardaDao
            .getGardaByBookingReference(bookingRef)
            .map(CallbackDispatcher(repository, bookingRef, networkError, 26))
            .onErrorResumeNext(Single.error<Any?>(networkError))
    }

    /**
     * Loads the interim screen and the booking's hotel contact details in parallel and combines
     * them with InterimStepMapper using selector 3. target must be an InterimScreenLoader and o a
     * BookingIdentifier.
     */
    private fun onBookingIdentifierLoaded(o: Any?): Any? {
        val interactor = target as InterimScreenLoader
        // A null booking reference argument becomes an empty string before fetching the interim
        // screen.
        val bookingRef = (argument as String?).orEmpty()
        val identifier = o as BookingIdentifier
        // The screen request uses the argument's booking reference, while the booking request
        // below uses the identifier's own booking reference. Both use the identifier's reservation
        // code.
        val screen = interactor.fetchInterimScreen(bookingRef, identifier.reservationCode)
        val bookingReference = identifier.bookingReference
        val reservationCode = identifier.reservationCode
        val helpers = HolidayMapper()
        return Single.zip(
            screen,
            interactor.accountRepository.fetchBooking(bookingReference, reservationCode)
                .map(Function<Booking, HotelContactDetails> { helpers.hotelContactDetailsOf(it) })
                .onErrorResumeNext(Function<Throwable, SingleSource<HotelContactDetails>> {
                    // A failed booking fetch is routed to hotelContactDetailsOnError instead of
                    // failing the zip directly. zip still fails if that handler emits an error.
                    helpers.hotelContactDetailsOnError(it)
                }),
            InterimStepMapper(interactor, 3)
        )
    }

    /**
     * Error-resume step: after a network error, excursions are fetched again for the query, or for
     * an empty query when the argument is null. If that fetch fails too, ErrorSingleFunction is
     * given the first network error.
     */
    private fun fallbackOnNetworkError(o: Any?): Any? {
        val interactor = target as ExcursionsFallbackInteractor
        val query = argument as String?
        val networkError = o as Throwable
        return interactor.excursionsRepository
            .getExcursions(query ?: "")
            .map<Any?>(StaticFunctions.EXCURSIONS_RESULT)
            .onErrorResumeNext(ErrorSingleFunction<Any?>(networkError))
    }

    /**
     * Asks the price repository for the prices of the selected products, given as the argument, in
     * the currency emitted upstream.
     */
    private fun fetchProductsForCurrency(o: Any?): Any? {
        val interactor = target as TicketSelectionInteractor
        val selectedProducts = argument as List<*>
        val currency = o as Currency
        return interactor.priceRepository.getPriceFor(currency, selectedProducts)
    }

    /**
     * Turns each slot's product into a ProductUIModel in the same order, carrying over the ticket
     * count already chosen for that product. The target is not used.
     */
    private fun mapSlotsToProducts(o: Any?): Any? {
        val currentSelection = argument as MeltemexConfigurationCurrentSelectionEntity
        val slots = o as List<MeltemexProductForSlot>
        val selections = currentSelection.ticketsPerProductSelection
        val products = ArrayList<ProductUIModel>(slots.size)

        for (slot in slots) {
            val holderCode = slot.holderCode
            val productId = slot.productId
            val name = slot.name
            val minBuy = slot.minBuy
            val maxBuy = slot.maxBuy
            val value = slot.price.retailPrice.value
            val formattedValue = slot.price.retailPrice.formattedValue
            // The selection is matched by productId. When there are no selections, or none for
            // this product, null is what NumberUtils.toInt receives.
            val selectedTickets: Int? =
                selections?.firstOrNull { it.productId == slot.productId }?.numberOfSelectedTickets
            val ticketCount = NumberUtils.toInt(selectedTickets)
            products.add(
                ProductUIModel(
                    holderCode,
                    productId,
                    name,
                    minBuy,
                    maxBuy,
                    value,
                    formattedValue,
                    ticketCount
                )
            )
        }
        return products
    }

    /**
     * Returns a deferred Completable. Nothing is inserted until it is subscribed, and each
     * subscription inserts again.
     */
    private fun fetchExcursionsForLocation(o: Any?): Any? {
        val interactor = target as RecentlyViewedExcursionsInteractorImpl
        val data = argument as RecentlyViewedExcursionDto
        val pair = o as Pair<*, *>
        val searchForm = pair.first as ExcursionSearchFormEntity
        val location = pair.second as String
        // The reservation code comes from the search form in the first element of the pair, and
        // the location from the second.
        val reservationCode = searchForm.bookingReservationCode
        return Completable.fromAction { interactor.insertViewedExcursion(data, location, reservationCode) }
    }

    /**
     * Ignores its input and reads the single recent holiday for the package id in the extras.
     * Selector 5 uses a dispatcher with this selector as its first error fallback after the hotel
     * id lookup fails.
     */
    private fun loadRecentHolidays(o: Any?): Any? {
        val interactor = target as RecentlyViewedHolidayRepository
        val extras = argument as PrideVoExtras
        return interactor.dataSource.getSingleRecent(extras.packageId)
    }

    /**
     * Packs the target list, the settings argument and the emitted list into a Triple, in that
     * order.
     */
    private fun combineWithSettings(o: Any?): Any? {
        val settings = argument as Settings
        val list = o as List<*>
        return Triple(
            target as List<*>,
            settings,
            list
        )
    }

    /**
     * Runs DispatchRunnable with selector 20 for the where-to value, then subscribes to the
     * location request. andThen starts the location request only after the action completes. The
     * location value itself is discarded and only completion or error is passed on.
     */
    private fun loadWhereToSearch(o: Any?): Any? {
        val interactor = target as ExcursionSearchFormInteractorImpl
        val whereToValue = argument as String
        val action = Completable.fromAction(DispatchRunnable(interactor, whereToValue, 20))
        val locations = interactor.locationRepository.getLocation(false)
        return action.andThen(CompletableFromSingle(locations))
    }

    /**
     * Single-argument dispatch. Each numbered branch casts target, argument and o to its own
     * types. The else branch handles every selector without its own case, including 7, 17, 18, 21
     * to 24 and anything above 27.
     */
    override fun apply(o: Any): Any? {
        when (selector) {
            // Fills the recently viewed holidays card from the loaded entities and returns the new
            // state paired with a flag. Any non-empty list yields true, even if no card has the
            // matching identifier.
            0 -> {
                val highlights = target as HighlightsState
                val loader = argument as RecentlyViewedHighlight
                val items = o as List<RecentlyViewedHolidayDetailEntity>
                val result: Pair<HighlightsState, Boolean>
                // With no viewed holidays, the state is returned unchanged and the flag is false.
                if (items.isEmpty()) {
                    result = Pair(highlights, false)
                } else {
                    // Cards keep their order. Only cards with the recently viewed identifier are
                    // rewritten, and all others are copied as they are.
                    val cards = ArrayList<HighlightsCard>(highlights.cards.size)
                    for (originalCard in highlights.cards) {
                        var card = originalCard
                        if (card.identifier == "RECENTLY_VIEWED_HOLIDAYS") {
                            val mapper = loader.highlightsMapper
                            val updatedCard: HighlightsCard
                            // With three or more items the layout title is run through the string
                            // provider. With fewer, the theme is run through it instead. Null
                            // layouts and null values are left untouched.
                            if (items.size >= 3) {
                                val layout = card.layout
                                updatedCard = if (layout != null) {
                                    val title = layout.title
                                    if (title != null) {
                                        card.copy(
                                            layout = layout.copy(title = mapper.stringProvider.getString(title))
                                        )
                                    } else card
                                } else card
                            } else {
                                val layout = card.layout
                                updatedCard = if (layout != null) {
                                    val theme = layout.theme
                                    if (theme != null) {
                                        card.copy(
                                            layout = layout.copy(theme = mapper.stringProvider.getString(theme))
                                        )
                                    } else card
                                } else card
                            }
                            // For example, eight items produce a carousel of the first six, and
                            // two items take the single-item path below.
                            if (items.size >= 3) {
                                val recentItems = items.take(6)
                                val callToActions = ArrayList<CallToAction>(recentItems.size)
                                for (entity in recentItems) {
                                    val url = mapper.accountRepository.getBookingUrl(entity)
                                    callToActions.add(
                                        CallToAction(
                                            target = url,
                                            title = entity.holidayName,
                                            subTitle = entity.destinationName,
                                            landscapeImageUrl = entity.holidayPictureUrl
                                        )
                                    )
                                }
                                val layout = updatedCard.layout
                                val carousel = layout?.carousel
                                // A carousel is rebuilt only when the layout already has one, and
                                // it keeps only the action title of the old one. Otherwise the
                                // carousel is set to null.
                                val carouselCard = if (layout != null && carousel != null) CarouselCard.withCarouselItems(
                                    carousel,
                                    callToActions
                                ) else null
                                // A card whose layout is null keeps a null layout, because the
                                // copy goes through the nullable layout.
                                card = updatedCard.copy(
                                    layout = layout?.copy(carousel = carouselCard)
                                )
                            } else {
                                val layout = card.layout
                                // With one or two items, only cards whose layout uses the tall
                                // image secondary template are turned into a single-holiday card
                                // from the first item. Other cards keep only the localized theme.
                                if (layout?.secondaryTemplate == "TALL_IMAGE_TEMPLATE") {
                                    val entity = items.first()
                                    val updatedLayout = updatedCard.layout
                                    val tallLayout = updatedLayout?.copy(
                                        title = entity.holidayName,
                                        subtitle = entity.destinationName,
                                        imagePort = entity.holidayPictureUrl,
                                        imageLand = entity.holidayPictureUrl
                                    )
                                    val url = mapper.accountRepository.getBookingUrl(entity)
                                    val template = updatedCard.layout?.secondaryTemplate
                                    // The card's template becomes its layout's secondary template.
                                    // Its action points to the booking URL of the first item, and
                                    // its image is that holiday's picture.
                                    card = updatedCard.copy(
                                        template = template,
                                        layout = tallLayout,
                                        action = Action(target = url),
                                        imageUrl = entity.holidayPictureUrl
                                    )
                                } else {
                                    card = updatedCard
                                }
                            }
                        }
                        cards.add(card)
                    }
                    result = Pair(highlights.copy(cards = cards), true)
                }
                return result
            }

            // The same card rewrite applies to shortlisted hotels. The input pair holds the
            // shortlist items and whether the user is logged in.
            1 -> {
                val highlights = target as HighlightsState
                val loader = argument as ShortlistHighlight
                val pair = o as Pair<*, *>
                val shortlistItems = pair.first as List<*>
                val isLoggedIn = pair.second as Boolean
                val result: Pair<HighlightsState, Boolean>
                // An empty shortlist leaves the state unchanged with the flag false. A non-empty
                // one yields true even when no hotel passes the filter below.
                if (shortlistItems.isEmpty()) {
                    result = Pair(highlights, false)
                } else {
                    val cards = ArrayList<HighlightsCard>(highlights.cards.size)
                    for (originalCard in highlights.cards) {
                        var card = originalCard
                        if (card.identifier == "SHORTLIST_HOLIDAYS") {
                            val mapper = loader.highlightsMapper
                            // Only hotel shortlist entries are considered. Other item kinds in the
                            // list are skipped.
                            val hotels = shortlistItems.filterIsInstance<ShortlistItemModel.HotelShortlistItemModel>()
                            // Only valid items shortlisted within the last two weeks are shown
                            val recentHotels = hotels.filter {
                                // For example, a valid hotel shortlisted ten days ago is kept,
                                // while one from fifteen days ago, or one with another status, is
                                // dropped. The timestamp is read as milliseconds since the epoch
                                // by java.util.Date.
                                it.shortlistItemStatus == ShortlistStatus.VALID.statusId &&
                                    mapper.dateUtils.daysBetween(
                                        Date(it.timestamp), mapper.dateUtils.getCurrentDate()
                                    ) <= 14
                            }
                            // When no hotel passes the filter, the shortlist card is added
                            // unchanged.
                            if (recentHotels.isNotEmpty()) {
                                val updatedCard: HighlightsCard
                                if (recentHotels.size >= 3) {
                                    val layout = card.layout
                                    updatedCard = if (layout != null) {
                                        val title = layout.title
                                        if (title != null) {
                                            card.copy(
                                                layout = layout.copy(title = mapper.stringProvider.getString(title))
                                            )
                                        } else card
                                    } else card
                                } else {
                                    val layout = card.layout
                                    updatedCard = if (layout != null) {
                                        val theme = layout.theme
                                        if (theme != null) {
                                            card.copy(
                                                layout = layout.copy(theme = mapper.stringProvider.getString(theme))
                                            )
                                        } else card
                                    } else card
                                }
                                if (recentHotels.size >= 3) {
                                    val shownHotels = recentHotels.take(6)
                                    val callToActions = ArrayList<CallToAction>(shownHotels.size)
                                    for (hotel in shownHotels) {
                                        // The URL for each hotel depends on the logged-in flag
                                        // from the input pair.
                                        val url = mapper.accountRepository.getShortlistUrl(
                                            hotel,
                                            isLoggedIn
                                        )
                                        callToActions.add(
                                            CallToAction(
                                                target = url,
                                                title = hotel.hotelName,
                                                subTitle = hotel.hotelDestination,
                                                landscapeImageUrl = hotel.imageUrl
                                            )
                                        )
                                    }
                                    val layout = updatedCard.layout
                                    val carousel = layout?.carousel
                                    // Copying the existing carousel keeps all its other properties
                                    // and replaces only its items. Without an existing carousel,
                                    // the layout's carousel is set to null.
                                    val carouselCard = if (layout != null && carousel != null) carousel.copy(
                                        carouselItems = callToActions
                                    ) else null
                                    val currentLayout = updatedCard.layout
                                    card = updatedCard.copy(
                                        layout = currentLayout?.copy(carousel = carouselCard)
                                    )
                                } else {
                                    val layout = card.layout
                                    // With one or two recent hotels, a card using the tall image
                                    // secondary template shows the first hotel's name, destination
                                    // and image, and links to its shortlist URL.
                                    if (layout?.secondaryTemplate == "TALL_IMAGE_TEMPLATE") {
                                        val hotel = recentHotels.first()
                                        val updatedLayout = updatedCard.layout
                                        val tallLayout = updatedLayout?.copy(
                                            title = hotel.hotelName,
                                            subtitle = hotel.hotelDestination,
                                            imagePort = hotel.imageUrl,
                                            imageLand = hotel.imageUrl
                                        )
                                        val url = mapper.accountRepository.getShortlistUrl(
                                            hotel,
                                            isLoggedIn
                                        )
                                        val currentLayout = updatedCard.layout
                                        card = updatedCard.copy(
                                            template = currentLayout?.secondaryTemplate,
                                            layout = tallLayout,
                                            action = Action(target = url),
                                            imageUrl = hotel.imageUrl
                                        )
                                    } else {
                                        card = updatedCard
                                    }
                                }
                            }
                        }
                        cards.add(card)
                    }
                    result = Pair(highlights.copy(cards = cards), true)
                }
                return result
            }

            // Maps the stored configuration, passing the user-selected price type flag taken from
            // the Optional's data. When the Optional holds nothing, null is passed.
            2 -> {
                val interactor = target as JalbeLiaLoader
                val currentSelection = argument as JalbeLiaSelectionEntity
                val isUserSelectedPriceType = o as Optional<*>
                return interactor.pricingService
                    .mapConfiguration(currentSelection.currentConfiguration, isUserSelectedPriceType.data as Boolean?)
            }

            // Builds the luggage screen. It starts with a collapsible allowance header, then adds
            // one titled section per passenger with that passenger's check-in options. Earlier
            // selections, when given, can then override which options are marked. The result also
            // carries the flight options and the currency.
            3 -> {
                val interactor = target as BraneRixMapperSet
                val selectedItems = argument as List<GroupSelectedItem>?
                val response = o as FlightExtraOptionsResponse
                val flightConfiguration = interactor.luggageConfigMapper.toFlightOptions(response)
                val luggageMapper = interactor.luggageMapper
                val items = ArrayList<Any?>()
                // Outbound legs come before inbound legs. This order decides the first-seen order
                // of luggage codes and which entry supplies each option's value and description.
                val legs = response.outbound.legs + response.inbound.legs
                val checkInLuggageLists = ArrayList<List<FlightExtraOptionsResponse.CheckInLuggage>>()

                // Legs without check-in luggage are skipped, so a route with none yields passenger
                // sections with no options.
                for (leg in legs) {
                    val checkInLuggage = leg.luggage.checkInLuggage
                    if (checkInLuggage != null) {
                        checkInLuggageLists.add(checkInLuggage)
                    }
                }
                val allCheckInLuggage = checkInLuggageLists.flatten()
                val luggageInfoItems = ArrayList<LuggageCollapsibleItem?>()
                val luggageInfo = response.luggageInfo
                // Hand luggage info is added before check-in luggage info. Whatever
                // toCollapsibleItem returns for a missing type is kept for now, and null results
                // are dropped when the header is built.
                if (luggageInfo != null) {
                    luggageInfoItems.add(
                        luggageMapper.toCollapsibleItem(luggageInfo.firstOrNull { it.luggageType == "handLuggage" })
                    )
                    luggageInfoItems.add(
                        luggageMapper.toCollapsibleItem(luggageInfo.firstOrNull { it.luggageType == "checkInLuggage" })
                    )
                }
                // The header is always the first item, even when the response has no luggage info
                // and its item list is empty.
                items.add(
                    LuggageCollapsibleContentUIModel(
                        luggageMapper.stringProvider.getString(com.valraren.tda.R.string.holidays_luggage_allowance_heading),
                        luggageInfoItems.filterNotNull(),
                        luggageMapper.stringProvider.getString(com.valraren.tda.R.string.holidays_luggage_more_information),
                        response.moreInfo,
                        true
                    )
                )
                val pax = response.pax
                val currency = luggageMapper.currencyMapper.mapCurrencyFromResponse(response.currency)
                val mappedPax = luggageMapper.defaultOptions.toPaxAssignments(pax)
                // Every passenger type starts at zero, so numbering restarts per type. For
                // example, passengers adult, adult, child get the numbers 1, 2 and 1.
                val paxCounters = LinkedHashMap<PaxType.Type, Int>()

                for (type in PaxType.Type.values()) {
                    paxCounters[type] = 0
                }
                val paxSections = ArrayList<List<Any?>>()

                mappedPax.forEachIndexed { index: Int, mapped: AssignedPax2 ->
                    val paxType = mapped.paxType
                    val count = paxCounters[paxType]
                    // The count is present for every enum value seeded above, so this stores the
                    // previous count plus one.
                    paxCounters[paxType] = NumberUtils.toInt(if (count != null) count + 1 else null)
                    val paxNumber = NumberUtils.toInt(paxCounters[mapped.paxType])
                    // Passenger types other than adult, child and infant get resource id 0 for
                    // their title.
                    val titleRes = when (mapped.paxType) {
                        PaxType.Type.ADULT -> com.valraren.tda.R.string.holidays_luggage_adult_number
                        PaxType.Type.CHILD -> com.valraren.tda.R.string.holidays_luggage_child_number
                        PaxType.Type.INFANT -> com.valraren.tda.R.string.holidays_luggage_infant_number
                        else -> 0
                    }
                    // The pax number replaces the placeholder matched by the given pattern in the
                    // title string.
                    val title = luggageMapper.stringProvider.getFormattedString(titleRes, listOf(Pair("\\[x\\]", "$paxNumber")))
                    // Options are matched to a passenger by allowance type equal to the passenger
                    // type name, ignoring case. Every passenger of the same type therefore sees
                    // the same options from all legs.
                    val paxLuggage = allCheckInLuggage.filter {
                        it.allowance.type.equals(mapped.paxType.name, true)
                    }
                    val section = ArrayList<Any?>()
                    val luggageByCode = LinkedHashMap<String, MutableList<FlightExtraOptionsResponse.CheckInLuggage>>()

                    // Luggage is grouped by code, keeping first-seen order. The same code on the
                    // outbound and inbound legs becomes one option.
                    for (luggage in paxLuggage) {
                        luggageByCode.getOrPut(luggage.code) { ArrayList() }.add(luggage)
                    }
                    val groupedLuggage = ArrayList<FlightExtraOptionsResponse.CheckInLuggage>()

                    for (entry in luggageByCode.entries) {
                        groupedLuggage.addAll(entry.value)
                    }
                    val selectedCodes = ArrayList<String?>(groupedLuggage.size)

                    // Each pass yields the same value: the code of the first luggage marked
                    // selected, otherwise the first marked included, otherwise null. selectedCode
                    // is therefore that value, or null when the passenger has no luggage at all.
                    for (luggage in groupedLuggage) {
                        val selectedLuggage = groupedLuggage.firstOrNull { it.selected }
                        val code: String? = if (selectedLuggage == null) {
                            groupedLuggage.firstOrNull { it.included }?.code
                        } else {
                            selectedLuggage.code
                        }
                        selectedCodes.add(code)
                    }
                    val selectedCode = selectedCodes.firstOrNull()
                    val luggageModels = ArrayList<JalbeLiaLuggageUiModel>(luggageByCode.size)

                    // One model per code, priced as the sum over all legs. For example, a code
                    // costing 25.0 outbound and 25.0 inbound gives a totalPrice of 50.0, a
                    // priceText of "50.0" and a price of 50.0f.
                    for (entry in luggageByCode.entries) {
                        var totalPrice = 0.0
                        for (luggage in entry.value) {
                            totalPrice = luggage.allowance.price + totalPrice
                        }
                        val luggage = entry.value.first()
                        val isSelected = entry.value.first().code == selectedCode
                        val key = entry.key
                        val priceText = totalPrice.toString()
                        val price = totalPrice.toFloat()
                        val type = PriceType.PER_PERSON
                        val value = luggage.allowance.value
                        val description = luggage.description
                        // Only the first description line is shown. A missing description list or
                        // an empty one gives an empty string.
                        var descriptionText = description?.firstOrNull()
                        if (descriptionText == null) {
                            descriptionText = ""
                        }
                        // Each model is built with the passenger's id and the passenger's index in
                        // the mapped list, along with the fixed values listed.
                        luggageModels.add(
                            JalbeLiaLuggageUiModel(
                                isSelected,
                                priceText,
                                key,
                                price,
                                0.0f,
                                type,
                                false,
                                mapped.paxId,
                                value,
                                descriptionText,
                                3,
                                index
                            )
                        )
                    }
                    // Passengers without options get no title or models. Their empty section still
                    // takes a slot but adds nothing when the sections are flattened.
                    if (luggageModels.isNotEmpty()) {
                        section.add(TitleViewModel(title = title, titleId = 0, isTitleCenter = false, fontStyleId = 0, padding = null, enableLinks = false))
                        // markSelected receives the first model marked selected, or null when none
                        // is, together with the currency and 0.
                        val statusHandler = luggageMapper.mapperConfig
                        val checkedModel = luggageModels.firstOrNull { it.selected }
                        section.addAll(
                            statusHandler.markSelected(
                                luggageModels,
                                checkedModel,
                                currency,
                                0
                            )
                        )
                    }
                    paxSections.add(section)
                }
                // Passenger sections follow the header in passenger order.
                items.addAll(paxSections.flatten())
                // The returned currency is mapped through the interactor's currency mapper, while
                // the per-passenger models used the luggage mapper's currency mapper.
                val responseCurrency = interactor.currencyMapper.mapCurrencyFromResponse(response.currency)
                val statusHandler = interactor.extrasMapper
                // With a non-empty list of earlier selections, those selections decide the state
                // of every luggage model and replace what the response marked. A null or empty
                // list leaves the response's marking in place.
                if (selectedItems != null && selectedItems.isNotEmpty()) {
                    val luggageModels = items.filterIsInstance<JalbeLiaLuggageUiModel>()

                    for (model in luggageModels) {
                        val matchingItems = selectedItems.filter {
                            model.elementId == it.code && model.paxId == it.paxId
                        }
                        // A model counts as selected when an earlier selection has the same code
                        // and the same pax id. Its bottom text then becomes the selected label,
                        // and otherwise it is the formatted price.
                        model.selected = matchingItems.isNotEmpty()
                        model.bottomText =
                            if (model.selected) {
                                statusHandler.stringProvider.getString(com.valraren.tda.R.string.holidays_flights_selected)
                            } else {
                                statusHandler.formatPriceText(
                                    model.price,
                                    model.priceType,
                                    responseCurrency
                                )
                            }
                    }
                }
                // Only items that are BaseViewModel instances go into the result. Any other item
                // type in the list is left out.
                return JalbeLiaLuggageDataModel(
                    items.filterIsInstance<BaseViewModel>(),
                    flightConfiguration,
                    responseCurrency
                )
            }

            // Builds seat options from both flight directions, marks the preselected one and
            // scales marking by the number of passengers who are not infants. Options are only
            // built when the response lists passengers.
            4 -> {
                val interactor = target as BraneRixInteractor
                val selectedId = argument as String
                val response = o as FlightExtraOptionsResponse
                val seatSummarizer = interactor.seatMapper
                val seats = ArrayList<JalbeLiaSeatUiModel>()
                // Without passengers no seat models are built, yet flight options, currency and
                // card selection are still returned.
                if (response.pax.isNotEmpty()) {
                    val outboundSeats = ArrayList<FlightExtraOptionsResponse.Seat>()
                    for (leg in response.outbound.legs) {
                        outboundSeats.addAll(leg.seats)
                    }
                    val inboundSeats = ArrayList<FlightExtraOptionsResponse.Seat>()
                    for (leg in response.inbound.legs) {
                        inboundSeats.addAll(leg.seats)
                    }
                    val allSeats = outboundSeats + inboundSeats
                    // The preselected code comes from the inbound legs' summary, and the outbound
                    // summary is used when that is null or empty.
                    var selectedCode = seatSummarizer.summarizeSeatCodes(response.inbound.legs)
                    val outboundCode = seatSummarizer.summarizeSeatCodes(response.outbound.legs)
                    if (selectedCode.isNullOrEmpty()) {
                        selectedCode = outboundCode
                    }
                    // Seats are grouped by code across both directions, keeping first-seen order,
                    // so a code offered on both legs becomes one option.
                    val seatsByCode = LinkedHashMap<String, MutableList<FlightExtraOptionsResponse.Seat>>()

                    for (seat in allSeats) {
                        seatsByCode.getOrPut(seat.code) { ArrayList() }.add(seat)
                    }
                    for (entry in seatsByCode.entries) {
                        val prices = entry.value.first().prices
                        // The price type follows only the first seat's prices: TOTAL if any of
                        // them is typed TOTAL, otherwise per person.
                        val totalPrices = prices.filter { it.type == "TOTAL" }
                        val type = if (totalPrices.isNotEmpty()) PriceType.TOTAL else PriceType.PER_PERSON
                        var price = 0.0
                        // The price sums the first price entry of every seat with this code. For
                        // example, 12.5 outbound and 12.5 inbound give 25.0. Each seat must carry
                        // at least one price, or first() throws.
                        for (seat in entry.value) {
                            price += seat.prices.first().price
                        }
                        val isSelected = entry.value.first().code == selectedCode
                        val isTotal = type == PriceType.TOTAL
                        val key = entry.key
                        val title = entry.value.first().title
                        val description = entry.value.first().description
                        seats.add(
                            JalbeLiaSeatUiModel(
                                isSelected,
                                "",
                                key,
                                price.toFloat(),
                                0.0f,
                                type,
                                isTotal,
                                title,
                                description,
                                3
                            )
                        )
                    }
                }
                val flightConfiguration = interactor.currencyRepository.toFlightOptions(response)
                // Infants are not counted. For example, two adults, one child and one infant give
                // 3.
                val nonInfantCount = response.pax.count {
                    PaxType.Type.fromString(it.type) != PaxType.Type.INFANT
                }
                val currency = interactor.currencyMapper.mapCurrencyFromResponse(response.currency)
                val selectedSeat = seats.firstOrNull { it.selected }
                val markedSeats = interactor.extrasRepository.markSelected(seats, selectedSeat, currency, nonInfantCount)
                // The marked seats are passed to selectCard together with the argument's selected
                // id.
                return JalbeLiaDataModel(
                    interactor.packageRepository.selectCard(selectedId, markedSeats),
                    flightConfiguration,
                    currency
                )
            }

            // Reads the recent holiday by hotel id, with two fallbacks. It then combines the
            // result with the details emitted upstream through SwitchingCallback (selector 5) and
            // CapturedValueCallback (selector 4).
            5 -> {
                val interactor = target as HolidayDetailsViewModelFactory
                val extras = argument as PrideVoExtras
                val details = o
                val recentInteractor = interactor.recentHolidayInteractor
                val singleRecent =
                    recentInteractor.dataSource.getSingleRecent(extras.hotelId) as Single<Any?>
                // This is a dispatcher of this class with selector 26, which reads the recent
                // holiday by the extras' package id instead.
                val packageFallback =
                    RxStepDispatcher(recentInteractor, extras, 26) as Function<Throwable, SingleSource<Any?>>
                // The fallbacks run in order: package id first, then RECENT_HOLIDAY_FALLBACK if
                // that also fails. Errors raised by the later flatMap or map are not covered by
                // either fallback.
                return singleRecent
                    .onErrorResumeNext(packageFallback)
                    .onErrorResumeNext(ErrorFunctions.RECENT_HOLIDAY_FALLBACK)
                    .flatMap(SwitchingCallback(recentInteractor, extras, details, 5) as Function<Any?, SingleSource<Any?>>)
                    .map(CapturedValueCallback(details, 4) as Function<Any?, Any?>)
            }

            // Error-resume step for paged excursion requests. It either re-emits the error or
            // answers from locally stored excursions, metadata and filters.
            6 -> {
                val interactor = target as HolidayDetailsViewModelFactory
                val request = argument as ExcursionsRequestWithPaging
                val error = o as Throwable
                val single: Single<*>
                // A network error with status 204 is passed on unchanged, and no local data is
                // read.
                if (error.asNetworkError().status == 204) {
                    single = Single.error<Any?>(error)
                } else {
                    val repository = interactor.excursionsRepository
                    val excursionsList = repository.excursionResultsDao
                    val data: ExcursionsRequest? = request.data
                    // Excursions are looked up by the hash code of the request's data, or 0 when
                    // the data is null. Metadata is looked up by the hash of the whole paging
                    // request, so data is only found when it was stored under the same hash
                    // values.
                    val excursions = excursionsList.getExcursions(data?.hashCode() ?: 0)
                    val metaData = repository.excursionResultsDao.getMetaDataByPagingHash(request.hashCode())
                    // A failure to read the filters is turned into a value by
                    // FiltersErrorMapper(1), so it does not fail the zip by itself.
                    val filters = repository.filtersDao.getFiltersSingle(1)
                    val zipped = Single.zip(
                        excursions,
                        metaData,
                        filters.onErrorReturn(FiltersErrorMapper(1)),
                        MultiFunctionCallback(repository, error, 16)
                    )
                    // Any remaining failure of the local lookup is handed to ErrorSingleFunction
                    // with the original network error.
                    single = zipped.onErrorResumeNext(ErrorSingleFunction<Any?>(error))
                }
                return single
            }

            // Fetches the booking for the identifier and applies the booking mapper from the
            // argument through RemoteConfigCallbackAdapter with selector 4.
            8 -> {
                val interactor = target as SolroTorInteractor
                val bookingMapper = argument as Function1<*, *>
                val identifier = o as BookingIdentifier
                val single = interactor.accountRepository.fetchBooking(identifier.bookingReference, identifier.reservationCode)
                return single.map(RemoteConfigCallbackAdapter(bookingMapper as (Any?) -> Any?, 4))
            }

            // Error-resume step: the itinerary is requested again from the network and mapped by
            // ItineraryMappingFunction with selector 1.
            9 -> {
                val repository = target as ItineraryRepository
                val reservationCode = argument as String
                val error = o as Throwable
                val single = repository.networkApi.getItinerary(reservationCode)
                val mapped = single.map(ItineraryMappingFunction(repository, 1)) as Single<Any?>
                // justFunction returns the same prebuilt Single for every throwable, so a failed
                // retry surfaces the first error, not the retry's error.
                val fallback = Functions.justFunction<Throwable, Single<Any?>>(Single.error<Any?>(error))
                return mapped.onErrorResumeNext(fallback)
            }

            // The guest count is the number of guests in the submitted request. An error model is
            // present only when the response carries an error.
            10 -> {
                val requestBody = argument as HotelCheckInSubmitRequestBody
                val response = o as HotelCheckInSubmitResponse
                val guestCount: Int? = requestBody.guests.size
                var errorModel: NetworkErrorModel? = null
                val error = response.error
                if (error != null) {
                    errorModel = NetworkErrorMapper.mapNetworkErrorModel(error)
                }
                return HotelCheckInSubmit(guestCount, errorModel)
            }

            11 -> return buildCheckInForm(o)
            // Fetches authentication data for the identifier and maps it through
            // CallbackDispatcher with selector 25, the country id and the identifier.
            12 -> {
                val interactor = target as DefaultAuthInteractor
                val countryId = argument as String
                val identifier = o as BookingIdentifier
                val single = interactor.repositoryProvider.getAuth(identifier.bookingReference, identifier.reservationCode)
                return single.map(CallbackDispatcher(interactor, countryId, identifier, 25))
            }

            // Builds the important information headers for the garda booking matching the
            // identifier's reservation code. The result is null, not empty, when there is no such
            // booking or no items list.
            13 -> {
                val identifier = argument as BookingIdentifier
                val response = o as BookingResponse
                var headers: ArrayList<ImportantInfoHeaderUIModel>? = null
                val gardaBooking: Booking? = response.garda.booking(identifier.reservationCode)
                if (gardaBooking != null) {
                    val importantInformationItems: List<ImportantInformationItem>? =
                        gardaBooking.importantInformation?.importantInformationItems
                    if (importantInformationItems != null) {
                        val list = ArrayList<ImportantInfoHeaderUIModel>(importantInformationItems.size)
                        headers = list
                        // Each header id concatenates service id and name, and its position is
                        // found with indexOf. If two items are equal, both get the index of the
                        // first.
                        for (item in importantInformationItems) {
                            list.add(
                                ImportantInfoHeaderUIModel(
                                    "${item.serviceId}${item.name}",
                                    item.name,
                                    importantInformationItems.indexOf(item)
                                )
                            )
                        }
                    }
                }
                return headers
            }

            14 -> return retryBookingOnError(o)
            15 -> return onBookingIdentifierLoaded(o)
            16 -> return fallbackOnNetworkError(o)
            19 -> return fetchProductsForCurrency(o)
            20 -> return mapSlotsToProducts(o)
            25 -> return fetchExcursionsForLocation(o)
            26 -> return loadRecentHolidays(o)
            27 -> return combineWithSettings(o)
            else -> return loadWhereToSearch(o)
        }
    }

    /**
     * The listener is told exactly once on either path. After a launched flow, this happens when
     * the flow's task completes, whether it succeeded or not.
     */
    override fun onComplete(reviewInfo: Task<ReviewInfo>) {
        val reviewManager = target as ReviewManager
        val reviewListener = argument as ReviewManager.ReviewFinishedListener
        // The review flow starts only when the request succeeded and an activity is available.
        // Otherwise the listener is told at once that no flow was shown.
        val activity: Activity? = reviewManager.activityProvider.getActivity()
        if (reviewInfo.isSuccessful && activity != null) {
            reviewManager.playReviewManager.launchReviewFlow(activity, reviewInfo.result)
                .addOnCompleteListener { reviewListener.onFinished() }
        } else {
            reviewListener.onFinished()
        }
    }

    /**
     * Once the map has loaded, the camera is animated to the model's coordinates at zoom level 8.
     */
    override fun onMapLoaded() {
        val googleMap = target as GoogleMap
        val model = argument as MapUiModel
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(model.latitude, model.longitude), 8.0f
            )
        )
    }

    /**
     * Records a tap on the preference, with the element's title, before navigating to the
     * element's target URL. Returning true reports the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as PreferencesFragment
        val element = argument as Element
        val viewModel = fragment.getViewModel()
        val optionSelected = element.title
        viewModel.analytics.track(
            AnalyticsEvents.preferenceSettingsTap,
            mapOf(Pair("preferenceTap", optionSelected))
        )
        fragment.onActionSelected(element.targetURL)
        return true
    }

    /**
     * Looks up the stored notification status for the reservation code when the Single is
     * subscribed.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val repository = target as TimsNotificationRepository
        val reservationCode = argument as String
        val status = repository.notificationDao.findByReservationCode(reservationCode)
        if (status != null) {
            // Success is emitted before the same status is inserted again, so downstream may react
            // before the insert runs.
            emitter.onSuccess(status)
            repository.notificationDao.insert(status)
        } else {
            // A missing status fails the Single with a plain Throwable, not an exception subtype.
            emitter.onError(Throwable("Notification status not found"))
        }
    }

    /**
     * Two-argument dispatch. Selectors 17, 21 and 22 have their own branches, and every other
     * selector builds the time slot picker.
     */
    override fun apply(o: Any, o1: Any): Any {
        when (selector) {
            // Combines the online guide status with the booking and returns the guide together
            // with whether the booking is current.
            17 -> {
                val interactor = target as BookingChatInteractor
                val identifier = argument as BookingIdentifier
                val guideOnline = o as GuideOnline
                val booking = o1 as Booking
                val status = guideOnline.status
                // A null status is passed as an empty string. For pending, unknown or closed
                // statuses on a booking that is not current, stored online messages for the
                // booking reference are deleted. Every other status leaves them in place.
                when (GuideOnlineStatus.fromString(status ?: "")) {
                    GuideOnlineStatus.PENDING, GuideOnlineStatus.UNKNOWN, GuideOnlineStatus.CLOSED -> {
                        if (!interactor.isBookingCurrent(booking)) {
                            val bookingReference = identifier.bookingReference
                            interactor.chatRepository.messageOnlineDao.deleteByBookingReference(bookingReference)
                        }
                    }
                    else -> {
                    }
                }
                val isActive: Boolean = interactor.isBookingCurrent(booking)
                return Pair(guideOnline, isActive)
            }

            // Builds the group picker. Each group's label is the "from" string followed by its
            // formatted starting price, and a group is selected when its code matches the current
            // selection.
            21 -> {
                val interactor = target as MeltemexProductPickerInteractor
                val currentSelection = argument as MeltemexConfigurationCurrentSelectionEntity
                val interfaceElements = o as MeltemexConfigurationInterfaceElementsEntity
                val groups = o1 as List<MeltemexConfigurationGroupEntity>
                val title = interfaceElements.title
                val list = ArrayList<GroupUIModel>(groups.size)
                for (group in groups) {
                    list.add(
                        GroupUIModel(
                            group.groupCode,
                            group.groupName,
                            interactor.stringProvider.getString(com.valraren.tda.R.string.excursions_from_cap) +
                                " " + group.fromPriceDetails.formattedValue,
                            group.groupCode == currentSelection.selectedGroupCode
                        )
                    )
                }
                return ExcursionPickerUIModel(title, list)
            }

            // Builds the guide language picker. It fails with IllegalStateException when there are
            // no languages, rather than showing an empty picker.
            22 -> {
                val currentSelection = argument as MeltemexConfigurationCurrentSelectionEntity
                val interfaceElements = o as MeltemexConfigurationInterfaceElementsEntity
                val languages = o1 as List<MeltemexGroupLanguage>
                if (languages.isEmpty()) {
                    throw IllegalStateException("Meltemex guide language picker should NOT be displayed if we don't have languages to choose from!")
                }
                val title = interfaceElements.title
                val list = ArrayList<GuideLanguageUIModel>(languages.size)
                for (language in languages) {
                    val selectedLanguageCode = currentSelection.selectedLanguageCode
                    val code = language.code
                    val name = language.name
                    val iconURL = language.iconURL ?: ""
                    // A language is selected when its code equals the currently selected language
                    // code, and a missing icon URL becomes an empty string.
                    val isSelected = language.code == selectedLanguageCode
                    list.add(GuideLanguageUIModel(name, iconURL, code, isSelected))
                }
                return ExcursionPickerUIModel(title, list)
            }

            else -> {
                // Builds the time slot picker from the selection, the interface elements and the
                // slots.
                val currentSelection = argument as MeltemexConfigurationCurrentSelectionEntity
                val interfaceElements = o as MeltemexConfigurationInterfaceElementsEntity
                val timeSlots = o1 as List<MeltemexGroupSlot>
                // An empty slot list is rejected with IllegalStateException.
                if (timeSlots.isEmpty()) {
                    throw IllegalStateException("Meltemex Time Slot picker should NOT be displayed if we don't have timeSlots to choose from!")
                }
                // A list where allTimesZero holds is rejected the same way, so the picker is only
                // built when at least one slot fails that check.
                if (timeSlots.allTimesZero()) {
                    throw IllegalStateException("Meltemex Time Slot picker should NOT be displayed if we have only the PLACEHOLDER time slot!")
                }
                val title = interfaceElements.title
                val list = ArrayList<TimeSlotUIModel>(timeSlots.size)
                for (slot in timeSlots) {
                    val time: MeltemexSlotTime = slot.time
                    val selectedSlotCode = currentSelection.selectedSlotCode
                    // Each slot shows its time value and is selected when its time code equals the
                    // currently selected slot code.
                    list.add(TimeSlotUIModel(time.code, time.value, time.code == selectedSlotCode))
                }
                return ExcursionPickerUIModel(title, list)
            }
        }
    }
}
