/*
 * Turns navigation requests into app-scheme URIs and starts them as VIEW intents. A few requests
 * build an Intent directly instead: the language picker, feedback email, the share sheet and the
 * back press. Most screens go through openRoute, which builds "<scheme>://<route>" from string
 * resources, adds query parameters from QueryParamsFactory, stores the URI in pendingUri and
 * starts it. Other paths set pendingUri first and then call launchUri or launchInternal, which
 * read that shared field, so the URI must be stored before the launch call. A one-shot
 * flipAnimation flag, set by the bookings routes, is consumed by the next appendParams call. Many
 * RouteNavigator overrides near the end only forward to one of these routes.
 */
package com.valraren.tda.core.routes.factory

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valraren.tda.components.navigation.navigation.NavigationHost
import android.net.Uri
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import appcontext.ContextProvider
import appcontext.LocaleProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.accommodation.confirmation.models.AccommodationHandBackModel
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.croppingtool.state.CropType
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RoomTypeExtras
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.languagepicker.activities.LanguagePickerActivity
import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.dataingestion.analytics.TrackingConfigHolder
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.HtmlTextConverter
import app.context2.AppContextHolder

/**
 * Implements RouteNavigator with one mutable pendingUri per instance. Each public method that
 * launches both writes pendingUri and reads it within the same call, so a launch uses the URI that
 * the same method just built or received.
 */
