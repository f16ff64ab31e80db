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
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupFragment
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupMapFragment
import com.valraren.tda.components.navigation.extra.NavigationHandlers
import com.valraren.tda.components.navigation.extra.NavigationHandlersImpl
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.AuthManagerImpl
import app.prefs.UserPrefs
import kotlin.reflect.KClass
import app.remoteconfig2.FeatureSwitches

/**
 * Builds the FragmentDescriptor for each destination. Each fragment is created only when the
 * descriptor's instance factory runs, so deep links are parsed then, not here.
 */
class NavigationFragmentFactory(
    val stringProvider: StringProvider,
    val marketProvider: MarketConfig,
    val iabRouter: IabUrlFormatter,
    val featureFlags: UserPrefs,
    val featureConfig: FeatureSwitches,
) {

    /**
     * Both fields hold shared object instances rather than constructor arguments.
     */
    val authStore: AuthStore = AuthManagerImpl

    val navigationExtras: NavigationHandlers = NavigationHandlersImpl

    fun tripsTabFragment(@IdRes tabId: Int?): FragmentDescriptor = FragmentDescriptor.StandardFragment(
        resolveTabId(tabId, R.id.tabTrips),
        R.string.module_config_name_trips_tab_root,
        AccountFragment::class.java.simpleName,
        null,
        false,
        { AccountFragment() },
        false,
    )


    /**
     * A null, zero or negative tab id falls back to the default, so resolveTabId(0, R.id.tabTrips)
     * gives R.id.tabTrips.
     */
    fun resolveTabId(tabId: Int?, @IdRes tabDefaultId: Int) = if (tabId != null && tabId > 0) tabId else tabDefaultId

    fun veldeLixFragment(deepLink: Uri?) = FragmentDescriptor.StandardFragment(R.id.tabSearch, R.string.module_config_name_book_holiday_tab, VeldeLixTabFragment::class.java.simpleName, null, false, {
        val destinationId = navigationExtras.getGenericHandler().getIdOrServiceId(deepLink, false)
        val parser = navigationExtras.getGenericHandler()
        val rawSearchId = parser.reader.getQueryParam(deepLink, "search_id")
        val strict = parser.strict
        // Reads the raw value as an Int; in strict mode an unsupported type or a malformed value throws
        val searchId: Int? = if (rawSearchId == null || rawSearchId == "null") {
            // The literal text "null" counts as an absent parameter, just like a missing one.
            null
        } else {
            // toInt throws NumberFormatException, which is an IllegalArgumentException, so a value
            // such as "abc" lands in the catch below.
            try {
                // The target type is fixed to Int, so the Int branch picks the result.
                val targetType: KClass<*> = Int::class
                when (targetType) {
                    String::class -> rawSearchId as? Int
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
                // Strict mode rethrows with the parameter name and raw value. Otherwise the id
                // becomes null and is passed on as -1.
                if (strict) {
                    throw IllegalArgumentException("Param 'search_id' with value '$rawSearchId' is not of expected type ${Int::class.javaObjectType}")
                }
                null
            }
        }
        // A missing or unreadable search_id is passed as -1.
        VeldeLixTabFragment.newInstance(
            tabDeepLink = destinationId,
            searchId = searchId ?: -1
        )
    }, false)

    fun veldeLixFragmentWithArgs(destinationId: String, serviceId: String) = FragmentDescriptor.StandardFragment(R.id.tabSearch, R.string.module_config_name_veldelix, VeldeLixTabFragment::class.java.simpleName, null, false, {
        VeldeLixTabFragment.newInstance(tabDeepLink = destinationId.ifEmpty { serviceId })
    }, false)

    fun excursionPickupFragment(@IdRes tabId: Int?, deeplink: Uri): FragmentDescriptor {
        // The switch is read once, when the descriptor is built. Toggling it later does not change
        // which fragment this descriptor creates.
        val (pickupClass, pickupFactory) = if (featureConfig.isPickupMapEnabled()) {
            PickupMapFragment::class.java.simpleName to {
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
                bundle.putParcelable("excursion_fragment_extras", extras)
                fragment.arguments = bundle
                fragment
            }
        }
        return createFragment(
            tabId = tabId,
            tabDefaultId = R.id.tabTrips,
            titleId = R.string.module_config_name_excursion_pickup,
            fragmentClass = pickupClass,
            instanceFactory = pickupFactory,
        )
    }

    fun holidayResultFragment(override: Int?, deepLink: Uri): FragmentDescriptor.StandardFragment {
        // An empty list keeps the caller's tab id. Any required field forces the default search
        // tab.
        val requiredFields = DeepLinkHelper.getQueryParamValues(deepLink, "required")
        // with required fields to fill, the given tab id is dropped and the default search tab is used
        return createFragment(
            tabDefaultId = R.id.tabSearch,
            tabId = if (requiredFields.isEmpty()) override else null,
            titleId = R.string.module_config_name_holiday_result,
            fragmentClass = ZendeRaResultsFragment::class.java.simpleName,
            instanceFactory = {
                with(navigationExtras) {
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

    /**
     * The descriptor of the screen a route host names (the R.string.module_config_* values, as in
     * <scheme>://<host>?params), on the given tab or the route's own; null for a host that opens
     * no screen here. intentData is the whole link; with keepExisting the screen already in the
     * stack is shown as it is, so the link is not handed on.
     */
    fun resolve(fragmentIdentifier: String, tabId: Int?, intentData: String?, keepExisting: Boolean): FragmentDescriptor? {
        val deepLink: Uri? = intentData?.let(Uri::parse)
        fun route(@StringRes id: Int) = stringProvider.getString(id)
        fun screen(@IdRes tabDefaultId: Int, @StringRes titleId: Int, provider: () -> Any) = createFragment(
            tabId = tabId,
            tabDefaultId = tabDefaultId,
            titleId = titleId,
            fragmentClass = provider.javaClass.simpleName,
            instanceFactory = { provider() as Fragment },
        )
        fun modal(provider: () -> Any) = FragmentDescriptor.ModalFragment { provider() as DialogFragment }

        val descriptor: FragmentDescriptor? = when (fragmentIdentifier) {
            // the four tabs' first screens
            route(R.string.module_config_name_home) ->
                screen(R.id.tabHighlights, R.string.module_config_name_home, HighlightsProvider)
            route(R.string.module_config_name_book_holiday_tab) -> veldeLixFragment(deepLink)
            route(R.string.module_config_name_trips_tab_root) -> tripsTabFragment(tabId)
            route(R.string.module_config_name_preferences) ->
                screen(R.id.tabAccount, R.string.module_config_name_preferences, PreferencesTertiaryProvider)
            // search
            route(R.string.module_config_name_veldelix) -> veldeLixFragment(deepLink)
            route(R.string.module_config_name_holiday_result) -> deepLink?.let { holidayResultFragment(tabId, it) }
            route(R.string.module_config_name_flight_search_date_picker) -> modal(DatePickerFragmentFactory)
            route(R.string.module_config_excursion_search_date_picker) -> modal(ExcursionOptionsFragmentFactory)
            // trips
            route(R.string.module_config_name_account) ->
                screen(R.id.tabTrips, R.string.module_config_name_account, AccountFragmentFactory.instance)
            route(R.string.module_config_booking_trip_dashboard) ->
                screen(R.id.tabTrips, R.string.module_config_booking_trip_dashboard, CydaTiaProvider)
            route(R.string.module_config_trips_dashboard_onboarding) ->
                screen(R.id.tabTrips, R.string.module_config_trips_dashboard_onboarding, CydaTiaFragmentFactory)
            route(R.string.module_config_name_retrieve_booking) -> modal(RetrieveBookingProvider)
            route(R.string.module_config_name_excursion_pickup) -> deepLink?.let { excursionPickupFragment(tabId, it) }
            route(R.string.module_config_name_checklist) ->
                screen(R.id.tabTrips, R.string.module_config_name_checklist, ChecklistListProvider)
            route(R.string.module_config_name_checklist_create) ->
                screen(R.id.tabTrips, R.string.module_config_name_checklist_create, ChecklistOperationsProvider)
            route(R.string.module_config_name_tui_welcome_schedule) -> modal(ServiceLevelDetailProvider)
            route(R.string.module_config_trips_hotel_service_level_rep_visiting_hours) -> modal(ServiceLevelProvider)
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
            else -> null
        }
        if (!keepExisting && descriptor is FragmentDescriptor.StandardFragment) {
            descriptor.intentDataString = intentData
        }
        return descriptor
    }

    /**
     * newRoot defaults to false and weightedSum to true. The tab id goes through resolveTabId, so
     * invalid ids fall back to tabDefaultId.
     */
    fun createFragment(tabId: Int?,
                       @IdRes tabDefaultId: Int,
                       @StringRes titleId: Int,
                       fragmentClass: String,
                       newRoot: Boolean = false,
                       instanceFactory: (() -> Fragment)? = null,
                       weightedSum: Boolean = true) = FragmentDescriptor.StandardFragment(resolveTabId(tabId, tabDefaultId), titleId, fragmentClass, null, newRoot, instanceFactory, weightedSum)
}
