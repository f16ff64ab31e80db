/*
 * Shows a hotel's address, phone and email, loaded through HotelAccommodationViewModel, and turns
 * each one into a tappable link. onViewCreated observes the view model's UI state for errors and
 * its accommodation loader for details. Each details value that has contact data goes to
 * updateContactView, which shows or hides each field with its title and attaches AddressMapAction,
 * PhoneDialAction or EmailComposeAction. Those actions call back into this fragment for its view
 * model, appUtils, context and logger.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import draroza.DraroZa
import appcontext.ActivityContextTracker
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.hotel.viewmodel.HotelAccommodationViewModel
import com.valraren.tda.components.hotel.viewmodel.HotelAccommodationViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.LoggerProvider
import databinding.HotelContactDetailsFragmentBinding
import app.factories.AccommodationSectionFactory
import app.scheduler.DefaultSchedulerProvider

class HotelContactDetailsFragment: BaseFragment(R.layout.hotel_contact_details_fragment) {

    internal val hotelContactBinding by viewBinding(HotelContactDetailsFragmentBinding::bind)

    /**
     * Built lazily on first access. requireArguments throws IllegalStateException if the fragment
     * was created without arguments, and the cast fails unless ContextHolder's provider is an
     * ActivityContextTracker.
     */
    val viewModel: HotelAccommodationViewModel by viewModels {
        val arguments = requireArguments()
        HotelAccommodationViewModelFactory(
            AccommodationSectionFactory.create(),
            DraroZa((ContextHolder.getContextProvider() as ActivityContextTracker).getContext()),
            DefaultSchedulerProvider(),
            IntentsFactory.createExternalIntents(),
            CrashReporterProvider.getCrashReporter(),
            this,
            arguments
        )
    }

    private val addressValueView get() = hotelContactBinding.tvAddressValue
    private val emailValueView get() = hotelContactBinding.tvEmailValue
    private val phoneValueView get() = hotelContactBinding.tvPhoneValue
    private val viewOnMap get() = hotelContactBinding.tvViewOnMap
    /**
     * Created on first use and shared with the phone and email actions for their
     * unsupported-intent log lines.
     */
    val logger by lazy { LoggerProvider.getLogger() }

    companion object {}

    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addHeaderBehavior()
        }
    }

    /**
     * Gives each value view, the hotel name and the map link a content description for screen
     * readers to announce.
     */
    override fun onPreStart() {
        with(addressValueView) {
            contentDescription = getString(R.string.hotel_details_hotel_address)
        }
        with(phoneValueView) {
            contentDescription = getString(R.string.hotel_details_hotel_phone)
        }
        with(emailValueView) {
            contentDescription = getString(R.string.hotel_details_hotel_email)
        }
        with(hotelContactBinding.tvHotelName) {
            contentDescription = getString(R.string.hotel_details_hotel_name)
        }
        with(viewOnMap) {
            contentDescription = getString(R.string.hotel_details_hotel_view_on_map)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an error handler is passed, so any error state shows the generic unknown-error
        // message. Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, Observer { state ->
            state.whenState(
                onError = { showMessage(stringProvider.getString(R.string.core_error_unknown_body)) },
            )
        })

        // A details value whose hotelContactDetails is null is skipped, so the views keep whatever
        // the previous value set.
        viewModel.accommodationLoader.value.observe(viewLifecycleOwner, Observer { details ->
            details.hotelContactDetails?.let { updateContactView(it) }
        })

        // Matches the exact class, so a subclass of ToolbarBehavior3 is not found. When nothing
        // matches, the safe calls skip both the title and the navigation icon.
        with(behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3) {
            this?.setTitle(stringProvider.getString(R.string.hotel_contact_details_call_to_action))
            this?.setNavigationIcon(listener = ClickDispatcher(this@HotelContactDetailsFragment, 5))
        }

        Sydalio.setText(hotelContactBinding.tvAddressTitle, stringProvider.getString(R.string.external_hotel_address))
        Sydalio.setText(hotelContactBinding.tvPhoneTitle, stringProvider.getString(R.string.external_hotel_phone))
        Sydalio.setText(hotelContactBinding.tvEmailTitle, stringProvider.getString(R.string.external_hotel_email))
        Sydalio.setText(viewOnMap, stringProvider.getString(R.string.view_on_map))
    }

    /**
     * Can run again on each loader emission, so every field sets both its shown and its hidden
     * state. A field that was shown earlier and is now null or empty is hidden again along with
     * its title.
     */
    private fun updateContactView(details: HotelContactDetails) {

        // isNullOrEmpty treats null and "" alike, but a value of only spaces still counts as
        // present and is shown.
        if (!details.address.isNullOrEmpty()) {
            hotelContactBinding.tvAddressTitle.isVisible = true
            addressValueView.isVisible = true
            with(addressValueView) {
                text = details.address
                // Each tap builds a fresh action that holds the details from this call. A later
                // update replaces the listener, and with it the captured details.
                setOnClickListener { AddressMapAction(this@HotelContactDetailsFragment, details).invoke() }
            }
        } else {
            hotelContactBinding.tvAddressTitle.isVisible = false
            addressValueView.isVisible = false
        }

        if (!details.phone.isNullOrEmpty()) {
            hotelContactBinding.tvPhoneTitle.isVisible = true
            phoneValueView.isVisible = true
            with(phoneValueView)  {
                text = details.phone
                setOnClickListener { PhoneDialAction(this@HotelContactDetailsFragment, details).invoke() }
            }
        } else {
            hotelContactBinding.tvPhoneTitle.isVisible = false
            phoneValueView.isVisible = false
        }

        if (!details.email.isNullOrEmpty()) {
            hotelContactBinding.tvEmailTitle.isVisible = true
            emailValueView.isVisible = true
            with(emailValueView) {
                text = details.email
                setOnClickListener { EmailComposeAction(this@HotelContactDetailsFragment, details).invoke() }
            }
        } else {
            hotelContactBinding.tvEmailTitle.isVisible = false
            emailValueView.isVisible = false
        }

    }

    override fun onFragmentVisible() {
    }

}
