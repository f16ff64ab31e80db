/*
 * Maps a route host and its deep link to a FragmentDescriptor, either a StandardFragment placed on
 * a tab or a ModalFragment shown as a dialog. resolve() is the entry point: it turns the raw link
 * into a Uri, compares the host against route strings read through stringProvider, and picks a
 * builder. Most builders end in createFragment(), which settles the tab through resolveTabId().
 * Fragments and their argument bundles are built lazily, inside the factory lambda each descriptor
 * carries, so query parameters are parsed only when that lambda runs. Both parser objects come
 * from navigationExtras.
 */
package com.valraren.tda.components.navigation.navigation

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.auth.AuthStore
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.AccountFragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.hotel.fragments.HeaderTabsFragment
import com.valraren.tda.components.hotel.fragments.HotelContactDetailsFragment
import com.valraren.tda.components.hotel.servicelevel.fragments.ServiceLevelFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfigurationFragment
import com.valraren.tda.components.excursions.fragments.ExcursionDetailsFragment
import com.valraren.tda.components.meltemex.fragments.ExcursionTicketsSelectionFragment
import com.valraren.tda.components.ratingreviews.RatingReviewsFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupFragment
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupMapFragment
import com.valraren.tda.components.messages.fragments.ChatMessagesFragment
import com.valraren.tda.components.documents.fragments.DocumentsFragment
import com.valraren.tda.components.transfer.fragments.TransferInfoFragment
import com.valraren.tda.components.contacts.fragments.ContactUsFragment
import com.valraren.tda.components.contenttemplate.fragment.ContentTemplateFragment
import com.valraren.tda.components.navigation.extra.NavigationHandlers
import com.valraren.tda.components.navigation.extra.NavigationHandlersImpl
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.search.holiday.datepicker.fragments.ZendeRaDatePickerFragment
import com.valraren.tda.components.search.holiday.departurepicker.fragments.DorveVanFragment
import com.valraren.tda.components.search.holiday.paxpicker.fragment.PaxPickerFragment
import com.valraren.tda.components.search.holiday.velrinia.fragment.VelriNiaFragment
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.components.account.fragments.SmsAssistantFragment
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.account.norbetia.fragments.ManageNorbeTiaFragment
import com.valraren.tda.components.accommodation.confirmation.fragments.AccommodationConfirmationFragment
import com.valraren.tda.components.accommodation.confirmation.models.AccommodationExtras
import com.valraren.tda.components.alrania.fragments.details.DestinationDetailsFragment
import com.valraren.tda.components.alrania.fragments.details.DestinationDetailsFragmentExtras
import com.valraren.tda.components.alrania.fragments.content.DestinationFragmentExtras
import com.valraren.tda.components.alrania.fragments.content.DestinationTabsFragment
import com.valraren.tda.components.alrania.fragments.schedule.DestinationTuiWelcomeScheduleModalFragment
import com.valraren.tda.components.auth.fragments.BookingMigrationFragment
import com.valraren.tda.components.auth.fragments.EmailVerificationFragment
import com.valraren.tda.components.bookingamendments.details.BookingAmendmentsDetailsExtras
import com.valraren.tda.components.bookingamendments.details.BookingAmendmentsDetailsFragment
import com.valraren.tda.components.brarenia.BrareNiaEditWalletExtras
import com.valraren.tda.components.brarenia.BrareNiaSaveWalletExtras
import com.valraren.tda.components.brarenia.BrareNiaSaveWalletFragment
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.components.brarenia.views.BrareNiaEditWalletFragment
import com.valraren.tda.components.checklist.fragments.list.operations.EditChecklistFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistTabsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.ChecklistItemDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.CreateChecklistItemFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.EditChecklistItemFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment2
import com.valraren.tda.components.complaints.fragments.ComplaintsSubmitFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSummaryFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsUploadsFragment
import com.valraren.tda.components.complaints.fragments.SubmittedComplaintsFragment
import com.valraren.tda.components.croppingtool.fragment.EditPhotoFragment
import com.valraren.tda.components.croppingtool.state.CropType
import com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment
import com.valraren.tda.components.cyrovia.fragments.CyroviaListFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfirmationFragment
import com.valraren.tda.components.excursions.fragments.ExcursionSummaryFragment
import com.valraren.tda.components.excursions.fragments.cart.CartDetailsFragment
import com.valraren.tda.components.excursions.fragments.cart.ExcursionsCartDetailsFragmentExtras
import com.valraren.tda.components.excursions.fragments.discount.ExcursionConfigDiscountDialogExtras
import com.valraren.tda.components.excursions.fragments.discount.ExcursionConfigDiscountDialogFragment
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSearchFragment
import com.valraren.tda.components.flight.fragments.FlightTabsFragment
import com.valraren.tda.components.boardingpass.fragments.BoardingPassFragment
import com.valraren.tda.components.flight.menu.fragments.ProductDetailsFragment
import com.valraren.tda.components.flight.menu.fragments.ValmeLioCategoryFragment
import com.valraren.tda.components.flight.menu.fragments.ValmeLioProductsFragment
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.guides.fragments.DestinationGuidesFragment
import com.valraren.tda.components.weather.fragments.WeatherFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoBookFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoDetailFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoListFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoManageFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixAddEditChildFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixAddEditGuardianFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixBookerRegisterFragment
import com.valraren.tda.components.hotel.activities.ralratix.fragments.RalraTixGuardianChildRegisterFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFormFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInSubmitFragment
import com.valraren.tda.components.importantinformation.fragments.ImportantInfoFragment
import com.valraren.tda.components.interim.fragments.InterimFragment
import com.valraren.tda.components.managepaymentsbooking.fragments.ManageBookingFragment
import com.valraren.tda.components.jalbelia.board.fragments.BraneRixBoardFragment
import com.valraren.tda.components.jalbelia.flights.fragments.FlightTabsDialogFragment
import com.valraren.tda.components.jalbelia.fragments.JalbeLiaFragment
import com.valraren.tda.components.jalbelia.luggage.fragments.BraneRixLuggageFragment
import com.valraren.tda.components.jalbelia.rooms.fragments.JalbeLiaRoomDetailDialogFragment
import com.valraren.tda.components.jalbelia.rooms.fragments.RoomsDialogFragment
import com.valraren.tda.components.jalbelia.seats.fragments.HolidaySeatsFragment
import com.valraren.tda.components.jalbelia.summary.fragments.SolroTorDiscountFragment
import com.valraren.tda.components.jalbelia.transfers.fragments.HolidayTransfersFragment
import com.valraren.tda.components.oneapp.fragments.OneAppLanguageMenuFragment
import com.valraren.tda.components.oneapp.fragments.OneAppOnboardingFragment
import com.valraren.tda.components.pridevo.extras.models.RoomTypeExtras
import com.valraren.tda.components.pridevo.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.pridevo.locationandmap.fragments.LocationAndMapFragment
import com.valraren.tda.components.pridevo.roomtype.fragments.RoomTypeDialogFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionResultsFragment
import com.valraren.tda.components.search.filters.fragments.FiltersFragment
import com.valraren.tda.components.search.results.map.fragments.ZendeRaMapResultsFragment
import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import com.valraren.tda.components.solrotor.fragments.SolroTorFragment2
import com.valraren.tda.components.transfer.fragments.TransferLiveTrackingFragment
import com.valraren.tda.components.obdetra.cancel.fragments.CancelFragment
import com.valraren.tda.components.obdetra.fragments.ObdeTraDetailsFragment
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.AuthManagerImpl
import app.prefs.UserPrefs
import kotlin.reflect.KClass
import app.remoteconfig2.FeatureSwitches