class RouteFactoryImpl(
    private val contextProvider: ContextProvider,
    private val stringProvider: StringProvider,
    private val externalIntents: ExternalIntents,
    private val localeProvider: LocaleProvider,
    private val queryMapper: QueryParamsFactory,
    private val iabUrlFormatter: IabUrlFormatter,
    private val iabRouteBuilder: IabBuilder,
) : RouteNavigator {

    /**
     * Refers to the DeepLinkHelper object. Every URI builder, VIEW intent, query-parameter helper
     * and "start if resolvable" call in this class goes through it.
     */
    private val routeFactoryUtils = DeepLinkHelper
    /**
     * Holds the URI most recently built or passed in. launchInternal, launchUri and currentRoute
     * read it. While it is null, those launches start nothing and currentRoute returns the text
     * "null", because toString on a null reference gives that string.
     */
    private var pendingUri: Uri? = null
    /**
     * Set to true by the bookings routes. The next appendParams call on this instance appends
     * flip_animation=true after its parameters and clears the flag.
     */
    private var flipAnimation: Boolean = false
    /**
     * Read once, when the instance is constructed. A later change to TrackingConfigHolder's config
     * is not seen by this instance; launchUrlWithGa is the only reader.
     */
    private val googleAdvertisingId: String = TrackingConfigHolder.trackingConfig.googleAdvertisingId

    /**
     * Starts pendingUri as a VIEW intent carrying four navigation extras that the receiving
     * activity reads by these keys. sectionId is put even when it is null. startIntentIfResolvable
     * decides whether the intent is started at all.
     */
    fun launchInternal(
        sectionId: Int? = null,
        keepCurrentlySelectedTab: Boolean = false,
        popLastFragment: Boolean = false,
        clearStackForDestinationTab: Boolean = false,
    ) {
        // With no pendingUri, nothing is built or started and no error is raised.
        pendingUri?.let { uri ->
            routeFactoryUtils.createViewIntent(uri).apply {
                // The keys must match the ones the navigation activity reads. launchUrlWithGa and
                // launchInternal both use bottom_navigation_section_id for the target tab.
                putExtra("bottom_navigation_section_id", sectionId)
                putExtra("pop_last_fragment", popLastFragment)
                putExtra("clear_stack_for_destination_tab", clearStackForDestinationTab)
                putExtra("keep_currently_selected_tab", keepCurrentlySelectedTab)
            }.also { routeFactoryUtils.startIntentIfResolvable(it, contextProvider.getContext()) }
        }
    }

    fun launchUri(
        action: LaunchAction = LaunchAction.LAUNCH,
        keepCurrentlySelectedTab: Boolean = false,
        requestCode: Int = -1,
    ) {
        // Each action picks how pendingUri is started. LAUNCH, POP_LAST_FRAGMENT_AND_LAUNCH and
        // CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH differ only in which launchInternal extra is
        // true. Any value not matched here falls to the else branch, which starts nothing.
        when (action) {
            LaunchAction.LAUNCH -> launchInternal(keepCurrentlySelectedTab = keepCurrentlySelectedTab)
            LaunchAction.LAUNCH_AND_CLEAR_STACK -> {
                pendingUri?.let { uri ->
                    val intent = routeFactoryUtils.createViewIntent(uri)
                    val context = contextProvider.getContext()
                    // NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh
                    // task and finishes the activities already in that task. Unlike
                    // launchInternal, this branch adds none of the navigation extras.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // When the device check reports that no activity can handle the intent,
                    // nothing is started and nothing is reported back to the caller.
                    if (DeviceInfoProvider.getDeviceInfo().canHandleIntent(context, intent)) {
                        context.startActivity(intent)
                    }
                }
            }
            LaunchAction.LAUNCH_FOR_RESULT -> {
                pendingUri?.let { uri ->
                    val intent = routeFactoryUtils.createViewIntent(uri)
                    val context = contextProvider.getContext()
                    // Starts only when the current context is a FragmentActivity; from any other
                    // context this is a no-op. requestCode defaults to -1, and Android returns no
                    // result for a negative request code.
                    if (DeviceInfoProvider.getDeviceInfo().canHandleIntent(context, intent) && context is FragmentActivity) {
                        context.startActivityForResult(intent, requestCode)
                    }
                }
            }
            // Same as LAUNCH but with pop_last_fragment set to true, so the receiving activity
            // replaces the top fragment instead of stacking on it.
            LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH ->
                launchInternal(keepCurrentlySelectedTab = keepCurrentlySelectedTab, popLastFragment = true)
            LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH ->
                launchInternal(keepCurrentlySelectedTab = keepCurrentlySelectedTab, clearStackForDestinationTab = true)
            else -> Unit
        }
    }

    /**
     * Wraps the string in an Iab and uses the two-argument openInAppBrowser with no target tab.
     * Every branch there can apply, including the email branches and a plain external VIEW intent.
     */
    override fun openUrl(target: String) {
        openInAppBrowser(iabRouteBuilder.buildIab(url = target), null)
    }

    /**
     * Kotlin's map plus lets the right-hand map win on a key clash. deepLink is therefore always
     * "false" here, even if zendeRaParams also returned a deepLink entry.
     */
    override fun openZendeRaResults(extras: ZendeRaResultExtras, count: Int) {
        openRoute(
            R.string.module_config_name_holiday_result,
            queryMapper.zendeRaParams(extras, count) + mapOf("deepLink" to false.toString())
        )
    }

    override fun openManageNorbeTia(extras: NorbeTiaExtras) {
        openRoute(R.string.module_config_manage_travel_companion, queryMapper.norbeTiaParams(extras))
    }

    // Search routes open inside the book-holiday tab, with the search route passed as service id.
    fun withServiceId(iab: Iab): Iab =
        iab.url.removePrefix("${stringProvider.getString(R.string.app_config_scheme)}://")
            .let { remainingUrl ->
                if (remainingUrl == stringProvider.getString(R.string.module_config_name_cruise_search) ||
                    remainingUrl == stringProvider.getString(R.string.module_config_name_accommodation_search) ||
                    remainingUrl == stringProvider.getString(R.string.module_config_name_car_hire_search) ||
                    remainingUrl == stringProvider.getString(R.string.module_config_name_excursion_search) ||
                    remainingUrl == stringProvider.getString(R.string.module_config_name_flight_search) ||
                    remainingUrl == stringProvider.getString(R.string.module_config_name_holiday_search)
                ) {
                    iab.copy(
                        url = routeFactoryUtils
                            .buildUriBuilder(
                                stringProvider.getString(R.string.app_config_scheme),
                                stringProvider.getString(R.string.module_config_name_book_holiday_tab)
                            )
                            .appendQueryParameter("serviceId", remainingUrl)
                            .build().toString()
                    )
                } else {
                    // Web URLs, other routes and search routes that carry query parameters do not
                    // match, so the original Iab object is returned. Later mutations in
                    // openInAppBrowser then change the caller's object.
                    iab
                }
            }

    override fun openRalraTixAddEditChild(id: String) {
        // openRoute is called without a popLastFragment argument, so it defaults to false and the
        // child screen is pushed on top of the current one.
        openRoute(R.string.module_config_name_kids_club_add_edit_child, mapOf("id" to id))
    }

    override fun openChecklistItemDetails(checklistId: Long) {
        openRoute(R.string.module_config_name_checklist_item_details, queryMapper.checklistParams(checklistId))
    }

    override fun openBookedHotelActivity(bookingCode: String, filter: String, bookingFlowSuccess: Boolean) {
        // One flag does two jobs. It is sent as the booking_flow_success query value and passed as
        // popLastFragment, so after a successful booking flow the last fragment is replaced rather
        // than kept.
        openRoute(
            R.string.module_config_name_hotel_activities_booked_activity,
            mapOf(
                "filter" to filter,
                "booking_code" to bookingCode,
                "booking_flow_success" to bookingFlowSuccess.toString()
            ),
            bookingFlowSuccess
        )
    }

    override fun openContacts(reservationCode: String?) {
        // reservationCode may be null; reservationParams decides what a null code produces, and
        // openContacts(null) is used by several entry points below.
        openRoute(R.string.module_config_name_contacts, queryMapper.reservationParams(reservationCode))
    }

    override fun openChecklistItemCreate(checklistId: Long) {
        openRoute(R.string.module_config_name_checklist_item_create, queryMapper.checklistParams(checklistId))
    }

    override fun openBookedExcursionCancellation(orderUuid: String, excursionId: String, items: List<String>) {
        // Only three fields of ExcursionsFragmentExtras are set by name; the rest keep their
        // constructor defaults before excursionsParams turns them into query values.
        openRoute(
            R.string.module_config_name_excursion_booked_cancellation,
            queryMapper.excursionsParams(
                ExcursionsFragmentExtras(
                    excursionId = excursionId,
                    orderUuid = orderUuid,
                    items = items
                )
            )
        )
    }

    override fun openRalraTixChildRegister(
        fullName: String,
        availabilityId: String,
        activityName: String,
        startDate: String,
        editRegister: Boolean,
    ) {
        // Pops the last fragment only for a new registration (editRegister false). An edit keeps
        // the previous screen under the register form.
        openRoute(
            R.string.module_config_name_kids_club_guardian_child_register,
            mapOf(
                "full_name" to fullName,
                "availabilityId" to availabilityId,
                "activity_name" to activityName,
                "startDate" to startDate,
                "edit_register" to editRegister.toString()
            ),
            !editRegister
        )
    }

    /**
     * Bypasses route URIs entirely. LanguagePickerActivity is started by class in a new, cleared
     * task, without the resolvable check the route paths use. destination_uri may be null.
     */
    override fun openLanguagePicker(destinationUri: Uri?) {
        val contextHolder = AppContextHolder(contextProvider.getContext())
        val intent = Intent(contextHolder.context, LanguagePickerActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("destination_uri", destinationUri)
        contextHolder.context.startActivity(intent)
    }

    override fun openHotelActivityDetail(
        startDate: String,
        endDate: String,
        brandSlug: String,
        venueSlug: String,
        activityId: String,
        venueId: String,
        popLastFragment: Boolean,
    ) {
        openRoute(
            R.string.module_config_name_hotel_activities_detail,
            mapOf(
                "startDate" to startDate,
                "endDate" to endDate,
                "brandSlug" to brandSlug,
                "venueSlug" to venueSlug,
                "activity_id" to activityId,
                "venueId" to venueId
            ),
            popLastFragment
        )
    }

    override fun openJalbeLiaFlight(extras: JalbeLiaExtras) {
        // Every JalbeLia configuration screen receives the same parameter set from braneRixParams;
        // only the route string differs between them.
        openRoute(R.string.module_config_name_holiday_configuration_flight, queryMapper.braneRixParams(extras))
    }

    override fun openExcursions(extras: ExcursionsFragmentExtras?) {
        // Null extras produce an empty map, so the excursions route opens with no query parameters
        // at all.
        openRoute(
            R.string.module_config_name_meltemex_config,
            extras?.let { queryMapper.excursionsParams(it) } ?: emptyMap()
        )
    }

    override fun openTripsTab() {
        // Opens the bare trips tab route with clear_stack_for_destination_tab true, so the tab's
        // back stack is cleared by the receiving activity.
        launchRoute(
            R.string.module_config_name_trips_tab_root,
            action = LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH
        )
    }

    override fun getCurrentScreenName(): String? {
        // Builds the change-email route, stores it in pendingUri and returns its text without
        // launching anything. This overwrites whatever URI was pending before.
        pendingUri = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_change_email)
        ).build()
        return currentRoute()
    }

    override fun openJalbeLiaRoomDetail(element: String, roomIndex: String) {
        // Both values are passed as strings unchanged; roomIndex is not converted or checked here.
        openRoute(
            R.string.module_config_name_holiday_configuration_room_detail,
            mapOf("holiday_config_element" to element, "holiday_config_room_index" to roomIndex)
        )
    }

    override fun openExcursionsList(extras: ExcursionsFragmentExtras) {
        openRoute(R.string.module_config_name_excursion_pickup_map_search, queryMapper.excursionsParams(extras))
    }

    override fun openCountrySelector(ctaTarget: String, categoryName: String) {
        // categoryName is added to the given target before it goes through openUrl. Depending on
        // the target's scheme and type it can end up in any branch of the two-argument
        // openInAppBrowser.
        openUrl(routeFactoryUtils.buildUriWithParams(ctaTarget, "categoryName" to categoryName).toString())
    }

    override fun openFlightSearchFromTo(index: Int) {
        // The index is wrapped by navigationParams; openFlightSearch and the booking-flow entry
        // points below all pass 0.
        openRoute(R.string.module_config_name_flight_search_from_to, queryMapper.navigationParams(index = index))
    }

    override fun openBookingCydaTia() {
        // Opens the trip dashboard route with the destination tab's stack cleared. Several booking
        // and trip entry points below forward here.
        launchRoute(
            R.string.module_config_booking_trip_dashboard,
            action = LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH
        )
    }

    override fun openComplaint(reservationId: String?, complaintsFragmentExtras: ComplaintsFragmentExtras) {
        // The reservation map comes first, so a complaints parameter with the same key replaces
        // the reservation value.
        openRoute(
            R.string.module_config_complaints_uploads,
            queryMapper.reservationParams(reservationId) + queryMapper.complaintsParams(complaintsFragmentExtras)
        )
    }

    override fun openMeltemexPax(cartId: String, totalPrice: String) {
        // Cart id and total price are forwarded as given; totalPrice stays a preformatted string.
        openRoute(
            R.string.module_config_name_meltemex_pax,
            mapOf("cartId" to cartId, "totalPrice" to totalPrice)
        )
    }

    override fun openChecklistItems(checklistId: Long) {
        openRoute(R.string.module_config_name_checklist_items, queryMapper.checklistParams(checklistId))
    }

    override fun launchApp(launchAction: LaunchAction) {
        // Always targets the home route; only the launch action varies. openHome passes
        // LAUNCH_AND_CLEAR_STACK, which starts home as the root of a fresh task.
        pendingUri = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_home),
        ).build()
        launchUri(launchAction)
    }

    override fun openTripsProductDetails(id: String?, reservationCode: String?) {
        // itemParams and reservationParams are merged, with the reservation entries winning on any
        // shared key.
        openRoute(
            R.string.module_config_trips_product_details,
            queryMapper.itemParams(10, id) + queryMapper.reservationParams(reservationCode)
        )
    }

    override fun openImportantInformationDetails(index: Int, id: String?, reservationCode: String?) {
        // Same merge as the product details route, with the caller's index instead of a fixed one.
        openRoute(
            R.string.module_config_name_important_information_details,
            queryMapper.itemParams(index, id) + queryMapper.reservationParams(reservationCode)
        )
    }

    override fun openJalbeLiaRooms(extras: JalbeLiaExtras) {
        openRoute(R.string.module_config_name_holiday_configuration_rooms, queryMapper.braneRixParams(extras))
    }

    override fun openUriAndClearStack(uri: Uri) {
        // The URI is used as given, without adding a scheme or parameters. The clear-stack launch
        // adds no navigation extras.
        pendingUri = uri
        launchUri(LaunchAction.LAUNCH_AND_CLEAR_STACK)
    }

    override fun openSafetyDocument(imageUrl: String, safetyDocumentType: BrareNiaDocumentType) {
        // Both values travel as query text; the document type uses its toString form.
        openRoute(
            R.string.module_config_save_travel_safety_wallet,
            mapOf("document_uri" to imageUrl, "document_type" to safetyDocumentType.toString())
        )
    }

    override fun returnFromAccommodation(model: AccommodationHandBackModel) {
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_accommodation_confirmation)
        )
        // If flipAnimation has been set, flip_animation=true is appended after these model
        // fields.
        appendParams(
            builder,
            "orderUuid" to model.orderUuid,
            "bookingRef" to model.bookingRef,
            "fromDate" to model.fromDate,
            "toDate" to model.toDate,
            "hotelName" to model.hotelName,
            "env" to model.env
        )
        // The flip_animation flag, when set, is already in the builder at this point. Building
        // here fixes the final query.
        pendingUri = builder.build()
        // The confirmation opens in its tab with clear_stack_for_destination_tab true, so the
        // screens of the booking flow stacked in that tab are cleared by the receiving activity.
        launchUri(LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
    }

    override fun openVoucher(bookingId: Long) {
        openRoute(R.string.module_config_name_checklist_edit, queryMapper.checklistParams(bookingId))
    }

    override fun openCroppingToolEditPhoto(imageUri: String, cropTypeName: CropType.CropTypeName) {
        // Uses the enum constant's name rather than toString, so the value stays the constant's
        // declared name.
        openRoute(
            R.string.module_config_cropping_tool_edit_photo,
            mapOf("edit_photo_image_uri" to imageUri, "edit_photo_crop_type" to cropTypeName.name)
        )
    }

    override fun openDeepLinkAndPopLast(deepLink: String) {
        // Same steps as replaceWithDeepLink: the parsed link replaces the top fragment of the
        // current tab.
        pendingUri = Uri.parse(deepLink)
        launchUri(LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    override fun buildChecklistUrl(bookingRef: String, gardaId: String): String? {
        // Builds and returns the checklist URI text without launching it. The URI is left in
        // pendingUri, so a later launchUri call on this instance would start it.
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_checklist)
        )
        // If flipAnimation is set, flip_animation=true is added after GARDA_ID and BOOKING_REF.
        appendParams(builder, "GARDA_ID" to gardaId, "BOOKING_REF" to bookingRef)
        pendingUri = builder.build()
        return currentRoute()
    }

    override fun openExcursionShortlist() {
        // The excursion shortlist is always opened with openedFromDeepLink false.
        openRoute(R.string.module_config_name_shortlist, queryMapper.shortlistParams(ShortlistType.Excursions, false))
    }

    override fun openSignature() {
        // Uses plain LAUNCH, so launchInternal adds its four extras, all at default values.
        pendingUri = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_signature_component)
        ).build()
        launchUri(LaunchAction.LAUNCH)
    }

    override fun openJalbeLiaBoard(extras: JalbeLiaExtras) {
        openRoute(R.string.module_config_name_holiday_configuration_board, queryMapper.braneRixParams(extras))
    }

    override fun openExcursionDetail(extras: ExcursionsFragmentExtras) {
        // The coordinates parameters are added last and win on any key they share with
        // excursionsParams.
        openRoute(
            R.string.module_config_name_meltemex_summary,
            queryMapper.excursionsParams(extras) + queryMapper.coordinatesParams(extras.coordinates)
        )
    }

    override fun returnFromBookedExcursion(bookedExcursionHandbackModel: BookedExcursionHandbackModel) {
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_excursions_confirmation)
        )
        // Each appendParams call checks flipAnimation on its own. With the flag set, the first
        // call also appends flip_animation=true and clears it; all model fields are kept.
        appendParams(builder, "bookingRef" to bookedExcursionHandbackModel.reference)
        appendParams(builder, "action" to bookedExcursionHandbackModel.action)
        appendParams(builder, "result" to bookedExcursionHandbackModel.result)
        appendParams(builder, "client_ref" to bookedExcursionHandbackModel.clientReference)
        appendParams(builder, "experience_id" to bookedExcursionHandbackModel.experienceId)
        appendParams(builder, "experience_date" to bookedExcursionHandbackModel.experienceDate)
        appendParams(builder, "experience_title" to bookedExcursionHandbackModel.experienceTitle)
        appendParams(builder, "email" to bookedExcursionHandbackModel.email)
        appendParams(builder, "experience_provider" to bookedExcursionHandbackModel.experienceProvider)
        appendParams(builder, "orderUuid" to bookedExcursionHandbackModel.orderUUID)
        // The query order follows the calls above, with flip_animation (when set) right after
        // bookingRef.
        pendingUri = builder.build()
        // Clears the destination tab's stack so the confirmation does not sit on top of the
        // booking screens.
        launchUri(LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
    }

    override fun returnFromBookedExcursionFlow(bookedExcursionHandbackModel: BookedExcursionHandbackModel) {
        // Sends the same ten parameters as returnFromBookedExcursion but to the temporary
        // confirmation route. The two lists must be kept in step if a key changes.
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_temp_excursions_confirmation)
        )
        // Example with flipAnimation set: the query starts
        // bookingRef=<ref>&flip_animation=true&action=<action>, because only this first call still
        // sees the flag.
        appendParams(builder, "bookingRef" to bookedExcursionHandbackModel.reference)
        appendParams(builder, "action" to bookedExcursionHandbackModel.action)
        appendParams(builder, "result" to bookedExcursionHandbackModel.result)
        appendParams(builder, "client_ref" to bookedExcursionHandbackModel.clientReference)
        appendParams(builder, "experience_id" to bookedExcursionHandbackModel.experienceId)
        appendParams(builder, "experience_date" to bookedExcursionHandbackModel.experienceDate)
        appendParams(builder, "experience_title" to bookedExcursionHandbackModel.experienceTitle)
        appendParams(builder, "email" to bookedExcursionHandbackModel.email)
        appendParams(builder, "experience_provider" to bookedExcursionHandbackModel.experienceProvider)
        appendParams(builder, "orderUuid" to bookedExcursionHandbackModel.orderUUID)
        pendingUri = builder.build()
        launchUri(LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
    }

    override fun openPrideVo(extras: PrideVoExtras, nights: Int) {
        // roomExtraParams reads the room type nested inside the same extras. Its entries win on
        // any key clash with prideVoParams.
        openRoute(
            R.string.module_config_name_holiday_details,
            queryMapper.prideVoParams(extras, nights) + queryMapper.roomExtraParams(extras.roomTypeExtras)
        )
    }

    override fun openJalbeLiaLuggage(extras: JalbeLiaExtras) {
        openRoute(R.string.module_config_name_holiday_configuration_luggage, queryMapper.braneRixParams(extras))
    }

    override fun openExcursionSearch() {
        // Opens the book-holiday tab and passes the excursion search route name through
        // navigationParams, rather than opening the search route itself.
        openRoute(
            R.string.module_config_name_book_holiday_tab,
            queryMapper.navigationParams(id = stringProvider.getString(R.string.module_config_name_excursion_search))
        )
    }

    override fun openExcursionDetails(id: String?, extras: ExcursionsFragmentExtras) {
        // Four maps are merged left to right, so on a shared key the later one wins. For example,
        // a bookingRef from excursionsParams is replaced by extras.bookingRef.
        openRoute(
            R.string.module_config_name_excursions_details,
            queryMapper.excursionsParams(extras) +
                mapOf("bookingRef" to extras.bookingRef) +
                queryMapper.navigationParams(id = id) +
                queryMapper.coordinatesParams(extras.coordinates)
        )
    }

    override fun openTripsHotelDetails(id: String?) {
        openRoute(R.string.module_config_trips_hotel_details, queryMapper.itemParams(1, id))
    }

    override fun replaceWithDeepLink(deepLink: String) {
        pendingUri = Uri.parse(deepLink)
        launchUri(LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    override fun openWhereToPicker(formType: HolidayFormType) {
        // The form type is sent as its toString value. The airport, passengers and date pickers
        // below use the same key.
        openRoute(R.string.module_config_search_where_to_picker, mapOf("holiday_form_type" to formType.toString()))
    }

    override fun openPassengersPicker(formType: HolidayFormType) {
        openRoute(R.string.module_config_search_passengers_picker, mapOf("holiday_form_type" to formType.toString()))
    }

    override fun openDorveVan(formType: HolidayFormType) {
        openRoute(R.string.module_config_search_airport_picker, mapOf("holiday_form_type" to formType.toString()))
    }

    override fun openHotelCheckInPaxForm(paxId: String, cmdId: String, bookingId: String) {
        // The three ids are forwarded as given under the keys the check-in form reads.
        openRoute(
            R.string.module_config_trips_hotel_check_in_pax_form,
            mapOf("paxID" to paxId, "cmdId" to cmdId, "bookingId" to bookingId)
        )
    }

    override fun openHotelActivityBooking(
        availabilityId: String,
        startDate: String,
        activityName: String,
        isRalraTix: Boolean,
        popLastFragment: Boolean,
    ) {
        // isRalraTix is sent under the is_kids_club key as "true" or "false"; popLastFragment
        // comes straight from the caller.
        openRoute(
            R.string.module_config_name_hotel_activities_book,
            mapOf(
                "availabilityId" to availabilityId,
                "startDate" to startDate,
                "activity_name" to activityName,
                "is_kids_club" to isRalraTix.toString()
            ),
            popLastFragment
        )
    }

    override fun openMyBookings(flipAnimation: Boolean) {
        // Only sets the flag and never clears it. A false argument leaves an earlier true in
        // place. This method builds its URI with buildUriWithPath and not appendParams, so the
        // flag stays set until a later appendParams call on this instance.
        if (flipAnimation) {
            this.flipAnimation = flipAnimation
        }
        pendingUri = routeFactoryUtils.buildUriWithPath(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_account),
            stringProvider.getString(R.string.module_config_route_bookings_list)
        ).build()
        // keepCurrentlySelectedTab true asks the navigation activity to stay on the current tab
        // while clearing the destination tab's stack.
        launchUri(LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH, keepCurrentlySelectedTab = true)
    }

    override fun openAmendmentDetails(toolbarTitle: String, date: String, description: String) {
        // Title, date and description are passed as display text; no formatting happens here.
        openRoute(
            R.string.module_config_booking_amendments_details,
            mapOf("toolbar_title" to toolbarTitle, "date" to date, "description" to description)
        )
    }

    override fun openDestinationWelcomeSchedule(destinationId: String) {
        // The destination id is the only parameter.
        openRoute(
            R.string.module_config_name_destination_tui_welcome_schedule,
            mapOf("destinationId" to destinationId)
        )
    }

    override fun openChecklist() {
        // The positional true is keepCurrentlySelectedTab, so the checklist replaces the top
        // fragment without switching tabs.
        launchRoute(R.string.module_config_name_checklist, true, LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    override fun openComplaintForm(reservationId: String?, complaintsFragmentExtras: ComplaintsFragmentExtras) {
        // Same parameter merge as openComplaint, aimed at the submit route.
        openRoute(
            R.string.module_config_complaints_submit,
            queryMapper.reservationParams(reservationId) + queryMapper.complaintsParams(complaintsFragmentExtras)
        )
    }

    override fun openExcursionsBooking(extras: ExcursionsFragmentExtras) {
        // Results get the same parameters as the ticket selection and summary routes.
        openRoute(
            R.string.module_config_name_excursions_results,
            queryMapper.excursionsParams(extras) + queryMapper.coordinatesParams(extras.coordinates)
        )
    }

    override fun openHolidayLocationAndMap(packageId: String) {
        // The package id travels as the navigation id.
        openRoute(
            R.string.module_config_name_holiday_details_location_and_map,
            queryMapper.navigationParams(id = packageId)
        )
    }

    override fun openRatingReviews(excursionId: String) {
        // The excursion id is the only parameter of the reviews route.
        openRoute(R.string.module_config_rating_reviews, mapOf("excursionId" to excursionId))
    }

    override fun openTransferLiveTracking(date: String?, legExternalId: String) {
        // date may be null; openRoute hands the null value to appendQueryParams as it is.
        openRoute(
            R.string.module_config_transfer_information_live_tracking,
            mapOf("date" to date, "leg_external_id" to legExternalId)
        )
    }

    override fun openFilters(index: Int) {
        // openListWithFilters forwards here with index 0.
        openRoute(R.string.module_config_name_filters, queryMapper.navigationParams(index = index))
    }

    override fun openBookingSummaries(flipAnimation: Boolean) {
        // Sets the same one-shot flag as openMyBookings. This path also builds without
        // appendParams, so the flag waits for a later appendParams call.
        if (flipAnimation) {
            this.flipAnimation = flipAnimation
        }
        pendingUri = routeFactoryUtils.buildUriWithPath(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_account),
            stringProvider.getString(R.string.module_config_route_booking_summaries)
        ).build()
        // Unlike openMyBookings, this replaces the top fragment and does not ask to keep the
        // current tab.
        launchUri(LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    override fun openFilter(discountCaller: String) {
        // The caller value decides which discount context the configuration screen shows.
        openRoute(
            R.string.module_config_name_holiday_configuration_discount,
            mapOf("holiday_config_discount_caller" to discountCaller)
        )
    }

    override fun openSmsAssistant(phoneNumber: String, faqMessage: String) {
        // The phone number and FAQ text are passed as given.
        openRoute(
            R.string.module_config_name_sms_assistant,
            mapOf(
                "sms_assistant_phone_number" to phoneNumber,
                "sms_assistant_faq_message" to faqMessage
            )
        )
    }

    override fun openRalraTixBookerDetailsForm(availabilityId: String, activityName: String, startDate: String) {
        // Sends the same three activity values as the booking and register routes, so the form can
        // continue that flow.
        openRoute(
            R.string.module_config_name_kids_club_booker_details_form,
            mapOf(
                "availabilityId" to availabilityId,
                "activity_name" to activityName,
                "startDate" to startDate
            )
        )
    }

    override fun openHolidayShortlist(openedFromDeepLink: Boolean) {
        // openFavourites forwards here with false.
        openRoute(
            R.string.module_config_name_shortlist,
            queryMapper.shortlistParams(ShortlistType.Holidays, openedFromDeepLink)
        )
    }

    override fun openJalbeLiaSeats(extras: JalbeLiaExtras) {
        // Another JalbeLia step that uses braneRixParams.
        openRoute(R.string.module_config_name_holiday_configuration_seats, queryMapper.braneRixParams(extras))
    }

    override fun openTermsPage(defaultLanguageId: String) {
        // The id is sent under the one_app_country_index key of the language menu route.
        openRoute(R.string.module_config_one_app_language_menu, mapOf("one_app_country_index" to defaultLanguageId))
    }

    override fun openPrivacy() {
        val type = InterimType.HELPLOGIN
        // Routes to the interim screen and uses the HELPLOGIN type's routingString as the type
        // value.
        openRoute(R.string.module_config_name_interim, mapOf("type" to type.routingString))
    }

    override fun openIndex(documentId: Int) {
        // The int id is converted to its decimal string.
        openRoute(R.string.module_config_edit_travel_safety_wallet, mapOf("document_id" to documentId.toString()))
    }

    override fun openExternalLink(cartId: String?) {
        openRoute(R.string.module_config_name_excursion_config_discount, mapOf("cartId" to cartId))
    }

    override fun openAppSelection(destinationUri: Uri?) {
        // Builds the app-selection route with the destination as a query value, then starts it as
        // the root of a fresh task.
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_one_app_selection)
        )
        // with(queryMapper) brings its appendQueryParams map extension into scope. A null
        // destinationUri is sent as the text "null", because toString on a null reference returns
        // that.
        with(queryMapper) { mapOf("destination_uri" to destinationUri.toString()).appendQueryParams(builder) }
        pendingUri = builder.build()
        launchUri(LaunchAction.LAUNCH_AND_CLEAR_STACK)
    }

    override fun openJalbeLiaTransfers(extras: JalbeLiaExtras) {
        openRoute(R.string.module_config_name_holiday_configuration_transfers, queryMapper.braneRixParams(extras))
    }

    override fun openVeldeLixTab() {
        // Opens the book-holiday tab with no parameters, in a fresh cleared task.
        pendingUri = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_book_holiday_tab)
        ).build()
        launchUri(LaunchAction.LAUNCH_AND_CLEAR_STACK)
    }

    override fun openZendeRa() {
        // Passes the holiday search route name as the navigation id of the book-holiday tab; many
        // search entry points below forward here.
        openRoute(
            R.string.module_config_name_book_holiday_tab,
            queryMapper.navigationParams(id = stringProvider.getString(R.string.module_config_name_holiday_search))
        )
    }

    override fun openInAppBrowser(iab: Iab) {
        // Unlike the two-argument overload, this skips the email and external-link checks. The
        // built Iab URI is always launched for a result with request code 1567, and nothing starts
        // unless the context is a FragmentActivity.
        pendingUri = withServiceId(iab).buildUri()
        launchUri(LaunchAction.LAUNCH_FOR_RESULT, requestCode = 1567)
    }

    override fun openAddNorbeTia(extras: NorbeTiaExtras) {
        // Add and manage use the same norbeTiaParams; only the route differs.
        openRoute(R.string.module_config_add_travel_companion, queryMapper.norbeTiaParams(extras))
    }

    override fun openFlightCategory(categoryExtras: ValmeLioCategoryExtras) {
        // The category extras become the whole query of this route.
        openRoute(R.string.module_config_inflight_category_products, queryMapper.flightCategoryParams(categoryExtras))
    }

    override fun openInAppBrowser(iab: Iab, @IdRes targetId: Int?) {
        // The service-id rewrite happens first, so every branch below sees the book-holiday tab
        // form of a search route.
        val iabWithServiceId = withServiceId(iab)
        val deepLink = iabWithServiceId.url
        // The check is a substring match on the whole URL. It must come before the "email" branch,
        // because any URL containing "emailfeedback" also contains "email".
        if (deepLink.contains("emailfeedback")) {
            val uri = Uri.parse(iabWithServiceId.url)
            val template = uri.getQueryParameter("template")
            val email = uri.getQueryParameter("email")
            // Both template and email must be non-empty. If either is missing, this branch does
            // nothing: it neither falls through to a browser nor raises an error.
            if (!template.isNullOrEmpty() && !email.isNullOrEmpty()) {
                // The template picks two string resources by name. Template "Welcome" becomes
                // "welcome_subject" and "welcome_body", lowercased with the current locale.
                val subject = stringProvider.getString(template.lowercase(localeProvider.currentLocale()) + "_subject")
                val body = stringProvider.getString(template.lowercase(localeProvider.currentLocale()) + "_body")
                val contextHolder = AppContextHolder(contextProvider.getContext())
                // Switches to the application context. Starting an activity from a non-activity
                // context on Android requires FLAG_ACTIVITY_NEW_TASK, which is why both intents
                // get it below.
                contextHolder.context = contextHolder.context.applicationContext
                val intent = Intent()
                    .setAction(Intent.ACTION_SEND)
                    .setDataAndType(Uri.parse("mailto:$email"), "text/html")
                if (email.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                }
                // An empty resource leaves the subject extra out instead of sending an empty
                // subject.
                if (subject.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                }
                if (body.isNotEmpty()) {
                    // The body is converted from HTML markup to styled text before it is attached.
                    intent.putExtra(Intent.EXTRA_TEXT, HtmlTextConverter.toSpanned(body))
                }
                // The chooser, not the send intent, is what gets started, so the user picks the
                // mail app. The title is empty.
                val chooser = Intent.createChooser(intent, "")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                contextHolder.context.startActivity(chooser)
            }
        } else if (deepLink.contains("email") &&
            routeFactoryUtils.getQueryParam(Uri.parse(deepLink), "to").isNotBlank()
        ) {
            // Reached for URLs containing "email" with a non-blank to parameter. Recipient,
            // subject and body are read through getQueryParam and handed to
            // ExternalIntents.sendEmail instead of opening a page.
            val uri = Uri.parse(iabWithServiceId.url)
            val recipient = routeFactoryUtils.getQueryParam(uri, "to")
            val subject = routeFactoryUtils.getQueryParam(uri, "subject")
            val body = routeFactoryUtils.getQueryParam(uri, "body")
            externalIntents.sendEmail(recipient, subject, body)
        } else if (iab.type == "external_link") {
            // addAdobeId ends up true when it already was or when the tracker reports enabled. A
            // null tracker counts as disabled. When withServiceId returned the same object, the
            // caller's Iab is changed too.
            iabWithServiceId.addAdobeId =
                iabWithServiceId.addAdobeId || iabWithServiceId.analyticsTracker?.isEnabled() == true
            // External links skip the in-app browser and go straight to a VIEW intent after the
            // advertising id substitution.
            launchUrlWithGa(iabWithServiceId.url, targetId)
        } else if (routeFactoryUtils.normalizeScheme(iabWithServiceId.url) in listOf("http", "https")) {
            // Web pages open in the in-app browser; the app's own links and other schemes go to the
            // else branch, which opens them directly.
            iabWithServiceId.addAdobeId =
                iabWithServiceId.addAdobeId || iabWithServiceId.analyticsTracker?.isEnabled() == true
            // The flag is updated before buildUri runs, so the URI built from this Iab sees the
            // new value. The result becomes pendingUri for launchInternal.
            pendingUri = iabWithServiceId.buildUri()
            // targetId becomes bottom_navigation_section_id. The other three launchInternal extras
            // stay false.
            launchInternal(targetId)
        } else {
            // Same flag update as the external branch, then the URL is opened directly as a VIEW
            // intent.
            iabWithServiceId.addAdobeId =
                iabWithServiceId.addAdobeId || iabWithServiceId.analyticsTracker?.isEnabled() == true
            launchUrlWithGa(iabWithServiceId.url, targetId)
        }
    }

    override fun openFlightProduct(categoryExtras: ValmeLioCategoryExtras, extras: ValmeLioProductExtras) {
        // Adding a Pair to a map inserts that key or replaces an existing one, so both product
        // keys override any same-named category parameter.
        openRoute(
            R.string.module_config_inflight_product_details,
            queryMapper.flightCategoryParams(categoryExtras) +
                ("parentCategoryId" to extras.parentCategory) +
                ("productId" to extras.productId)
        )
    }

    override fun openHolidayFacilities(packageId: String) {
        // The package id is sent as the navigation id, as for the location and map route.
        openRoute(
            R.string.module_config_name_holiday_details_facilities,
            queryMapper.navigationParams(id = packageId)
        )
    }

    override fun openMyCyroviaDetails(
        index: Int,
        id: String?,
        reservationCode: String?,
        popLastFragment: Boolean,
    ) {
        // popLastFragment is passed through, so callers decide whether the details replace the top
        // screen.
        openRoute(
            R.string.module_config_name_my_cyrovia_details,
            queryMapper.itemParams(index, id) + queryMapper.reservationParams(reservationCode),
            popLastFragment
        )
    }

    override fun openUriScreen(screenPath: Uri) {
        // Same flow as openUrl, starting from a Uri.
        openInAppBrowser(iabRouteBuilder.buildIab(url = screenPath.toString()), null)
    }

    // With the flip animation set, that flag is appended after the given parameters.
    fun appendParams(builder: Uri.Builder, vararg params: Pair<String, String?>): Uri.Builder = builder.also {
        // The given pairs are always appended. With the flag set, flip_animation=true is appended
        // as well and the flag is cleared, so only one call carries it.
        routeFactoryUtils.appendQueryParams(it, *params)
        if (flipAnimation) {
            flipAnimation = false
            routeFactoryUtils.appendQueryParams(it, "flip_animation" to "true")
        }
    }

    override fun openComplaintDetail(
        reservationId: String?,
        complaintsFragmentExtras: ComplaintsFragmentExtras,
    ) {
        // Always replaces the top fragment (true), as the summary route below does.
        openRoute(
            R.string.module_config_complaints_selectors,
            queryMapper.reservationParams(reservationId) + queryMapper.complaintsParams(complaintsFragmentExtras),
            true
        )
    }

    override fun openBookedExcursionDetails(orderUuid: String, excursionId: String, items: List<String>) {
        // Each parameter goes through its own appendParams call, so a pending flip flag lands
        // right after orderUuid.
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_excursion_booked_details)
        )
        appendParams(builder, "orderUuid" to orderUuid)
        appendParams(builder, "excursionId" to excursionId)
        // Items are joined with "|": ["a", "b"] becomes "a|b", and an empty list gives an empty
        // value.
        appendParams(builder, "items" to items.joinToString("|"))
        pendingUri = builder.build()
        // Clears the destination tab's stack before showing the booked details.
        launchUri(LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
    }

    /**
     * Lets iabUrlFormatter.replaceParam insert the stored advertising id into the URL, then opens
     * the result as a VIEW intent. Only the tab extra is added, not the other launchInternal
     * extras.
     */
    fun launchUrlWithGa(urlToLaunch: String, @IdRes targetId: Int?) {
        val urlWithGa = iabUrlFormatter.replaceParam(urlToLaunch, googleAdvertisingId)
        val uri = Uri.parse(urlWithGa)
        val intent = routeFactoryUtils.createViewIntent(uri).apply {
            putExtra("bottom_navigation_section_id", targetId)
        }
        routeFactoryUtils.startIntentIfResolvable(intent, contextProvider.getContext())
    }

    override fun openTicketSelection(extras: ExcursionsFragmentExtras) {
        // Same parameter set as the results and summary routes, so the ticket screen sees the same
        // excursion context.
        openRoute(
            R.string.module_config_name_meltemex_ticket_selection,
            queryMapper.excursionsParams(extras) + queryMapper.coordinatesParams(extras.coordinates)
        )
    }

    override fun openRalraTixAddEditGuardian(fullName: String, id: String) {
        // Name and id are forwarded as given to the guardian form.
        openRoute(
            R.string.module_config_name_kids_club_add_edit_guardian,
            mapOf("full_name" to fullName, "id" to id)
        )
    }

    /**
     * Reports the pending URI as text, "null" when none is set. The builder methods use it as
     * their return value.
     */
    fun currentRoute(): String = pendingUri.toString()

    override fun getSelectedCountry(): String? {
        // Like getCurrentScreenName, this stores a fixed route (change password) in pendingUri and
        // returns its text without launching it.
        pendingUri = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_change_password)
        ).build()
        return currentRoute()
    }

    override fun openRoomType(extras: RoomTypeExtras) {
        // The room type extras become the whole query.
        openRoute(R.string.module_config_name_holiday_details_room_type, queryMapper.roomExtraParams(extras))
    }

    /**
     * Builds the messages URI with the garda id, booking reference, source and the deep link's own
     * query parameters. It stores the URI in pendingUri and returns its text without launching it;
     * openMessagesRoute does the launch.
     */
    fun buildMessagesUri(gardaId: String?, bookingRef: String?, deepLink: String?, deepLinkSource: String?): String? {
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_messages)
        )
        // flipAnimation may add flip_animation=true after GARDA_ID and BOOKING_REF. deepLinkSource
        // and the copied deep-link parameters below are appended directly and are always kept.
        appendParams(builder, "GARDA_ID" to gardaId, "BOOKING_REF" to bookingRef)
        // Only null and "" are skipped; a blank value such as " " is still appended.
        if (!deepLinkSource.isNullOrEmpty()) {
            builder.appendQueryParameter("deepLinkSource", deepLinkSource)
        }
        if (deepLink != null) {
            // An empty deep link is treated like a missing one and adds nothing.
            val uri = if (deepLink.isEmpty()) null else Uri.parse(deepLink)
            // queryParameterNames is a set and getQueryParameter returns the first value, so a
            // name repeated in the link is copied once with its first value. Android's Uri throws
            // from queryParameterNames for a non-hierarchical link such as a mailto: URI.
            if (uri != null) {
                // Copies every query parameter of the deep link onto the messages route.
                uri.queryParameterNames.asSequence()
                    .map { name -> name to uri.getQueryParameter(name) }
                    .toList()
                    .forEach { (name, value) -> builder.appendQueryParameter(name, value) }
            }
        }
        pendingUri = builder.build()
        // Returns the messages route text; pendingUri now holds the same URI.
        return currentRoute()
    }

    override fun returnToContacts() {
        // Reopens contacts without reservation parameters, replacing the top fragment.
        launchRoute(R.string.module_config_name_contacts, action = LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    override fun openDestinationGuide(index: Int, id: String?, popLastFragment: Boolean, reservationCode: String?) {
        // popLastFragment comes from the caller; openGuide passes false.
        openRoute(
            R.string.module_config_route_destination_guide,
            queryMapper.itemParams(index, id) + queryMapper.reservationParams(reservationCode),
            popLastFragment
        )
    }

    override fun openZendeRaResultsMap(extras: ZendeRaResultExtras, count: Int) {
        // Same parameters as openZendeRaResults, with deepLink forced to "false", aimed at the map
        // route.
        openRoute(
            R.string.module_config_name_holiday_result_map,
            queryMapper.zendeRaParams(extras, count) + mapOf("deepLink" to false.toString())
        )
    }

    override fun openEmailVerification(extras: CustomerAccountFragmentExtras) {
        // Each registration value becomes its own query parameter under the names the verification
        // screen reads.
        openRoute(
            R.string.module_config_route_customer_account_email_verification,
            mapOf(
                "email" to extras.email,
                "regToken" to extras.registrationToken,
                "uid" to extras.uid,
                "uidSig" to extras.uidSignature,
                "uidTimestamp" to extras.uidTimestamp
            )
        )
    }

    override fun openComplaintAction(reservationId: String?, complaintsFragmentExtras: ComplaintsFragmentExtras) {
        // Always replaces the top fragment, like the complaint detail route.
        openRoute(
            R.string.module_config_complaints_summary,
            queryMapper.reservationParams(reservationId) + queryMapper.complaintsParams(complaintsFragmentExtras),
            true
        )
    }

    /**
     * Builds a bare route URI with no query parameters, then leaves the launch to launchUri. With
     * the default LAUNCH action, launchInternal adds its four navigation extras, unlike openRoute.
     */
    fun launchRoute(
        @StringRes route: Int,
        keepCurrentlySelectedTab: Boolean = false,
        action: LaunchAction = LaunchAction.LAUNCH,
    ) {
        pendingUri = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(route),
        ).build()
        launchUri(action, keepCurrentlySelectedTab)
    }

    override fun openChecklistItemUpdate(checklistId: Long) {
        // Same checklist parameters as create and details, sent to the update route.
        openRoute(R.string.module_config_name_checklist_item_update, queryMapper.checklistParams(checklistId))
    }

    override fun openDatePicker(formType: HolidayFormType) {
        // The date picker gets the same form type key as the other search pickers.
        openRoute(R.string.module_config_search_date_picker, mapOf("holiday_form_type" to formType.toString()))
    }

    override fun openPassport(discountType: String?, countryRegionCode: String?) {
        openRoute(
            R.string.module_config_transfer_information,
            mapOf("date" to discountType, "transfer_title" to countryRegionCode)
        )
    }

    /**
     * Builds "<scheme>://<route>?<params>", stores it in pendingUri and starts it right away. It
     * bypasses launchUri, so no launch action applies.
     */
    fun openRoute(
        @StringRes route: Int,
        params: Map<String, String?>? = null,
        popLastFragment: Boolean = false,
    ) {
        val builder = routeFactoryUtils.buildUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(route)
        )
        // params may be null; appendQueryParams is the QueryParamsFactory map extension made
        // visible by with.
        with(queryMapper) { params.appendQueryParams(builder) }
        val uri = builder.build()
        pendingUri = uri
        if (uri != null) {
            val intent = routeFactoryUtils.createViewIntent(uri)
            // openRoute itself puts only the pop_last_fragment extra; the tab-related extras of
            // launchInternal are not added here.
            intent.putExtra("pop_last_fragment", popLastFragment)
            routeFactoryUtils.startIntentIfResolvable(intent, contextProvider.getContext())
        }
    }

    override fun openTripsDashboardOnboarding() {
        // Keeps the current tab selected while showing the onboarding route.
        launchRoute(R.string.module_config_trips_dashboard_onboarding, keepCurrentlySelectedTab = true)
    }

    override fun openExcursionSearchDatePicker() {
        // Plain launch with default extras; the excursion date picker needs no parameters.
        launchRoute(R.string.module_config_excursion_search_date_picker)
    }

    override fun openRetrieveBooking() {
        // Goes through openRoute rather than launchRoute, so the intent carries only
        // pop_last_fragment false.
        openRoute(R.string.module_config_name_retrieve_booking)
    }

    override fun openPreferences() {
        launchRoute(R.string.module_config_name_preferences)
    }

    override fun openRepVisitingHours() {
        launchRoute(R.string.module_config_trips_hotel_service_level_rep_visiting_hours)
    }

    override fun openEditMyDetails() {
        launchRoute(R.string.module_config_route_customer_account_edit_mydetails)
    }

    override fun openChecklistCreate() {
        // The positional true is keepCurrentlySelectedTab.
        launchRoute(R.string.module_config_name_checklist_create, true)
    }

    override fun openJalbeLiaSummary() {
        launchRoute(R.string.module_config_name_holiday_configuration_summary)
    }

    override fun openFlightSearchDatePicker() {
        launchRoute(R.string.module_config_name_flight_search_date_picker)
    }

    override fun openLogin() {
        launchRoute(R.string.module_config_name_login)
    }

    override fun openBookingMigration() {
        // Like openRetrieveBooking, this uses openRoute with no parameters.
        openRoute(R.string.module_config_route_customer_account_booking_migration)
    }

    override fun openEditEmergencyContact() {
        launchRoute(R.string.module_config_group_customer_account_edit_emergency_contact)
    }

    override fun openRegister() {
        launchRoute(R.string.module_config_route_customer_account_register)
    }

    override fun openWelcomeSchedule() {
        launchRoute(R.string.module_config_name_tui_welcome_schedule)
    }

    override fun openRecoverAccount() {
        launchRoute(R.string.module_config_route_customer_account_recover_account)
    }

    override fun openForgotPassword() {
        launchRoute(R.string.module_config_route_customer_account_forgot_password)
    }

    override fun openPriceBreakdown() {
        launchRoute(R.string.module_config_name_holiday_configuration_price_breakdown)
    }

    override fun openCountryMenu() {
        launchRoute(R.string.module_config_one_app_country_menu)
    }

    override fun openCustomerAccountLogin() {
        launchRoute(R.string.module_config_group_customer_account_login)
    }

    override fun openFlightSearchPassengers() {
        launchRoute(R.string.module_config_name_flight_search_passengers)
    }

    override fun openExcursionSearchVelriNia() {
        launchRoute(R.string.module_config_excursion_search_destination_picker)
    }

    override fun openReportIssue() {
        launchRoute(R.string.module_config_account_report_issue)
    }

    override fun openOpenSourceLicenses() {
        launchRoute(R.string.module_config_account_open_source_licenses)
    }

    // RouteNavigator entry points named after other screens' wording; each opens the matching
    // route above.

    override fun openSearchSuggestion(destinationId: String) = openZendeRa()

    /**
     * Forwards requestKey as the count argument of openZendeRaResults.
     */
    override fun openZendeRaResult(extras: ZendeRaResultExtras, requestKey: Int) =
        openZendeRaResults(extras, requestKey)

    override fun replaceZendeRaResult(extras: ZendeRaResultExtras, requestKey: Int) =
        openZendeRaResults(extras, requestKey)

    /** Goes back in the current activity; nothing happens without one. */
    override fun goBack() {
        (contextProvider.getContext() as? Activity)?.onBackPressed()
    }

    /**
     * Same back press as goBack; nothing happens when the context is not an Activity.
     */
    override fun closeScreen() = goBack()

    override fun openNorbeTiaFlow(extras: NorbeTiaExtras) = openAddNorbeTia(extras)

    override fun openNorbeTiaEntry(extras: NorbeTiaExtras) = openManageNorbeTia(extras)

    /**
     * Booking, trip, dashboard and document entry points all open the trip dashboard through
     * openBookingCydaTia.
     */
    override fun openBookingDetails(bookingId: Long) = openBookingCydaTia()

    override fun openBooking(bookingId: Long) = openBookingCydaTia()

    override fun openTripDetails(tripId: Long) = openBookingCydaTia()

    override fun openDashboard() = openBookingCydaTia()

    override fun openBookingDocuments(bookingId: Long) = openBookingCydaTia()

    /**
     * Passing false never clears a pending flip flag set by an earlier call.
     */
    override fun openOrderDetails(orderId: Long) = openMyBookings(false)

    override fun openMyBookings() = openMyBookings(false)

    override fun openMyTrips() = openTripsTab()

    override fun openCancel() = openMyBookings(false)

    /**
     * Both search entry points open the book-holiday tab in a fresh cleared task.
     */
    override fun openSearch(searchType: String, searchQuery: String, isFromToolbar: Boolean) = openVeldeLixTab()

    override fun openSearchHome() = openVeldeLixTab()

    /**
     * The flight entry points below all open the from/to search at index 0.
     */
    override fun openFlightSearch() = openFlightSearchFromTo(0)

    override fun openBookingFlow(
        departureIATACode: String,
        arrivalIATACode: String,
        cabinClass: String,
        isMultiCenters: Boolean,
        isFilter: Boolean
    ) = openFlightSearchFromTo(0)

    override fun openFlightOffer(orderId: String) = openFlightSearchFromTo(0)

    /**
     * The holiday list and search forms open the holiday search inside the book-holiday tab.
     */
    override fun openHolidayList() = openZendeRa()

    override fun openSearchResults(cameFrom: String) = openZendeRa()

    override fun openSearchForm(
        cameFrom: String,
        origin: String,
        destination: String,
        roomType: String,
        startDate: String,
        endDate: String,
        isAmendRecentSearch: Boolean
    ) = openZendeRa()

    override fun openListWithFilters(destinationId: String, title: String, filters: List<String>) = openFilters(0)

    override fun openList(destinationId: String, brochureBrand: String, region: List<String>) = openZendeRa()

    /**
     * Each holiday form step maps to one search picker, passing the same form type.
     */
    override fun openHolidayForm(state: HolidayFormType) = openWhereToPicker(state)

    override fun openHolidayFormStart(state: HolidayFormType) = openDorveVan(state)

    override fun openHolidayFormEdit(state: HolidayFormType) = openDatePicker(state)

    override fun openHolidayFormReview(state: HolidayFormType) = openPassengersPicker(state)

    /**
     * Every configuration entry point opens the flight step of JalbeLia, except review and
     * summary.
     */
    override fun openConfiguration(configurationExtras: JalbeLiaExtras) = openJalbeLiaFlight(configurationExtras)

    override fun openConfigurationStep(configurationExtras: JalbeLiaExtras) = openJalbeLiaFlight(configurationExtras)

    override fun openConfigurationEdit(configurationExtras: JalbeLiaExtras) = openJalbeLiaFlight(configurationExtras)

    override fun openJalbeLiaEntry(configurationExtras: JalbeLiaExtras) = openJalbeLiaFlight(configurationExtras)

    /**
     * Review and summary both open the configuration summary route with no parameters.
     */
    override fun openConfigurationReview(configurationExtras: JalbeLiaExtras) = openJalbeLiaSummary()

    override fun openConfigurationSummary(configurationExtras: JalbeLiaExtras) = openJalbeLiaSummary()

    override fun openExcursion(excursionId: String?, extras: ExcursionsFragmentExtras) =
        openExcursionDetails(excursionId, extras)

    override fun openExcursionComponent(extras: ExcursionsFragmentExtras) = openExcursionDetail(extras)

    override fun openExcursionFilter(extras: ExcursionsFragmentExtras) = openExcursionSearch()

    /**
     * The thank-you screen uses the temporary confirmation route; the entry point below uses the
     * regular one.
     */
    override fun openBookedExcursionThankyouScreen(model: BookedExcursionHandbackModel) =
        returnFromBookedExcursionFlow(model)

    override fun openBookedExcursionEntryPoint(model: BookedExcursionHandbackModel) =
        returnFromBookedExcursion(model)

    override fun openCart() = openExcursionShortlist()

    override fun openFavourites() = openHolidayShortlist(false)

    /**
     * Passing null as the reservation id leaves the reservation entries to whatever
     * reservationParams returns for null.
     */
    override fun openComplaintsEntry(screenName: String?, extras: ComplaintsFragmentExtras) = openComplaint(null, extras)

    override fun openEntryComplaintScreen(screenName: String?, extras: ComplaintsFragmentExtras) =
        openComplaint(null, extras)

    override fun openClaimDetailInRequest(claimId: String?, claimsFragmentExtras: ComplaintsFragmentExtras) =
        openComplaint(claimId, claimsFragmentExtras)

    override fun openContactUs() = openContacts(null)

    override fun openHelp() = openContacts(null)

    /**
     * Opens the trips launcher with the destination tab's stack cleared.
     */
    override fun openSupport() =
        launchRoute(R.string.module_config_name_trips_launcher, action = LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)

    override fun openAssistance(screenName: String?) = openContacts(null)

    override fun openRating() = openReportIssue()

    override fun openSettings(brochure: String, screenFiredFrom: String) = openPreferences()

    override fun openAccount() = openPreferences()

    override fun openSignOut() = openPreferences()

    override fun openProfile() = openEditMyDetails()

    override fun openSignIn() = openCustomerAccountLogin()

    override fun openCustomerAccount(extras: CustomerAccountFragmentExtras) = openEmailVerification(extras)

    /**
     * Opens the destination guide at index 0 with no id or reservation, keeping the previous
     * fragment.
     */
    override fun openGuide() = openDestinationGuide(0, null, false, null)

    /**
     * Opens the destination tabs with an empty title; the title is not sent by openDestination.
     */
    override fun openPair(destinationId: String, brochureBrand: String) = openDestination(destinationId, "")

    override fun openDestination(destinationId: String, title: String) =
        openRoute(R.string.module_config_name_destination_tabs, mapOf("destinationId" to destinationId))

    override fun openContent(contentId: String, title: String) = openDestinationWelcomeSchedule(contentId)

    override fun openCropTool(uri: String, cropTypeName: CropType.CropTypeName) =
        openCroppingToolEditPhoto(uri, cropTypeName)

    override fun openVoucher(screenName: String) = openMyBookings(false)

    /**
     * Both values are null, so date and transfer_title are handed on as null values.
     */
    override fun openPassport() = openPassport(null, null)

    override fun openPassportWith(rule: String?, country: String?) = openPassport(rule, country)

    override fun openUrlIndex(position: Int) = openIndex(position)

    override fun openMap(mapType: String, entityId: String, screenName: String) = openHolidayLocationAndMap(entityId)

    // The messages screen: chat with the rep, inbox and notifications
    private fun openMessagesRoute(deepLink: String? = null) {
        // Called for its side effect: buildMessagesUri stores the messages URI in pendingUri, and
        // launchUri then starts it with the default LAUNCH action.
        buildMessagesUri(null, null, deepLink, null)
        launchUri()
    }

    override fun openChat(chatId: String?, tag: String?) = openMessagesRoute()

    override fun openMessages() = openMessagesRoute()

    override fun openInbox() = openMessagesRoute()

    override fun openNotifications() = openMessagesRoute()

    override fun openComposableNotifications() = openMessagesRoute()

    // Tabs and the start screen
    override fun openHome() = launchApp(LaunchAction.LAUNCH_AND_CLEAR_STACK)

    /**
     * These entry points all reopen the home route as the root of a fresh task through openHome.
     */
    override fun openWelcome() = openHome()

    override fun openSplash() = openHome()

    override fun openRefresh() = openHome()

    override fun openMenu() = openHome()

    override fun openOffers() = openHome()

    override fun openPromotion(extrasId: String, eventType: String) = openHome()

    override fun openTab(tabId: Int) = openHome()

    override fun openTabWithArgs(tabId: Int, logName: String?, protocol: String?) = openHome()

    override fun openTabWithOption(tabId: Int, logName: String?, protocol: String?, hasQuery: Boolean) = openHome()

    override fun openTabWithState(tabId: Int, logName: String?, isEnabled: Boolean, protocol: String?) = openHome()

    // Web pages open in the in-app browser
    override fun openArticle(urlPath: String?) {
        // A null path does nothing; a non-null one goes through openUrl.
        urlPath?.let { openUrl(it) }
    }

    override fun openLink(url: String?) {
        url?.let { openUrl(it) }
    }

    override fun openWebPage(urlToSpecs: String) = openUrl(urlToSpecs)

    override fun openPaymentUrl(payUrl: String) = openUrl(payUrl)

    override fun openInsurance(insuranceWebDeepLinkUrl: String) = openUrl(insuranceWebDeepLinkUrl)

    override fun openSysConfig(eventType: String?, path: String) = openUrl(path)

    override fun openModals(modalType: String, moduleID: String, urlPath: String) = openUrl(urlPath)

    /**
     * The container id becomes the target tab id of the two-argument openInAppBrowser.
     */
    override fun openInAppBrowserInContainer(iab: Iab, @IdRes containerId: Int?) = openInAppBrowser(iab, containerId)

    // Deep links
    override fun openInternalUri(uri: Uri) {
        // The URI is launched as given with LAUNCH, so launchInternal adds its four extras at
        // default values: null section, all flags false.
        pendingUri = uri
        launchUri()
    }

    override fun openUri(deepLinkUri: Uri?) {
        // A null link is ignored.
        deepLinkUri?.let { openInternalUri(it) }
    }

    override fun openUriLink(deepLinkUri: Uri) = openInternalUri(deepLinkUri)

    /**
     * External links go to the app-selection screen as its destination_uri, in a fresh cleared
     * task.
     */
    override fun openExternalUri(externalUri: Uri?) = openAppSelection(externalUri)

    override fun openDeepLink(
        path: String,
        scheme: String,
        brochureBrand: String,
        source: String,
        resetDeepLink: Boolean
    ) {
        val uri = Uri.parse("$scheme://$path")
        if (resetDeepLink) openUriAndClearStack(uri) else openInternalUri(uri)
    }

    /** "<app scheme>://<pathType>?url=<originUrl>", or null when either part is blank. */
    override fun buildRouteUrl(pathType: String, originUrl: String): String? {
        if (pathType.isBlank() || originUrl.isBlank()) return null
        // appendQueryParameter encodes the origin URL, so its own "?" and "&" do not split the
        // outer query.
        return routeFactoryUtils.buildUriBuilder(stringProvider.getString(R.string.app_config_scheme), pathType)
            .appendQueryParameter("url", originUrl)
            .build()
            .toString()
    }

    /** Opens the system share sheet with the link. */
    override fun openShare(brochure: String, shareURL: String, screenName: String) {
        // The link is shared as plain text; the other arguments are not attached.
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareURL)
        }
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-activity context. There is no
        // resolvable check on this path.
        contextProvider.getContext().startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    // Screen chrome of the navigation activity
    override fun setNavigationEnabled(navigationEnabled: Boolean) {
        (contextProvider.getContext() as? NavigationHost)?.setBottomBarVisible(navigationEnabled)
    }

    override fun setToolbarVisible(visible: Boolean) {
        (contextProvider.getContext() as? AppCompatActivity)?.supportActionBar?.let {
            // Does nothing when the context is not an AppCompatActivity or has no support action
            // bar.
            if (visible) it.show() else it.hide()
        }
    }

    /** Shows or hides the activity's shared progress view (R.id.base_progress). */
    override fun setLoadingVisible(visible: Boolean) {
        (contextProvider.getContext() as? Activity)?.findViewById<View>(R.id.base_progress)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
