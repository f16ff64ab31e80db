/*
 * Closes or dismisses one of many screens when a close control is tapped, using a single
 * View.OnClickListener class shared across them. Each instance holds a target object and an
 * integer kind fixed at construction. onClick casts the target to the type that kind names and
 * then runs that screen's close step. Most kinds close the navigation drawer, call dismiss, or
 * hide the keyboard and then dismiss. A few also record analytics, go back through the hosting
 * activity or a navigation handler, or, for the wallet, turn its documents read-only before
 * navigating back.
 */
package com.valraren.tda.components.solrotor.fragments

import android.view.View
import com.valraren.tda.landetec.ui.views.SelectableState
import com.valraren.tda.components.hotel.fragments.HotelCheckInFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFormFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInSubmitFragment
import com.valraren.tda.components.hotel.fragments.HotelContactDetailsFragment
import com.valraren.tda.components.hotel.fragments.HeaderTabsFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoListFiltersFragment
import com.valraren.tda.components.importantinformation.fragments.ImportantInformationFragment
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.components.interim.fragments.InterimFragment
import com.valraren.tda.components.languagepicker.fragments.LanguagePickerFragment
import com.valraren.tda.components.meltemex.fragments.ExcursionDatePickerFragment
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment
import com.valraren.tda.components.oneapp.fragments.OneAppLanguageMenuFragment
import com.valraren.tda.components.preferences.fragments.CountryPreferenceFragment
import com.valraren.tda.components.preferences.fragments.IfeLandingPageFragment
import com.valraren.tda.components.preferences.fragments.RegionPreferencesFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.search.filters.fragments.FiltersFragment
import com.valraren.tda.components.search.flight.dorvevan.fragments.DorveVanFragment
import com.valraren.tda.components.search.flight.datepicker.fragments.FlightDatePickerFragment
import com.valraren.tda.components.search.holiday.datepicker.fragments.ZendeRaDatePickerFragment
import com.valraren.tda.components.search.holiday.velrinia.fragment.VelriNiaFragment
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.brarenia.models.BrareNiaWalletManageUIState
import com.valraren.tda.components.brarenia.views.BaseSaveBrareNiaWalletFragment
import com.valraren.tda.components.brarenia.views.BrareNiaWalletFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaOnboardingFragment
import app.belberel.analytics.HolidayAnalyticsTracker

