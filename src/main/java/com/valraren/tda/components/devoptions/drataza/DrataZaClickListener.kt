/*
 * Routes clicks from many screens through one View.OnClickListener, where the integer kind chosen
 * at construction picks which fragment type owner is cast to and which action runs on it. Kind 0
 * closes the details dialog, kind 1 turns holiday-stage chips into a view-model filter, and kind 2
 * notifies the hosting activity. The remaining kinds dismiss the owner, or hide the keyboard and
 * close the navigation drawer. Callers must pair each kind with an owner of the matching type.
 */
package com.valraren.tda.components.devoptions.drataza

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel
import com.valraren.tda.components.documents.fragments.DocumentsFragment
import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment
import com.valraren.tda.components.obdetra.fragments.ObdeTraDetailsFragment
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.fragments.cart.CartDetailsFragment
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupFragment
import com.valraren.tda.components.excursions.fragments.pickup.map.PickupMapFragment
import com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSearchFragment
import com.valraren.tda.components.flight.fragments.FlightTabsFragment
import com.valraren.tda.components.flight.menu.fragments.ValmeLioCategoryFragment
import com.valraren.tda.components.flight.menu.fragments.ValmeLioProductsFragment
import com.valraren.tda.components.flight.menu.fragments.ProductDetailsFragment
import com.valraren.tda.components.guides.fragments.DestinationGuidesFragment
import com.valraren.tda.components.guides.fragments.GuidesFragment
import com.valraren.tda.components.jalbelia.board.fragments.BraneRixBoardFragment
import com.valraren.tda.components.jalbelia.fragments.JalbeLiaFragment
import com.valraren.tda.components.jalbelia.luggage.fragments.BraneRixLuggageFragment
import com.valraren.tda.components.jalbelia.luggage.fragments.LuggageMoreInfoFragment
import com.valraren.tda.components.jalbelia.rooms.fragments.JalbeLiaRoomDetailDialogFragment
import com.valraren.tda.components.jalbelia.rooms.fragments.RoomsDialogFragment
import com.valraren.tda.components.jalbelia.seats.fragments.HolidaySeatsFragment
import com.valraren.tda.components.jalbelia.summary.fragments.SolroTorDetailFragment
import com.valraren.tda.components.jalbelia.summary.fragments.SummaryFragment
import com.valraren.tda.components.jalbelia.transfers.fragments.HolidayTransfersFragment
import com.valraren.tda.components.pridevo.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.pridevo.fragments.PriceBreakdownBottomSheet
import com.valraren.tda.components.pridevo.locationandmap.fragments.LocationAndMapFragment
import com.valraren.tda.components.pridevo.roomtype.fragments.RoomTypeDialogFragment
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import com.valraren.tda.R

/**
 * The listener holds owner for as long as the view keeps it, and kind never changes, so one
 * instance always runs the same branch against the same fragment.
 */