/**
 * Builds navigation descriptors for routes. Of the constructor values, the code here reads only
 * stringProvider (route matching) and featureConfig (the pickup screen choice); the other handlers
 * come from the singleton objects held below.
 */
class NavigationFragmentFactory(
    val stringProvider: StringProvider,
    val marketProvider: MarketConfig,
    val iabRouter: IabUrlFormatter,
    val featureFlags: UserPrefs,
    val featureConfig: FeatureSwitches,
) {

    /**
     * Bound to the AuthManagerImpl object rather than passed in, so the launcher branch in
     * resolve() sees whatever sign-in state that object holds at the moment resolve() runs.
     */
    val authStore: AuthStore = AuthManagerImpl

    /**
     * Bound to the NavigationHandlersImpl object, the source of every deep link parser used below.
     * The parsers are called from inside the factory lambdas, so they run when a fragment is
     * built, not when a descriptor is resolved.
     */
    val navigationExtras: NavigationHandlers = NavigationHandlersImpl

    /**
     * The root screen of the trips tab: an AccountFragment registered under its simple class name,
     * with newRoot and weightedSum both false. It follows the caller's tab id when that id is
     * positive and otherwise falls back to R.id.tabTrips.
     */
    fun tripsTabFragment(@IdRes tabId: Int?): FragmentDescriptor = FragmentDescriptor.StandardFragment(
        resolveTabId(tabId, R.id.tabTrips),
        R.string.module_config_name_trips_tab_root,
        AccountFragment::class.java.simpleName,
        null,
        false,
        { AccountFragment() },
        false,
    )


    fun resolveTabId(tabId: Int?, @IdRes tabDefaultId: Int) = if (tabId != null && tabId > 0) tabId else tabDefaultId

    /**
     * Always placed on R.id.tabSearch, whatever tab id resolve() received. The id lookup and the
     * search_id parsing all happen inside the factory lambda, so a malformed search_id surfaces
     * when the fragment is built, not when the descriptor is returned.
     */
    fun veldeLixFragment(deepLink: Uri?) = FragmentDescriptor.StandardFragment(R.id.tabSearch, R.string.module_config_name_book_holiday_tab, VeldeLixTabFragment::class.java.simpleName, null, false, {
        val destinationId = navigationExtras.getGenericHandler().getIdOrServiceId(deepLink, false)
        val parser = navigationExtras.getGenericHandler()
        // The raw query value, or null when the link has no search_id. The literal text "null" is
        // treated the same as absence just below.
        val rawSearchId = parser.reader.getQueryParam(deepLink, "search_id")
        // Strict mode decides whether a bad search_id throws or quietly becomes null and later -1.
        val strict = parser.strict
        // Reads the raw value as an Int; in strict mode an unsupported type or a malformed value throws
        val searchId: Int? = if (rawSearchId == null || rawSearchId == "null") {
            null
        } else {
            try {
                val targetType: KClass<*> = Int::class
                when (targetType) {
                    String::class -> rawSearchId as? Int
                    // toInt() throws NumberFormatException for values such as "12a", "" or
                    // "99999999999". That exception is a subclass of IllegalArgumentException, so
                    // the catch below handles it.
                    Int::class -> rawSearchId.toInt()
                    Long::class -> rawSearchId.toLong() as? Int
                    Boolean::class -> rawSearchId.toBoolean() as? Int
                    Double::class -> rawSearchId.toDouble() as? Int
                    Float::class -> rawSearchId.toFloat() as? Int
                    else -> {
                        if (strict) {
                            throw UnsupportedOperationException("Type '" + Int::class.javaObjectType.simpleName + "' not supported")
                        }
                        null
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Strict mode replaces the parse error with a message naming the parameter and its
                // value. Otherwise the value is dropped and the -1 fallback applies.
                if (strict) {
                    throw IllegalArgumentException("Param 'search_id' with value '$rawSearchId' is not of expected type ${Int::class.javaObjectType}")
                }
                null
            }
        }
        // Worked cases: search_id=42 gives 42; a link with no search_id, or search_id=null, gives
        // -1; search_id=abc gives -1 in lenient mode and throws in strict mode.
        VeldeLixTabFragment.newInstance(
            tabDeepLink = destinationId,
            searchId = searchId ?: -1
        )
    }, false)

    /**
     * Used by resolve() with an empty destinationId and the route string as serviceId, so
     * tabDeepLink ends up being the route itself. For example ("", flightSearchRoute) passes
     * flightSearchRoute, while ("D1", x) passes "D1". The tab is fixed to tabSearch and the title
     * is the veldelix route, unlike veldeLixFragment.
     */
    fun veldeLixFragmentWithArgs(destinationId: String, serviceId: String) = FragmentDescriptor.StandardFragment(R.id.tabSearch, R.string.module_config_name_veldelix, VeldeLixTabFragment::class.java.simpleName, null, false, {
        VeldeLixTabFragment.newInstance(tabDeepLink = destinationId.ifEmpty { serviceId })
    }, false)

    fun excursionPickupFragment(@IdRes tabId: Int?, deeplink: Uri): FragmentDescriptor {
        // The feature switch is read when the descriptor is created. The class name and the
        // factory are chosen as a pair, so the registered class name always matches the fragment
        // the factory builds.
        val (pickupClass, pickupFactory) = if (featureConfig.isPickupMapEnabled()) {
            PickupMapFragment::class.java.simpleName to {
                // The excursion extras are parsed from the deep link only when the factory runs,
                // so each invocation parses the link again and builds a fresh fragment.
                val extras = navigationExtras.getExcursionsUriParser().parseExtras(deeplink)
                val fragment: Fragment = PickupMapFragment()
                val bundle = Bundle()
                // PickupMapFragment reads its extras from its own bundle key, "excursion_extras".
                bundle.putParcelable("excursion_extras", extras)
                fragment.arguments = bundle
                fragment
            }
        } else {
            ExcursionPickupFragment::class.java.simpleName to {
                val extras = navigationExtras.getExcursionsUriParser().parseExtras(deeplink)
                val fragment: Fragment = ExcursionPickupFragment()
                val bundle = Bundle()
                // The list variant expects a different bundle key from the map variant. Each key
                // has to stay in step with the fragment that reads it.
                bundle.putParcelable("excursion_fragment_extras", extras)
                fragment.arguments = bundle
                fragment
            }
        }
        // The route title is the same whichever fragment the switch selects. Without a usable tab
        // id the screen lands on the trips tab.
        return createFragment(
            tabId = tabId,
            tabDefaultId = R.id.tabTrips,
            titleId = R.string.module_config_name_excursion_pickup,
            fragmentClass = pickupClass,
            instanceFactory = pickupFactory,
        )
    }

    fun holidayResultFragment(override: Int?, deepLink: Uri): FragmentDescriptor.StandardFragment {
        // Every value of the repeated "required" parameter is collected. For example
        // ?required=dates&required=pax gives two entries, and no such parameter gives an empty
        // list.
        val requiredFields = DeepLinkHelper.getQueryParamValues(deepLink, "required")
        // with required fields to fill, the given tab id is dropped and the default search tab is used
        return createFragment(
            tabDefaultId = R.id.tabSearch,
            tabId = if (requiredFields.isEmpty()) override else null,
            titleId = R.string.module_config_name_holiday_result,
            fragmentClass = ZendeRaResultsFragment::class.java.simpleName,
            instanceFactory = {
                with(navigationExtras) {
                    // The arguments come from the fragment's own createArguments(). The route
                    // descriptor for the map results copies this bundle onto
                    // ZendeRaMapResultsFragment, so whatever is put here reaches both screens.
                    val fragment = ZendeRaResultsFragment()
                    fragment.arguments = fragment.createArguments(
                        itemType = getGenericHandler().getItemType(deepLink),
                        searchResultExtras = getDeepLinkParser().parseSearchResultExtras(deepLink),
                        isDeepLink = getDeepLinkParser().isDeepLink(deepLink),
                        hasTrips = getDeepLinkParser().hasTrips(deepLink),
                        requiredFields = ArrayList(requiredFields),
                    )
                    fragment
                }
            },
            weightedSum = true,
        )
    }

    /** A picker of the holiday search form the link's holiday_form_type names. */
    fun holidayFormPicker(deepLink: Uri?, picker: () -> DialogFragment) = FragmentDescriptor.ModalFragment {
        // The picker lambda runs on every factory call, so each call gets a new dialog with a new
        // bundle. Its only argument is the HolidayFormType parsed from the link, stored as a
        // Serializable under "holiday_form_type".
        picker().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "holiday_form_type",
                    HolidayFormType.fromString(navigationExtras.getDeepLinkParser().getHolidayFormType(deepLink))
                )
            }
        }
    }

    /**
     * The descriptor of the screen a route host names (the R.string.module_config_* values, as in
     * <scheme>://<host>?params), on the given tab or the route's own; null for a host that opens
     * no screen here. intentData is the whole link; with keepExisting the screen already in the
     * stack is shown as it is, so the link is not handed on.
     */
    fun resolve(fragmentIdentifier: String, tabId: Int?, intentData: String?, keepExisting: Boolean): FragmentDescriptor? {
        // A null intentData leaves deepLink null. Every param() lookup then returns null, and
        // branches that require a link (the holiday results and the excursion pickup) yield null.
        val deepLink: Uri? = intentData?.let(Uri::parse)
        // Each when branch calls this in turn and compares the result with fragmentIdentifier.
        // Branches are tested from top to bottom, so if two resources resolved to the same text,
        // the earlier branch would win.
        fun route(@StringRes id: Int) = stringProvider.getString(id)
        // fragmentClass is the simple name of the provider object's own runtime class, because the
        // fragment does not exist until the factory runs. The provider's result is cast with as,
        // so a provider that does not return a Fragment fails with ClassCastException at build
        // time.
        fun screen(@IdRes tabDefaultId: Int, @StringRes titleId: Int, provider: () -> Any) = createFragment(
            tabId = tabId,
            tabDefaultId = tabDefaultId,
            titleId = titleId,
            fragmentClass = provider.javaClass.simpleName,
            instanceFactory = { provider() as Fragment },
        )
        // Same contract as screen(), except the provider's result must be a DialogFragment. Modal
        // descriptors carry no tab, title or class name.
        fun modal(provider: () -> Any) = FragmentDescriptor.ModalFragment { provider() as DialogFragment }
        // The link's query parameters as arguments, as BaseFragmentActivity hands them on, plus the ones args adds.
        fun linkArgs(args: Bundle.() -> Unit) = DeepLinkHelper.instance.extractQueryBundle(android.content.Intent(android.content.Intent.ACTION_VIEW, deepLink)).apply(args)
        // A screen whose arguments are the link's query parameters.
        fun linked(@IdRes tabDefaultId: Int, @StringRes titleId: Int, type: KClass<out Fragment>, args: Bundle.() -> Unit = {}) = createFragment(
            tabId = tabId,
            tabDefaultId = tabDefaultId,
            titleId = titleId,
            fragmentClass = type.java.simpleName,
            instanceFactory = {
                type.java.getDeclaredConstructor().newInstance().apply {
                    // The bundle is rebuilt on every factory call, so each instance gets a fresh
                    // copy of the link's parameters.
                    arguments = linkArgs(args)
                }
            },
        )
        // A dialog whose arguments are the link's query parameters, plus the ones args adds.
        fun linkedModal(type: KClass<out DialogFragment>, args: Bundle.() -> Unit = {}) = FragmentDescriptor.ModalFragment {
            // Created by reflection like linked(), but as a ModalFragment with no tab or title.
            type.java.getDeclaredConstructor().newInstance().apply {
                arguments = linkArgs(args)
            }
        }
        // A dialog of provider whose arguments are the link's query parameters (a picker told whose form it fills).
        fun linkedModal(provider: () -> Any) = FragmentDescriptor.ModalFragment { (provider() as DialogFragment).apply { arguments = linkArgs {} } }
        // Returns null when there is no link or the parameter is absent. Android's Uri decodes the
        // value and returns the first occurrence of a repeated name.
        fun param(name: String): String? = deepLink?.getQueryParameter(name)
        // The link's item_type as the item screens read it, an Int under ITEM_TYPE.
        val putItemType: Bundle.() -> Unit = { putInt("ITEM_TYPE", navigationExtras.getGenericHandler().getItemType(deepLink, isRequired = false)) }
        // A package configuration dialog: the configuration extras parsed from the link.
        fun jalbeLia(type: KClass<out DialogFragment>) = linkedModal(type) {
            // The configuration extras are parsed from the link each time the dialog is built.
            putParcelable("holiday_configuration_extras", navigationExtras.getJalbeLiaUriParser().parseExtras(deepLink))
        }
        // A checklist screen: the link's checklist_id as a Long under the screen's key.
        fun checklist(@StringRes titleId: Int, type: KClass<out Fragment>, key: String) = linked(R.id.tabTrips, titleId, type) {
            // The caller picks the key: "checklistId" for the tabs screen, "CHECKLIST_ID" for
            // checklist edits and item creation, and "CHECKLIST_ITEM_ID" for item details and
            // updates. All of them take their value from the same checklistIdFromUri() call.
            putLong(key, navigationExtras.getChecklistIdParser().checklistIdFromUri(deepLink))
        }
        // Shared by the second selectors screen and by the summary, uploads and submit screens, so
        // all four receive the same parsed complaint extras under one key.
        val putComplaints: Bundle.() -> Unit = {
            putParcelable("key_complaints_fragment_extras", navigationExtras.getComplaintsExtrasParser().parseExtras(deepLink))
        }
        // Shared by the email verification and booking migration dialogs.
        val putCustomerAccount: Bundle.() -> Unit = {
            putParcelable("key_customer_account_fragment_extras", navigationExtras.getCustomerAccountExtrasParser().parseCustomerAccountExtras(deepLink))
        }
        // Missing parameters become empty strings, so the extras are never built with nulls. Three
        // branches call this, and each call builds a new object from the link.
        fun inFlightCategory() = ValmeLioCategoryExtras(
            param("categoryId").orEmpty(), param("categoryName").orEmpty(), param("carrierCode").orEmpty(),
            param("departureDate").orEmpty(), param("departureAirportCode").orEmpty(), param("destinationAirportCode").orEmpty(),
        )

        // An excursion screen: the link's parameters, and the excursion extras parsed from it under the screen's key.
        fun excursion(@StringRes titleId: Int, type: KClass<out Fragment>, key: String = "fragment_extras") = linked(R.id.tabSearch, titleId, type).let { d ->
            d.copy(fragmentInitializer = {
                d.fragmentInitializer!!().apply {
                    arguments?.putParcelable(key, navigationExtras.getExcursionsUriParser().parseExtras(deepLink))
                }
            })
        }
        // Evaluated once per resolve() call. A host that matches no branch falls through to null.
        val descriptor: FragmentDescriptor? = when (fragmentIdentifier) {
            // the four tabs' first screens
            route(R.string.module_config_name_home) ->
                screen(R.id.tabHighlights, R.string.module_config_name_home, HighlightsProvider)
            // Same builder as the veldelix route. Both ignore the tab id that resolve() received
            // and use tabSearch.
            route(R.string.module_config_name_book_holiday_tab) -> veldeLixFragment(deepLink)
            route(R.string.module_config_name_trips_tab_root) -> tripsTabFragment(tabId)
            // The trips launcher (log in, register, retrieve my booking) for signed-out users; signed-in users get their trips.
            route(R.string.module_config_name_trips_launcher) -> if (authStore.isAuthenticated()) tripsTabFragment(tabId)
                else screen(R.id.tabTrips, R.string.module_config_name_trips_launcher, AuthFragmentFactory)
            route(R.string.module_config_name_preferences) ->
                screen(R.id.tabAccount, R.string.module_config_name_preferences, PreferencesTertiaryProvider)
            // search
            route(R.string.module_config_name_veldelix) -> veldeLixFragment(deepLink)
            // Needs a link. Without intentData this route resolves to null.
            route(R.string.module_config_name_holiday_result) -> deepLink?.let { holidayResultFragment(tabId, it) }
            route(R.string.module_config_name_flight_search_date_picker) -> modal(DatePickerFragmentFactory)
            route(R.string.module_config_excursion_search_date_picker) -> linkedModal(ExcursionOptionsFragmentFactory)
            // Unlike linked(), this starts from an empty bundle, so the fragment receives only the
            // parsed extras and the item type, not the link's other query parameters.
            route(R.string.module_config_name_holiday_details) -> createFragment(
                tabId = tabId,
                tabDefaultId = R.id.tabSearch,
                titleId = R.string.module_config_name_holiday_details,
                fragmentClass = PrideVoFragment::class.java.simpleName,
                instanceFactory = {
                    PrideVoFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("HOLIDAY_DETAILS_EXTRAS", navigationExtras.getPrideVoExtrasParser().parseExtras(deepLink))
                            putItemType()
                        }
                    }
                },
            )
            // The four form pickers share holidayFormPicker(). Only the dialog class differs.
            route(R.string.module_config_search_where_to_picker) -> holidayFormPicker(deepLink) { VelriNiaFragment() }
            route(R.string.module_config_search_airport_picker) -> holidayFormPicker(deepLink) { DorveVanFragment() }
            route(R.string.module_config_search_date_picker) -> holidayFormPicker(deepLink) { ZendeRaDatePickerFragment() }
            route(R.string.module_config_search_passengers_picker) -> holidayFormPicker(deepLink) { PaxPickerFragment() }
            // trips
            route(R.string.module_config_name_account) ->
                screen(R.id.tabTrips, R.string.module_config_name_account, AccountFragmentFactory.instance)
            route(R.string.module_config_booking_trip_dashboard) ->
                screen(R.id.tabTrips, R.string.module_config_booking_trip_dashboard, CydaTiaProvider)
            route(R.string.module_config_trips_dashboard_onboarding) ->
                screen(R.id.tabTrips, R.string.module_config_trips_dashboard_onboarding, CydaTiaFragmentFactory)
            route(R.string.module_config_name_retrieve_booking) -> modal(RetrieveBookingProvider)
            // These trips screens receive the link's query parameters unchanged as their
            // arguments.
            route(R.string.module_config_name_holiday_itinerary) ->
                linked(R.id.tabTrips, R.string.module_config_name_holiday_itinerary, SolroTorFragment::class)
            route(R.string.module_config_trips_hotel_details) ->
                linked(R.id.tabTrips, R.string.module_config_trips_hotel_details, HeaderTabsFragment::class)
            route(R.string.module_config_trips_hotel_contact_details) ->
                linked(R.id.tabTrips, R.string.module_config_trips_hotel_contact_details, HotelContactDetailsFragment::class)
            // excursions
            route(R.string.module_config_name_excursions_details) ->
                excursion(R.string.module_config_name_excursions_details, ExcursionDetailsFragment::class)
            route(R.string.module_config_name_meltemex_config) -> excursion(
                R.string.module_config_name_meltemex_config, ExcursionConfigurationFragment::class, "excursion_fragment_extras"
            )
            route(R.string.module_config_name_meltemex_ticket_selection) ->
                excursion(R.string.module_config_name_meltemex_ticket_selection, ExcursionTicketsSelectionFragment::class)
            route(R.string.module_config_rating_reviews) ->
                linked(R.id.tabSearch, R.string.module_config_rating_reviews, RatingReviewsFragment::class)
            // Needs a link. Which of the two pickup fragments is built depends on the pickup-map
            // switch.
            route(R.string.module_config_name_excursion_pickup) -> deepLink?.let { excursionPickupFragment(tabId, it) }
            route(R.string.module_config_name_checklist) ->
                screen(R.id.tabTrips, R.string.module_config_name_checklist, ChecklistListProvider)
            route(R.string.module_config_name_checklist_create) ->
                screen(R.id.tabTrips, R.string.module_config_name_checklist_create, ChecklistOperationsProvider)
            route(R.string.module_config_name_messages) ->
                linked(R.id.tabTrips, R.string.module_config_name_messages, ChatMessagesFragment::class) {
                    // reservationCode takes priority and bookingId is the fallback. For example
                    // ?bookingId=AB12 gives "AB12", and when both are present reservationCode is
                    // used. With neither, a null string is stored under the key.
                    putString("reservationCode", param("reservationCode") ?: param("bookingId"))
                }
            route(R.string.module_config_name_documents) ->
                linked(R.id.tabTrips, R.string.module_config_name_documents, DocumentsFragment::class)
            route(R.string.module_config_transfer_information) ->
                linked(R.id.tabTrips, R.string.module_config_transfer_information, TransferInfoFragment::class)
            // Same booking-code fallback as the messages route.
            route(R.string.module_config_name_contacts) ->
                linked(R.id.tabTrips, R.string.module_config_name_contacts, ContactUsFragment::class) {
                    putString("reservationCode", param("reservationCode") ?: param("bookingId"))
                }
            // The schedules are full-screen compose fragments (BaseComposeDialogFragment is no DialogFragment).
            route(R.string.module_config_name_tui_welcome_schedule) ->
                screen(R.id.tabTrips, R.string.module_config_name_tui_welcome_schedule, ServiceLevelDetailProvider)
            // The rep's page (meet the team): the rep's details for the booking's hotel.
            route(R.string.module_config_trips_hotel_service_level) ->
                linked(R.id.tabTrips, R.string.module_config_trips_hotel_service_level, ServiceLevelFragment::class) {
                    // Same reservationCode-then-bookingId fallback as the messages route.
                    putString("reservationCode", param("reservationCode") ?: param("bookingId"))
                }
            route(R.string.module_config_trips_hotel_service_level_rep_visiting_hours) ->
                screen(R.id.tabTrips, R.string.module_config_trips_hotel_service_level_rep_visiting_hours, ServiceLevelProvider)
            // account and settings
            route(R.string.module_config_name_login) -> modal(AuthUserProvider)
            route(R.string.module_config_group_customer_account_login) -> modal(AuthLoginProvider)
            route(R.string.module_config_route_customer_account_register) -> modal(AuthFragmentProvider)
            route(R.string.module_config_route_customer_account_forgot_password) -> modal(PasswordResetCodeProvider)
            route(R.string.module_config_route_customer_account_recover_account) -> modal(PasswordResetProvider)
            route(R.string.module_config_route_customer_account_edit_mydetails) ->
                screen(R.id.tabAccount, R.string.module_config_route_customer_account_edit_mydetails, AccountDetailsProvider)
            route(R.string.module_config_group_customer_account_edit_emergency_contact) -> modal(AccountSecondaryProvider)
            route(R.string.module_config_name_change_email) ->
                screen(R.id.tabAccount, R.string.module_config_name_change_email, ChangeEmailProvider)
            route(R.string.module_config_name_change_password) ->
                screen(R.id.tabAccount, R.string.module_config_name_change_password, ChangePasswordProvider)
            route(R.string.module_config_account_open_source_licenses) ->
                screen(R.id.tabAccount, R.string.module_config_account_open_source_licenses, AppInformationProvider)
            route(R.string.module_config_account_report_issue) -> modal(AppInformationLicenseProvider)
            route(R.string.module_config_one_app_country_menu) -> modal(OneAppProvider)
            route(R.string.module_config_name_country_preferences) ->
                screen(R.id.tabAccount, R.string.module_config_name_country_preferences, PreferencesMainProvider)
            route(R.string.module_config_name_region_preferences) ->
                screen(R.id.tabAccount, R.string.module_config_name_region_preferences, PreferencesProvider)
            route(R.string.module_config_name_inflight_entertainment) ->
                screen(R.id.tabAccount, R.string.module_config_name_inflight_entertainment, PreferencesSecondaryProvider)
            route(R.string.module_config_name_emergency_contact) ->
                screen(R.id.tabAccount, R.string.module_config_name_emergency_contact, AccountMainProvider)
            route(R.string.module_config_name_edit_profile) ->
                screen(R.id.tabAccount, R.string.module_config_name_edit_profile, AccountPaymentProvider)
            route(R.string.module_config_name_account_info) ->
                screen(R.id.tabAccount, R.string.module_config_name_account_info, AccountTravelerProvider)
            route(R.string.module_config_name_account_change_password) ->
                screen(R.id.tabAccount, R.string.module_config_name_account_change_password, AccountProfileProvider)
            route(R.string.module_config_name_travel_companions) ->
                screen(R.id.tabAccount, R.string.module_config_name_travel_companions, NorbeTiaProvider)
            route(R.string.module_config_name_travel_safety_wallet) ->
                screen(R.id.tabAccount, R.string.module_config_name_travel_safety_wallet, BrareNiaProvider)
            route(R.string.module_config_name_notification_settings) ->
                screen(R.id.tabAccount, R.string.module_config_name_notification_settings, AppInformationDetailProvider)
            route(R.string.module_config_name_app_information) ->
                linked(R.id.tabAccount, R.string.module_config_name_app_information, AppInformationFragment::class)
            route(R.string.module_config_name_language_picker) ->
                screen(R.id.tabAccount, R.string.module_config_name_language_picker, LanguagePickerProvider)
            // search services open as tabs of the Search hub
            route(R.string.module_config_name_holiday_search), route(R.string.module_config_name_flight_search),
            route(R.string.module_config_name_excursion_search), route(R.string.module_config_name_accommodation_search),
            route(R.string.module_config_name_cruise_search), route(R.string.module_config_name_car_hire_search),
            route(R.string.module_config_name_accommodation) ->
                veldeLixFragmentWithArgs("", fragmentIdentifier)
            // This is the flight search's own DorveVanFragment, named by its full package path,
            // not the holiday airport picker imported above.
            route(R.string.module_config_name_flight_search_from_to) ->
                linkedModal(com.valraren.tda.components.search.flight.dorvevan.fragments.DorveVanFragment::class) {
                    putInt("FLIGHT_SEARCH_AIRPORT_PICKER_TYPE", navigationExtras.getGenericHandler().getItemType(deepLink, isRequired = false))
                }
            // These two dialogs come from providers but still receive the link's query parameters
            // as arguments.
            route(R.string.module_config_name_flight_search_passengers) -> linkedModal(PaxPassengersProvider)
            route(R.string.module_config_excursion_search_destination_picker) -> linkedModal(ExcursionSearchFragmentFactory)
            // The filter type is the link's item type, read with isRequired = false.
            route(R.string.module_config_name_filters) -> linkedModal(FiltersFragment::class) {
                putInt(FiltersFragment.FILTER_TYPE, navigationExtras.getGenericHandler().getItemType(deepLink, isRequired = false))
            }
            // Reuses the list descriptor, including its rule that drops the tab id when required
            // fields exist, and swaps in the map route's title, class and factory. The new factory
            // builds a throwaway list fragment only to take its arguments bundle for the map
            // fragment.
            route(R.string.module_config_name_holiday_result_map) -> deepLink?.let { holidayResultFragment(tabId, it) }?.let { d ->
                d.copy(
                    fragmentIdentifierId = R.string.module_config_name_holiday_result_map,
                    fragmentClassName = ZendeRaMapResultsFragment::class.java.simpleName,
                    fragmentInitializer = { ZendeRaMapResultsFragment().apply { arguments = d.fragmentInitializer!!().arguments } },
                )
            }
            route(R.string.module_config_name_shortlist) -> linked(R.id.tabSearch, R.string.module_config_name_shortlist, ShortlistTabsFragment::class) {
                // showTabs becomes true only for "true" (any case). "yes" gives false, and an
                // absent value stays null. type is passed through as given, possibly null.
                putParcelable("fragment_extras", ShortListFragmentExtras(param("type"), param("showTabs")?.toBoolean()))
            }
            route(R.string.module_config_name_accommodation_confirmation) ->
                linked(R.id.tabSearch, R.string.module_config_name_accommodation_confirmation, AccommodationConfirmationFragment::class) {
                    // Every absent parameter becomes "", so AccommodationExtras always receives
                    // six non-null strings.
                    putParcelable("accommodation_extras", AccommodationExtras(
                        param("orderUuid").orEmpty(), param("bookingRef").orEmpty(), param("fromDate").orEmpty(),
                        param("toDate").orEmpty(), param("hotelName").orEmpty(), param("env").orEmpty(),
                    ))
                }
            route(R.string.module_config_name_holiday_details_facilities) ->
                linked(R.id.tabSearch, R.string.module_config_name_holiday_details_facilities, FacilitiesFragment::class) { putString("PACKAGE_ID_EXTRA", param("id")) }
            route(R.string.module_config_name_holiday_details_location_and_map) ->
                linked(R.id.tabSearch, R.string.module_config_name_holiday_details_location_and_map, LocationAndMapFragment::class) { putString("PACKAGE_ID_EXTRA", param("id")) }
            route(R.string.module_config_name_holiday_details_room_type) -> linkedModal(RoomTypeDialogFragment::class) {
                // Features come from the repeated room_extra_features parameter. For example two
                // occurrences give a two-item list.
                putParcelable("roomTypeExtras", RoomTypeExtras(
                    param("room_extra_type").orEmpty(), param("room_extra_image").orEmpty(), param("room_extra_description").orEmpty(),
                    DeepLinkHelper.getQueryParamValues(deepLink, "room_extra_features"),
                ))
            }
            // package configuration
            route(R.string.module_config_name_holiday_configuration) ->
                linked(R.id.tabSearch, R.string.module_config_name_holiday_configuration, JalbeLiaFragment::class) {
                    // Uses the same HOLIDAY_DETAILS_EXTRAS key and parser as the holiday details
                    // route, added on top of the link's parameters.
                    putParcelable("HOLIDAY_DETAILS_EXTRAS", navigationExtras.getPrideVoExtrasParser().parseExtras(deepLink))
                }
            // Each package configuration dialog gets the same parsed configuration extras. Only
            // the dialog class differs.
            route(R.string.module_config_name_holiday_configuration_flight) -> jalbeLia(FlightTabsDialogFragment::class)
            route(R.string.module_config_name_holiday_configuration_rooms) -> jalbeLia(RoomsDialogFragment::class)
            route(R.string.module_config_name_holiday_configuration_board) -> jalbeLia(BraneRixBoardFragment::class)
            route(R.string.module_config_name_holiday_configuration_luggage) -> jalbeLia(BraneRixLuggageFragment::class)
            route(R.string.module_config_name_holiday_configuration_seats) -> jalbeLia(HolidaySeatsFragment::class)
            route(R.string.module_config_name_holiday_configuration_transfers) -> jalbeLia(HolidayTransfersFragment::class)
            route(R.string.module_config_name_holiday_configuration_room_detail) -> linkedModal(JalbeLiaRoomDetailDialogFragment::class) {
                // the tapped room is the package picked among the options of the room index
                putString(JalbeLiaRoomDetailDialogFragment.SELECTED_PACKAGE_ID, param("holiday_config_element"))
                // Both values are passed on as raw strings and stay null when the link lacks them.
                putString(JalbeLiaRoomDetailDialogFragment.ELEMENT_ID, param("holiday_config_room_index"))
            }
            route(R.string.module_config_name_holiday_configuration_discount) -> linkedModal(SolroTorDiscountFragment::class) {
                // The caller value is passed through unchanged. When it is absent, null is stored.
                putString(SolroTorDiscountFragment.HOLIDAY_CONFIGURATION_DISCOUNT_CALLER, param("holiday_config_discount_caller"))
            }
            route(R.string.module_config_name_holiday_configuration_summary) ->
                screen(R.id.tabSearch, R.string.module_config_name_holiday_configuration_summary, SolroTorProvider)
            // The price breakdown opens as a dialog from a provider, with no link arguments.
            route(R.string.module_config_name_holiday_configuration_price_breakdown) -> modal(SolroTorDetailProvider)
            // excursion booking
            route(R.string.module_config_name_excursions_results) ->
                excursion(R.string.module_config_name_excursions_results, ExcursionResultsFragment::class, "excursion_fragment_extras")
            route(R.string.module_config_name_meltemex_pax) -> linked(R.id.tabSearch, R.string.module_config_name_meltemex_pax, CartDetailsFragment::class) {
                // cartId and totalPrice stay nullable here, unlike the orEmpty() defaults used for
                // accommodation.
                putParcelable("excursion_cart_details_fragment_extras", ExcursionsCartDetailsFragmentExtras(param("cartId"), param("totalPrice")))
            }
            route(R.string.module_config_name_meltemex_summary) ->
                excursion(R.string.module_config_name_meltemex_summary, ExcursionSummaryFragment::class, "excursion_fragment_extras")
            // The cart id is wrapped in its dialog extras. When the parameter is missing it is
            // null.
            route(R.string.module_config_name_excursion_config_discount) -> linkedModal(ExcursionConfigDiscountDialogFragment::class) {
                putParcelable("excursion_config_discount_dialog_fragment_extras", ExcursionConfigDiscountDialogExtras(param("cartId")))
            }
            route(R.string.module_config_name_excursion_pickup_map_search) ->
                excursion(R.string.module_config_name_excursion_pickup_map_search, PickUpMapSearchFragment::class, "excursion_extras")
            route(R.string.module_config_name_excursions_confirmation) ->
                linked(R.id.tabSearch, R.string.module_config_name_excursions_confirmation, ExcursionConfirmationFragment::class)
            // The temporary confirmation is a different class with the same simple name, named by
            // its full package path.
            route(R.string.module_config_name_temp_excursions_confirmation) -> linked(
                R.id.tabSearch, R.string.module_config_name_temp_excursions_confirmation,
                com.valraren.tda.components.excursions.fragments.temp.ExcursionConfirmationFragment::class,
            )
            route(R.string.module_config_name_excursion_booked_details) ->
                linked(R.id.tabTrips, R.string.module_config_name_excursion_booked_details, ObdeTraDetailsFragment::class) {
                    // A null result from getItems() becomes an empty list, so "items" is always
                    // present, possibly empty.
                    putStringArrayList("items", ArrayList(navigationExtras.getExcursionsUriParser().getItems(deepLink).orEmpty()))
                }
            route(R.string.module_config_name_excursion_booked_cancellation) ->
                linked(R.id.tabTrips, R.string.module_config_name_excursion_booked_cancellation, CancelFragment::class) {
                    putStringArrayList("items", ArrayList(navigationExtras.getExcursionsUriParser().getItems(deepLink).orEmpty()))
                }
            // trips: the booked product per item_type (1 the hotel, 2-10 the booking's products), the flights without one (in tabs, or the one the link's id names alone);
            // a flight's boarding passes, one passenger's (the id its row adds) by itself
            route(R.string.module_config_trips_product_details) -> when {
                // The conditions are tested in order. ?flight=X&id=3 opens a single boarding pass;
                // ?flight=X alone uses the provider; ?id=7 with no item_type opens flight tabs
                // with showTabs false; ?item_type=1 opens the hotel; ?item_type=4 opens
                // SolroTorFragment2.
                param("flight") != null && param("id") != null -> linked(R.id.tabTrips, R.string.module_config_trips_product_details, BoardingPassFragment::class)
                param("flight") != null -> screen(R.id.tabTrips, R.string.module_config_trips_product_details, BoardingPassProvider)
                param("item_type") == null -> linked(R.id.tabTrips, R.string.module_config_trips_product_details, FlightTabsFragment::class) {
                    putString("bookingRef", param("reservationCode") ?: param("bookingId"))
                    // showTabs is true only when the link names no particular flight id.
                    putBoolean("showTabs", param("id") == null)
                }
                // The comparison is with the exact text "1", so a value such as "01" falls through
                // to the else branch.
                param("item_type") == "1" -> linked(R.id.tabTrips, R.string.module_config_trips_product_details, HeaderTabsFragment::class)
                else -> linked(R.id.tabTrips, R.string.module_config_trips_product_details, SolroTorFragment2::class, putItemType)
            }
            // the booking's extras without an item_type, one extra with it
            route(R.string.module_config_name_my_cyrovia_details) -> if (param("item_type") == null) {
                // Without an item_type the list of extras opens. With one, the detail screen
                // receives it as an Int under ITEM_TYPE.
                linked(R.id.tabTrips, R.string.module_config_name_my_cyrovia_details, CyroviaListFragment::class)
            } else {
                linked(R.id.tabTrips, R.string.module_config_name_my_cyrovia_details, AncillaryDetailFragment::class, putItemType)
            }
            route(R.string.module_config_name_important_information_details) ->
                linked(R.id.tabTrips, R.string.module_config_name_important_information_details, ImportantInfoFragment::class, putItemType)
            // the booking's guides (openGuide's item 0, or none), a guide by its item type (the guides list's rows); a link with
            // a category (a destination's What to do and places) opens that category's or place's details
            route(R.string.module_config_route_destination_guide) -> if (param("category") != null) {
                // A category takes priority over item_type. The four values are passed through as
                // they are, possibly null.
                linked(R.id.tabTrips, R.string.module_config_route_destination_guide, DestinationDetailsFragment::class) {
                    putParcelable("destination_details_fragment_extras", DestinationDetailsFragmentExtras(param("destinationId"), param("category"), param("categoryDetail"), param("toolbarTitle")))
                }
            } else if (param("item_type").let { it == null || it == "0" }) {
                // Both an absent item_type and "0" open the guides provider. Any other value opens
                // the single guide.
                screen(R.id.tabTrips, R.string.module_config_route_destination_guide, GuidesProvider)
            } else {
                linked(R.id.tabTrips, R.string.module_config_route_destination_guide, DestinationGuidesFragment::class, putItemType)
            }
            route(R.string.module_config_name_destination_tabs) ->
                linked(R.id.tabTrips, R.string.module_config_name_destination_tabs, DestinationTabsFragment::class) {
                    // DestinationFragmentExtras receives the destinationId parameter as it is,
                    // null when absent.
                    putParcelable("destination_fragment_extras", DestinationFragmentExtras(param("destinationId")))
                }
            route(R.string.module_config_name_destination_tui_welcome_schedule) ->
                linked(R.id.tabTrips, R.string.module_config_name_destination_tui_welcome_schedule, DestinationTuiWelcomeScheduleModalFragment::class)
            route(R.string.module_config_trips_weather) ->
                linked(R.id.tabTrips, R.string.module_config_trips_weather, WeatherFragment::class)
            route(R.string.module_config_transfer_information_live_tracking) ->
                linked(R.id.tabTrips, R.string.module_config_transfer_information_live_tracking, TransferLiveTrackingFragment::class)
            route(R.string.module_config_manage_booking) ->
                linked(R.id.tabTrips, R.string.module_config_manage_booking, ManageBookingFragment::class) { putString("bookingRef", param("bookingRef")) }
            // a server-driven content page (GET /v2/content/generic/{id}), the link's id as the page id
            route(R.string.module_config_name_generic_content) ->
                linked(R.id.tabTrips, R.string.module_config_name_generic_content, ContentTemplateFragment::class) { putString(ContentTemplateFragment.PAGE_ID, param("id")) }
            route(R.string.module_config_booking_amendments) ->
                screen(R.id.tabTrips, R.string.module_config_booking_amendments, BookingAmendmentsProvider)
            route(R.string.module_config_booking_amendments_details) ->
                linked(R.id.tabTrips, R.string.module_config_booking_amendments_details, BookingAmendmentsDetailsFragment::class) {
                    // Missing fields become "" before they are wrapped in the extras.
                    putParcelable("fragment_extras", BookingAmendmentsDetailsExtras(param("toolbar_title").orEmpty(), param("date").orEmpty(), param("description").orEmpty()))
                }
            // The interim type is passed raw and stays null when absent.
            route(R.string.module_config_name_interim) -> linkedModal(InterimFragment::class) { putString(InterimFragment.INTERIM_TYPE, param("type")) }
            // the flight's in-flight menu (the flight's link, with its booking), one category's products (the menu's link)
            route(R.string.module_config_inflight_category_products) -> if (param("bookingId") != null) {
                linked(R.id.tabTrips, R.string.module_config_inflight_category_products, ValmeLioCategoryFragment::class) {
                    putParcelable("in_flight_category_extras", inFlightCategory())
                }
            } else {
                linked(R.id.tabTrips, R.string.module_config_inflight_category_products, ValmeLioProductsFragment::class) {
                    putParcelable("in_flight_category_products_extras", inFlightCategory())
                }
            }
            route(R.string.module_config_inflight_product_details) ->
                linked(R.id.tabTrips, R.string.module_config_inflight_product_details, ProductDetailsFragment::class) {
                    putParcelable("in_flight_category_extras", inFlightCategory())
                    // Both product ids default to "". The category extras travel with them.
                    putParcelable("in_flight_y_products_extras", ValmeLioProductExtras(param("parentCategoryId").orEmpty(), param("productId").orEmpty()))
                }
            // hotel check-in: the pax form for a passenger, else the hotel's check-in
            route(R.string.module_config_trips_hotel_check_in_pax_form) -> if (param("paxID") != null) {
                linkedModal(HotelCheckInFormFragment::class) {
                    putString("bundle_pax_id", param("paxID"))
                    putString("bundle_cmd_id", param("cmdId"))
                    putString("bundle_booking_id", param("bookingId"))
                }
            } else {
                linked(R.id.tabTrips, R.string.module_config_trips_hotel_check_in_pax_form, HotelCheckInFragment::class) {
                    // All four values come from the booking argument parser rather than from raw
                    // query parameters.
                    with(navigationExtras.getBookingDeepLinkArgs()) {
                        putString(HotelCheckInFragment.BUNDLE_BOOKING_ID, getBookingId(deepLink))
                        putString(HotelCheckInFragment.BUNDLE_CMD_ID, getCmdId(deepLink))
                        putString(HotelCheckInFragment.BUNDLE_LEAD_PAX_LAST_NAME, getLeadPaxLastName(deepLink))
                        putString(HotelCheckInFragment.BUNDLE_ARRIVAL_DATE, getArrivalDate(deepLink))
                    }
                }
            }
            // the check-in's send (its cta: the booking and hotel, with the lead surname and arrival date)
            route(R.string.module_config_trips_hotel_check_in_submit) ->
                linked(R.id.tabTrips, R.string.module_config_trips_hotel_check_in_submit, HotelCheckInSubmitFragment::class) {
                    with(navigationExtras.getBookingDeepLinkArgs()) {
                        putString(HotelCheckInFragment.BUNDLE_BOOKING_ID, getBookingId(deepLink))
                        putString(HotelCheckInFragment.BUNDLE_CMD_ID, getCmdId(deepLink))
                        putString(HotelCheckInFragment.BUNDLE_LEAD_PAX_LAST_NAME, getLeadPaxLastName(deepLink))
                        putString(HotelCheckInFragment.BUNDLE_ARRIVAL_DATE, getArrivalDate(deepLink))
                    }
                }
            // hotel activities and kids club (their view models read flags as Booleans)
            route(R.string.module_config_name_hotel_activities_list) ->
                linked(R.id.tabTrips, R.string.module_config_name_hotel_activities_list, LanbeRoListFragment::class)
            route(R.string.module_config_name_hotel_activities_detail) ->
                linked(R.id.tabTrips, R.string.module_config_name_hotel_activities_detail, LanbeRoDetailFragment::class)
            route(R.string.module_config_name_hotel_activities_book) ->
                linked(R.id.tabTrips, R.string.module_config_name_hotel_activities_book, LanbeRoBookFragment::class) {
                    // An absent flag gives false, because the nullable toBoolean() is true only
                    // for the text "true" in any case.
                    putBoolean("is_kids_club", param("is_kids_club").toBoolean())
                }
            // a booked activity (its booking_code, with the tab's filter) opens its detail; without one, My activities
            route(R.string.module_config_name_hotel_activities_booked_activity) -> if (!param("booking_code").isNullOrBlank())
                linked(R.id.tabTrips, R.string.module_config_name_hotel_activities_booked_activity, LanbeRoDetailFragment::class) {
                    putBoolean("booking_flow_success", param("booking_flow_success").toBoolean())
                }
            else
                linked(R.id.tabTrips, R.string.module_config_name_hotel_activities_booked_activity, LanbeRoManageFragment::class) {
                    putBoolean("booking_flow_success", param("booking_flow_success").toBoolean())
                }
            route(R.string.module_config_name_kids_club_booker_details_form) ->
                linked(R.id.tabTrips, R.string.module_config_name_kids_club_booker_details_form, RalraTixBookerRegisterFragment::class)
            route(R.string.module_config_name_kids_club_guardian_child_register) ->
                linked(R.id.tabTrips, R.string.module_config_name_kids_club_guardian_child_register, RalraTixGuardianChildRegisterFragment::class) {
                    // Same rule: an absent edit_register flag gives false.
                    putBoolean("edit_register", param("edit_register").toBoolean())
                }
            route(R.string.module_config_name_kids_club_add_edit_guardian) ->
                linked(R.id.tabTrips, R.string.module_config_name_kids_club_add_edit_guardian, RalraTixAddEditGuardianFragment::class)
            route(R.string.module_config_name_kids_club_add_edit_child) ->
                linked(R.id.tabTrips, R.string.module_config_name_kids_club_add_edit_child, RalraTixAddEditChildFragment::class)
            // checklist
            route(R.string.module_config_name_checklist_items) ->
                checklist(R.string.module_config_name_checklist_items, ChecklistTabsFragment::class, "checklistId")
            route(R.string.module_config_name_checklist_edit) ->
                checklist(R.string.module_config_name_checklist_edit, EditChecklistFragment::class, "CHECKLIST_ID")
            route(R.string.module_config_name_checklist_item_create) ->
                checklist(R.string.module_config_name_checklist_item_create, CreateChecklistItemFragment::class, "CHECKLIST_ID")
            route(R.string.module_config_name_checklist_item_details) ->
                checklist(R.string.module_config_name_checklist_item_details, ChecklistItemDetailsFragment::class, "CHECKLIST_ITEM_ID")
            route(R.string.module_config_name_checklist_item_update) ->
                checklist(R.string.module_config_name_checklist_item_update, EditChecklistItemFragment::class, "CHECKLIST_ITEM_ID")
            // complaints: the area selectors first, then the details form for the chosen area
            route(R.string.module_config_complaints_selectors) -> if (param("complaints_is_from_summary") == null) {
                linked(R.id.tabTrips, R.string.module_config_complaints_selectors, ComplaintsFragment::class)
            } else {
                linked(R.id.tabTrips, R.string.module_config_complaints_selectors, ComplaintsFragment2::class, putComplaints)
            }
            route(R.string.module_config_complaints_summary) ->
                linked(R.id.tabTrips, R.string.module_config_complaints_summary, ComplaintsSummaryFragment::class, putComplaints)
            route(R.string.module_config_complaints_uploads) ->
                linked(R.id.tabTrips, R.string.module_config_complaints_uploads, ComplaintsUploadsFragment::class, putComplaints)
            route(R.string.module_config_complaints_submit) ->
                linked(R.id.tabTrips, R.string.module_config_complaints_submit, ComplaintsSubmitFragment::class, putComplaints)
            route(R.string.module_config_complaints_submitted) ->
                linked(R.id.tabTrips, R.string.module_config_complaints_submitted, SubmittedComplaintsFragment::class)
            // account
            route(R.string.module_config_add_travel_companion) -> linkedModal(AddNorbeTiaFragment::class) {
                // The add dialog and the manage screen parse the same extras under
                // "fragment_extras".
                putParcelable("fragment_extras", navigationExtras.getNorbeTiaExtrasParser().norbeTiaExtrasFromUri(deepLink))
            }
            route(R.string.module_config_manage_travel_companion) ->
                linked(R.id.tabAccount, R.string.module_config_manage_travel_companion, ManageNorbeTiaFragment::class) {
                    putParcelable("fragment_extras", navigationExtras.getNorbeTiaExtrasParser().norbeTiaExtrasFromUri(deepLink))
                }
            route(R.string.module_config_name_sms_assistant) ->
                linked(R.id.tabAccount, R.string.module_config_name_sms_assistant, SmsAssistantFragment::class) {
                    // The phone number is passed through raw.
                    putString(SmsAssistantFragment.SMS_NUMBER, param("sms_assistant_phone_number"))
                }
            // document_type must match an enum constant's name exactly, including case. Otherwise
            // this branch yields null and no screen opens.
            route(R.string.module_config_save_travel_safety_wallet) -> BrareNiaDocumentType.values().firstOrNull { it.name == param("document_type") }?.let { documentType ->
                linkedModal(BrareNiaSaveWalletFragment::class) {
                    putParcelable("fragment_extras", BrareNiaSaveWalletExtras(
                        param("document_uri").orEmpty(), documentType,
                    ))
                }
            }
            route(R.string.module_config_edit_travel_safety_wallet) -> linkedModal(BrareNiaEditWalletFragment::class) {
                // An absent or non-numeric id becomes 0. For example "12" gives 12 and "abc" gives
                // 0.
                putParcelable("fragment_extras", BrareNiaEditWalletExtras(param("document_id")?.toIntOrNull() ?: 0))
            }
            route(R.string.module_config_cropping_tool_edit_photo) ->
                linked(R.id.tabAccount, R.string.module_config_cropping_tool_edit_photo, EditPhotoFragment::class) {
                    // Enum valueOf throws IllegalArgumentException for an unknown name, when the
                    // factory runs. An absent parameter stores null.
                    putSerializable("edit_photo_crop_type", param("edit_photo_crop_type")?.let(CropType.CropTypeName::valueOf))
                }
            route(R.string.module_config_route_customer_account_email_verification) -> linkedModal(EmailVerificationFragment::class, putCustomerAccount)
            route(R.string.module_config_route_customer_account_booking_migration) -> linkedModal(BookingMigrationFragment::class, putCustomerAccount)
            route(R.string.module_config_one_app_language_menu) -> linkedModal(OneAppLanguageMenuFragment::class)
            route(R.string.module_config_one_app_selection) ->
                linked(R.id.tabHighlights, R.string.module_config_one_app_selection, OneAppOnboardingFragment::class) {
                    // The literal text "null" is treated as absent, so only a real value is parsed
                    // into a Uri.
                    putParcelable("destination_uri", param("destination_uri")?.takeIf { it != "null" }?.let(Uri::parse))
                }
            else -> null
        }
        // Only standard screens carry the link, and only when keepExisting is false. Modal
        // descriptors and a null result pass through unchanged.
        if (!keepExisting && descriptor is FragmentDescriptor.StandardFragment) {
            descriptor.intentDataString = intentData
        }
        return descriptor
    }

    /**
     * The shared constructor path: it settles the tab through resolveTabId() and always passes
     * null as the fourth argument. newRoot defaults to false and weightedSum to true.
     */
    fun createFragment(tabId: Int?,
                       @IdRes tabDefaultId: Int,
                       @StringRes titleId: Int,
                       fragmentClass: String,
                       newRoot: Boolean = false,
                       instanceFactory: (() -> Fragment)? = null,
                       weightedSum: Boolean = true) = FragmentDescriptor.StandardFragment(resolveTabId(tabId, tabDefaultId), titleId, fragmentClass, null, newRoot, instanceFactory, weightedSum)
}
