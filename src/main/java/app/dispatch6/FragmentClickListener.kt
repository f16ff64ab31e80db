/*
 * Routes a view click to one screen action, chosen by an integer code fixed when the listener is
 * built. Each instance holds one target object and one code, and onClick casts the target to the
 * type that code expects before calling on it. Most codes close the navigation drawer, either
 * alone or after hiding the keyboard, or hide the keyboard and then dismiss. Code 3 notifies the
 * host activity, 4 hides carousel chrome, 5 opens a date picker, and 27 saves a checklist item. No
 * state is kept beyond the two fields, so whoever builds the listener must pair each code with an
 * object of the matching type.
 */
package app.dispatch6

import android.view.View
import com.valraren.tda.landetec.base.fragments.BaseCollapsingFragment
import com.valraren.tda.landetec.base.fragments.BaseToolbarFragment
import com.valraren.tda.landetec.ui.carousel.behaviors.CarouselChromeBehavior
import com.valraren.tda.components.account.fragments.AccountInfoFragment
import com.valraren.tda.components.account.fragments.ChangePasswordFragment
import com.valraren.tda.components.account.fragments.EditProfileFragment
import com.valraren.tda.components.account.fragments.EmergencyContactEditFragment
import com.valraren.tda.components.account.fragments.ProfileEmergencyContactFragment
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.account.norbetia.fragments.ManageNorbeTiaFragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.appinformation.fragments.NotificationSettingsFragment
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicensesFragment
import com.valraren.tda.components.appinformation.fragments.ReportIssueFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountLoginFragment
import com.valraren.tda.components.auth.fragments.RegisterFragment
import com.valraren.tda.components.auth.fragments.reset.password.BaseResetPasswordFragment
import com.valraren.tda.components.authuser.fragments.LoginFragment
import com.valraren.tda.components.boardingpass.fragments.BoardingPassFragment
import com.valraren.tda.components.bookingamendments.BookingAmendmentsFragment
import com.valraren.tda.components.bookingamendments.details.BookingAmendmentsDetailsFragment
import com.valraren.tda.components.checklist.fragments.list.operations.CreateChecklistFragment
import com.valraren.tda.components.checklist.fragments.list.operations.EditChecklistFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.ChecklistItemDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.AbstractChecklistItemFragment
import com.valraren.tda.components.alrania.fragments.content.DestinationTabsFragment
import com.valraren.tda.components.alrania.fragments.details.DestinationDetailsFragment
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import app.datepicker2.DepartureDatePresenter

/**
 * Click listener shared by several screens (R8 had merged it with two Braze in-app message
 * listeners, indices 0 and 1, which are left to the library); [kind] selects which handler runs
 * for [target].
 */
class FragmentClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is ignored, so the action depends only on target and kind. One instance
     * always runs the same branch on every click, and the same target object can sit behind
     * several listeners with different codes.
     */
    override fun onClick(v: View?) {
        // target is cast to the type its branch expects, so pairing a code with the wrong object
        // throws ClassCastException on click. Any code outside 0..28, negatives included, falls to
        // the last branch.
        when (kind) {
            // Codes 2, 9, 10, 12 to 15, 21 to 23, 28 and the fallback all make just this one call,
            // closeNavigationDrawer, on their target; only the cast type differs between them.
            2 -> (target as BaseCollapsingFragment).closeNavigationDrawer()
            3 -> {
                // activity can be null when the fragment is not attached to a host. A null value
                // fails the is check below, so onNavigated is skipped instead of throwing. A host
                // that does not implement NavigationCallback is also skipped without error.
                val activity = (target as BaseToolbarFragment<*, *>).activity
                if (activity is NavigationCallback) {
                    activity.onNavigated()
                }
            }
            // Here the target is a carousel behavior object rather than a fragment, so one
            // listener type serves both views and fragments.
            4 -> (target as CarouselChromeBehavior).hideChrome()
            5 -> {
                val presenter = target as DepartureDatePresenter
                // Opens the date picker dialog; picking a date or dismissing the dialog closes it
                // again.
                presenter.showDatePicker()
            }
            6 -> {
                val fragment = target as ChangePasswordFragment
                // Codes 6 and 24 to 26 follow the same two steps: the keyboard is hidden first,
                // and then the drawer is closed.
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            7 -> {
                val fragment = target as EmergencyContactEditFragment
                // Codes 7, 11, 16, 17, 18 and 20 share this keyboard-then-dismiss pair. Code 19
                // runs the same pair but adds a form reset before it.
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            8 -> (target as EditProfileFragment).dismiss()
            9 -> (target as ProfileEmergencyContactFragment).closeNavigationDrawer()
            10 -> (target as AccountInfoFragment).closeNavigationDrawer()
            11 -> {
                val fragment = target as AddNorbeTiaFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            12 -> (target as ManageNorbeTiaFragment).closeNavigationDrawer()
            13 -> (target as AppInformationFragment).closeNavigationDrawer()
            14 -> (target as NotificationSettingsFragment).closeNavigationDrawer()
            15 -> (target as OpenSourceLicensesFragment).closeNavigationDrawer()
            16 -> {
                val fragment = target as ReportIssueFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            17 -> {
                val fragment = target as CustomerAccountLoginFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            18 -> {
                val fragment = target as RegisterFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            19 -> {
                // Because of type erasure, the cast checks only the BaseResetPasswordFragment
                // class and not its type argument, so any subclass passes regardless of its
                // generic parameter.
                val fragment = target as BaseResetPasswordFragment<*>
                // The view model clears the form first, while the fragment is still shown. Only
                // then is the keyboard hidden and the fragment dismissed.
                fragment.viewModel.resetForm()
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            20 -> {
                val fragment = target as LoginFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            21 -> (target as BoardingPassFragment).closeNavigationDrawer()
            22 -> (target as BookingAmendmentsFragment).closeNavigationDrawer()
            23 -> (target as BookingAmendmentsDetailsFragment).closeNavigationDrawer()
            24 -> {
                val fragment = target as CreateChecklistFragment
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            25 -> {
                val fragment = target as EditChecklistFragment
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            26 -> {
                val fragment = target as ChecklistItemDetailsFragment
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            27 -> {
                val fragment = target as AbstractChecklistItemFragment
                // Unlike the other fragment codes, code 27 hides no keyboard and calls no dismiss
                // or drawer close. It only calls saveItem, so the listener itself closes nothing
                // for this code.
                fragment.saveItem()
            }
            28 -> (target as DestinationTabsFragment).closeNavigationDrawer()
            else -> (target as DestinationDetailsFragment).closeNavigationDrawer()
        }
    }
}