class DrataZaClickListener(
    private val owner: Fragment,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Only kind 1 reads the clicked view; every other branch ignores it and acts on owner alone.
     */
    override fun onClick(view: View) {
        // Each branch casts with as, so an owner whose type differs from what its kind expects
        // throws ClassCastException at click time rather than being skipped.
        when (kind) {
            // Kind 0 is what DrataZaDetailsFragment passes for its toolbar close button.
            0 -> with(owner as DrataZaDetailsFragment) {
                dismiss()
            }
            1 -> with(owner as DrataZaFragment) {
                // The unchecked test comes first, so a Chip that is unchecked when the click
                // arrives yields UNDEFINED whatever its id. For example, clicking the pre_holiday
                // chip so it becomes checked gives PRE_HOLIDAY, and clicking it again to uncheck
                // it gives UNDEFINED; a view that is not a Chip is matched on its id alone.
                val stage = when {
                    view is Chip && !view.isChecked -> DrataZaUiModel.HolidayStage.UNDEFINED
                    view.id == R.id.pre_holiday -> DrataZaUiModel.HolidayStage.PRE_HOLIDAY
                    view.id == R.id.post_holiday -> DrataZaUiModel.HolidayStage.POST_HOLIDAY
                    view.id == R.id.on_holiday -> DrataZaUiModel.HolidayStage.ON_HOLIDAY
                    else -> null
                }
                // A null stage comes from an unrecognised id, and in that case the filter is left
                // untouched.
                stage?.let { viewModel.setHolidayStageFilter(it) }
            }
            // The as? cast on activity turns this click into a no-op when the host does not
            // implement NavigationCallback, while the owner cast still throws on a mismatch.
            2 -> with(owner as StyleGuideFragment) {
                (activity as? NavigationCallback)?.onNavigated()
            }
            3 -> with(owner as DocumentsFragment) {
                closeNavigationDrawer()
            }
            4 -> with(owner as ObdeTraDetailsFragment) {
                // The dialog is dismissed first, and only then is the ticket download started on
                // the view model.
                dialogController.dismiss()
                viewModel.downloadTicket()
            }
            5 -> with(owner as ExcursionPickerFragment<*>) {
                dismiss()
            }
            6 -> with(owner as CartDetailsFragment) {
                // Tracking runs before the keyboard and drawer steps, passing the literal
                // "back_button" and the adapter's currentList as it stands at the click.
                viewModel.trackPaxSelection("back_button", adapter.currentList)
                hideKeyboard()
                closeNavigationDrawer()
            }
            7 -> with(owner as ExcursionPickupFragment) {
                // Kinds 6 to 9, 26 and 28 hide the keyboard before closing the drawer, while the
                // other drawer kinds only close it.
                hideKeyboard()
                closeNavigationDrawer()
            }
            8 -> with(owner as PickupMapFragment) {
                hideKeyboard()
                closeNavigationDrawer()
            }
            9 -> with(owner as PickUpMapSearchFragment) {
                hideKeyboard()
                closeNavigationDrawer()
            }
            10 -> with(owner as FlightTabsFragment) {
                closeNavigationDrawer()
            }
            11 -> with(owner as ValmeLioCategoryFragment) {
                closeNavigationDrawer()
            }
            12 -> with(owner as ProductDetailsFragment) {
                closeNavigationDrawer()
            }
            13 -> with(owner as ValmeLioProductsFragment) {
                closeNavigationDrawer()
            }
            14 -> with(owner as DestinationGuidesFragment) {
                closeNavigationDrawer()
            }
            15 -> with(owner as GuidesFragment) {
                closeNavigationDrawer()
            }
            16 -> with(owner as BraneRixBoardFragment) {
                dismiss()
            }
            17 -> with(owner as JalbeLiaFragment) {
                closeNavigationDrawer()
            }
            18 -> with(owner as LuggageMoreInfoFragment) {
                dismiss()
            }
            19 -> with(owner as BraneRixLuggageFragment) {
                dismiss()
            }
            20 -> with(owner as JalbeLiaRoomDetailDialogFragment) {
                dismiss()
            }
            21 -> with(owner as RoomsDialogFragment) {
                dismiss()
            }
            22 -> with(owner as HolidaySeatsFragment) {
                dismiss()
            }
            23 -> with(owner as SolroTorDetailFragment) {
                dismiss()
            }
            24 -> with(owner as SummaryFragment) {
                closeNavigationDrawer()
            }
            25 -> with(owner as HolidayTransfersFragment) {
                dismiss()
            }
            26 -> with(owner as FacilitiesFragment) {
                hideKeyboard()
                closeNavigationDrawer()
            }
            27 -> with(owner as PriceBreakdownBottomSheet) {
                dismiss()
            }
            28 -> with(owner as LocationAndMapFragment) {
                hideKeyboard()
                closeNavigationDrawer()
            }
            else -> with(owner as RoomTypeDialogFragment) {
                // Every kind without its own branch lands here, including negative values and
                // anything above 28, so all of them need a RoomTypeDialogFragment owner.
                dismiss()
            }
        }
    }
}
