/*
 * Observer used by the contact details fragment for two sources, chosen by type: 0 handles UI
 * state and only drives the loading indicator, while any other value treats the update as an
 * accommodation and fills the contact view. For each of address, phone and email, a null or blank
 * value hides its value and title, while a present one sets the text and wires a debounced action.
 * When the accommodation has no contact details nothing changes, including the hotel name.
 */
package com.valraren.tda.components.hotel.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide

class HotelContactObserver(
    private val owner: HotelContactDetailsFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The cast assumes the type matches the observed source; a value of another type,
                // or null, makes the cast throw.
                val uiState = t as UiState
                if (uiState is UiState.LoadingUiState) {
                    // Other states are ignored, and the second setLoading argument is always
                    // false.
                    owner.behaviors.findBehavior<LoadingBehavior>()
                        ?.setLoading(uiState.loadingState.isLoading, false)
                }
            }
            else -> {
                val accommodation = t as Accommodation
                val hotelContactDetails = accommodation.hotelContactDetails
                if (hotelContactDetails != null) {
                    // A blank address also hides the view-on-map link, which otherwise opens the
                    // map action for these details.
                    if (hotelContactDetails.address.isNullOrBlank()) {
                        owner.hotelContactBinding.tvAddressValue.hide()
                        owner.hotelContactBinding.tvAddressTitle.hide()
                        owner.hotelContactBinding.tvViewOnMap.hide()
                    } else {
                        Sydalio.setText2(owner.hotelContactBinding.tvAddressValue, hotelContactDetails.address)
                        owner.hotelContactBinding.tvViewOnMap.setDebouncedClickListener(
                            R.integer.delay_1000_millis,
                            AddressMapAction(owner, hotelContactDetails)
                        )
                    }
                    if (hotelContactDetails.phone.isNullOrBlank()) {
                        owner.hotelContactBinding.tvPhoneValue.hide()
                        owner.hotelContactBinding.tvPhoneTitle.hide()
                    } else {
                        Sydalio.setText2(owner.hotelContactBinding.tvPhoneValue, hotelContactDetails.phone)
                        owner.hotelContactBinding.tvPhoneValue.setDebouncedClickListener(
                            R.integer.delay_1000_millis,
                            PhoneDialAction(owner, hotelContactDetails)
                        )
                    }
                    if (hotelContactDetails.email.isNullOrBlank()) {
                        owner.hotelContactBinding.tvEmailValue.hide()
                        owner.hotelContactBinding.tvEmailTitle.hide()
                    } else {
                        // Unlike address and phone, email is set through setStringOrHide.
                        owner.hotelContactBinding.tvEmailValue.setStringOrHide(hotelContactDetails.email)
                        owner.hotelContactBinding.tvEmailValue.setDebouncedClickListener(
                            R.integer.delay_1000_millis,
                            EmailComposeAction(owner, hotelContactDetails)
                        )
                    }
                    // The hotel name is set only inside this non-null branch.
                    Sydalio.setText2(owner.hotelContactBinding.tvHotelName, accommodation.name)
                }
            }
        }
    }
}
