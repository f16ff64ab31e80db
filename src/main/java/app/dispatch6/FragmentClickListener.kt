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
 * listeners, indices 0 and 1, which are left to the library); [a] selects which handler runs for [b].
 */
class FragmentClickListener(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // b is cast to the type its branch expects, so pairing a code with the wrong object throws
        // ClassCastException on click. Any code outside 0..28, negatives included, falls to the
        // last branch.
        when (a) {
            2 -> (b as BaseCollapsingFragment).closeNavigationDrawer()
            3 -> {
                val activity = (b as BaseToolbarFragment<*, *>).activity
                // The activity is null once the fragment is detached, or it may not implement
                // NavigationCallback. In both cases the click does nothing.
                if (activity is NavigationCallback) {
                    activity.onNavigated()
                }
            }
            4 -> (b as CarouselChromeBehavior).hideChrome()
            5 -> {
                val presenter = b as DepartureDatePresenter
                // Opens the date picker dialog; picking a date or dismissing the dialog closes it
                // again.
                presenter.showDatePicker()
            }
            6 -> {
                val fragment = b as ChangePasswordFragment
                // The keyboard is hidden before the drawer closes.
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            7 -> {
                val fragment = b as EmergencyContactEditFragment
                fragment.hideKeyboard()
                // The keyboard is hidden before dismiss removes the fragment. The other form
                // screens use the same order.
                fragment.dismiss()
            }
            8 -> (b as EditProfileFragment).dismiss()
            9 -> (b as ProfileEmergencyContactFragment).closeNavigationDrawer()
            10 -> (b as AccountInfoFragment).closeNavigationDrawer()
            11 -> {
                val fragment = b as AddNorbeTiaFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            12 -> (b as ManageNorbeTiaFragment).closeNavigationDrawer()
            13 -> (b as AppInformationFragment).closeNavigationDrawer()
            14 -> (b as NotificationSettingsFragment).closeNavigationDrawer()
            15 -> (b as OpenSourceLicensesFragment).closeNavigationDrawer()
            16 -> {
                val fragment = b as ReportIssueFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            17 -> {
                val fragment = b as CustomerAccountLoginFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            18 -> {
                val fragment = b as RegisterFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            19 -> {
                val fragment = b as BaseResetPasswordFragment<*>
                // The view model clears the form first, while the fragment is still shown. Only
                // then is the keyboard hidden and the fragment dismissed.
                fragment.viewModel.resetForm()
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            20 -> {
                val fragment = b as LoginFragment
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            21 -> (b as BoardingPassFragment).closeNavigationDrawer()
            22 -> (b as BookingAmendmentsFragment).closeNavigationDrawer()
            23 -> (b as BookingAmendmentsDetailsFragment).closeNavigationDrawer()
            24 -> {
                val fragment = b as CreateChecklistFragment
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            25 -> {
                val fragment = b as EditChecklistFragment
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            26 -> {
                val fragment = b as ChecklistItemDetailsFragment
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            27 -> {
                val fragment = b as AbstractChecklistItemFragment
                // The form is read at click time and saved. Unlike the other branches, nothing is
                // dismissed or closed here.
                fragment.saveItem()
            }
            28 -> (b as DestinationTabsFragment).closeNavigationDrawer()
            else -> (b as DestinationDetailsFragment).closeNavigationDrawer()
        }
    }
}