// Handles the click for one of several screens, selected by [kind]
internal class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The kind chooses which screen type target is cast to. A target that does not match its kind
     * throws ClassCastException, and any kind other than 0 to 26 is handled as
     * CydaTiaOnboardingFragment.
     */
    override fun onClick(view: View) {
        // Each branch casts first and returns right after its close step, so a mismatched target
        // throws before anything on screen changes.
        when (kind) {
            0 -> {
                // Kinds 0, 3 to 7, 10 and 15 to 17 only close the navigation drawer of their
                // fragment.
                val fragment = target as SolroTorFragment
                val companion = SolroTorFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            1 -> {
                val fragment = target as LanbeRoListFiltersFragment
                val companion = LanbeRoListFiltersFragment.Companion
                val viewModel = fragment.viewModel
                // The close action is tracked with the selected filter names before dismiss is
                // called, so the event is recorded on every close through this control.
                viewModel.analytics.trackFilters(HolidayAnalyticsTracker.FilterAction.CloseAction(viewModel.getSelectedFilterNames()))
                fragment.dismiss()
                return
            }
            2 -> {
                val fragment = target as HotelCheckInFormFragment
                val companion = HotelCheckInFormFragment.Companion
                // Kinds 2, 9, 18, 20 and 26 hide the keyboard before calling dismiss; the other
                // dismissing kinds skip the keyboard step.
                fragment.hideKeyboard()
                fragment.dismiss()
                return
            }
            3 -> {
                val fragment = target as HotelCheckInFragment
                val companion = HotelCheckInFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            4 -> {
                val fragment = target as HotelCheckInSubmitFragment
                val companion = HotelCheckInSubmitFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            5 -> {
                val fragment = target as HotelContactDetailsFragment
                val companion = HotelContactDetailsFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            6 -> {
                val fragment = target as HeaderTabsFragment
                val companion = HeaderTabsFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            7 -> {
                val fragment = target as ImportantInformationFragment
                val companion = ImportantInformationFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            8 -> {
                val fragment = target as InAppBrowserFragment
                val companion = InAppBrowserFragment.Companion
                val activity = fragment.activity
                (activity as? InAppBrowserActivity)?.onBackPressed()
                return
            }
            9 -> {
                val fragment = target as InterimFragment
                val companion = InterimFragment.Companion
                fragment.hideKeyboard()
                fragment.dismiss()
                return
            }
            10 -> {
                val fragment = target as LanguagePickerFragment
                val companion = LanguagePickerFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            11 -> {
                val fragment = target as ExcursionDatePickerFragment
                val companion = ExcursionDatePickerFragment.Companion
                // Kinds 11, 13, 14, 19 and 21 to 23 only call dismiss.
                fragment.dismiss()
                return
            }
            12 -> {
                // Here the target is an activity rather than a fragment, and the tap goes to the
                // dismiss of its dialogManager.
                val activity = target as NavigationActivity
                val defaultIndex = NavigationActivity.DEFAULT_INDEX
                activity.dialogManager.dismiss()
                return
            }
            13 -> {
                val fragment = target as CountryMenuDialogFragment
                val companion = CountryMenuDialogFragment.Companion
                fragment.dismiss()
                return
            }
            14 -> {
                val fragment = target as OneAppLanguageMenuFragment
                val companion = OneAppLanguageMenuFragment.Companion
                fragment.dismiss()
                return
            }
            15 -> {
                val fragment = target as CountryPreferenceFragment
                val companion = CountryPreferenceFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            16 -> {
                val fragment = target as IfeLandingPageFragment
                val companion = IfeLandingPageFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            17 -> {
                val fragment = target as RegionPreferencesFragment
                val companion = RegionPreferencesFragment.Companion
                fragment.closeNavigationDrawer()
                return
            }
            18 -> {
                val fragment = target as RetrieveBookingFragment
                val companion = RetrieveBookingFragment.Companion
                fragment.hideKeyboard()
                fragment.dismiss()
                return
            }
            19 -> {
                val fragment = target as FiltersFragment
                val companion = FiltersFragment.Companion
                fragment.dismiss()
                return
            }
            20 -> {
                val fragment = target as DorveVanFragment
                val companion = DorveVanFragment.Companion
                fragment.hideKeyboard()
                fragment.dismiss()
                return
            }
            21 -> {
                val fragment = target as FlightDatePickerFragment
                val companion = FlightDatePickerFragment.Companion
                fragment.dismiss()
                return
            }
            22 -> {
                val fragment = target as ZendeRaDatePickerFragment
                val companion = ZendeRaDatePickerFragment.Companion
                fragment.dismiss()
                return
            }
            23 -> {
                val fragment = target as VelriNiaFragment
                val companion = VelriNiaFragment.Companion
                fragment.dismiss()
                return
            }
            24 -> {
                val fragment = target as ZendeRaFormFragment
                val companion = ZendeRaFormFragment.Companion
                // The form closes through the zendeRaNavigationHandler of its view model rather
                // than by calling dismiss itself.
                fragment.formViewModel.zendeRaNavigationHandler.onClose()
                return
            }
            25 -> {
                val fragment = target as BrareNiaWalletFragment
                val companion = BrareNiaWalletFragment.Companion
                val viewModel = fragment.viewModel
                // With editable documents, the tap switches every document to READONLY and stays
                // on screen; without them, it posts NavigateBack.
                if (viewModel.hasEditableDocuments()) {
                    // getPopulatedWallet is called on walletState inside the view model's scope; a
                    // null result means no state is posted and the tap has no effect.
                    with(viewModel) { walletState.getPopulatedWallet() }?.let {
                        val (header, documents) = it
                        val walletState = viewModel.walletState
                        // The same walletState and header are posted again with localMessage
                        // cleared; e.g. three documents in any manage state come back as three
                        // copies marked READONLY, in the same order.
                        viewModel.postWalletState(
                            data = walletState,
                            documents = documents.map { document ->
                                document.copy(manageState = SelectableState.READONLY)
                            },
                            header = header,
                            localMessage = null,
                        )
                    }
                } else {
                    // Navigating back is requested as an event on manageEvents rather than by
                    // dismissing the fragment here.
                    viewModel.manageEvents.setValue(BrareNiaWalletManageUIState.NavigateBack)
                }
                return
            }
            26 -> {
                // Kind 26 applies to any subclass of BaseSaveBrareNiaWalletFragment.
                val fragment = target as BaseSaveBrareNiaWalletFragment<*>
                // The star projection lets one kind serve every type argument of
                // BaseSaveBrareNiaWalletFragment.
                fragment.hideKeyboard()
                fragment.dismiss()
                return
            }
            else -> {
                val fragment = target as CydaTiaOnboardingFragment
                val companion = CydaTiaOnboardingFragment.Companion
                // Unlike the other drawer-closing kinds, this one first tracks an action named
                // close on its view model's analytics.
                fragment.viewModel.analytics.trackAction("close")
                fragment.closeNavigationDrawer()
                return
            }
        }
    }
}
