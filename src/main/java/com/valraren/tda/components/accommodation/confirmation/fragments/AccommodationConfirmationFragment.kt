/*
 * Shows the accommodation booking confirmation screen, driven by a view model built from the
 * booking extras in the fragment arguments. The layout is bound through the confirmation binder.
 * Two observers registered in onViewCreated push confirmation state and title updates into the
 * views. The done button posts a booking-added event, asks the route factory to show loading and
 * tracks the tap. The booking reference and the view model both read the same Parcelable extras,
 * so the arguments must carry them before either is first used.
 */
package com.valraren.tda.components.accommodation.confirmation.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import app.countdown.booking.BookingState
import app.database.CacheProvider
import app.di4.AuthModule
import app.ui.binding.viewBinding
import account.state.Dependencies
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.accommodation.confirmation.models.AccommodationExtras
import com.valraren.tda.components.accommodation.confirmation.viewmodels.AccommodationConfirmationViewModel
import com.valraren.tda.components.accommodation.confirmation.viewmodels.AccommodationConfirmationViewModelFactory
import com.valraren.tda.components.utils.BundleProperty
import app.ui.binding3.BookingConfirmationBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import routing.RouteFactoryModule

class AccommodationConfirmationFragment : BaseFragment(R.layout.accommodation_confirmation_fragment) {

    /**
     * Built by AccommodationConfirmationBinder, which throws if a required child view is missing.
     */
    val binding by viewBinding(AccommodationConfirmationBinder)

    val confirmationLayout: BookingConfirmationBinding
        get() = binding.confirmationLayout

    val primaryButton: Button
        get() = binding.confirmationCta.primaryButton

    /**
     * Computed on first access and then cached. It throws IllegalStateException if the fragment
     * has no arguments and IllegalArgumentException if the arguments lack the extras.
     */
    val bookingRef: String by lazy {
        requireNotNull(requireArguments().accommodationExtras).bookingRef
    }

    /**
     * Created by the factory on first use, from the same extras, a route factory, and dependencies
     * built from a cache and local storage.
     */
    private val viewModel: AccommodationConfirmationViewModel by viewModels {
        AccommodationConfirmationViewModelFactory(
            requireNotNull(requireArguments().accommodationExtras),
            RouteFactoryModule.createRouteFactory(),
            Dependencies(
                CacheProvider.createCache(),
                AuthModule.provideLocalStorage()
            ),
        )
    }

    override fun onFragmentVisible() {
        viewModel.analyticsTracker.trackScreen("accommodation_booked")
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 makes the observer treat values as ConfirmationState and kind 1 as the title
        // string; both are tied to the view lifecycle rather than the fragment's.
        viewModel.submitAction.value.observe(viewLifecycleOwner, AccommodationConfirmationObserver(this, 0))
        viewModel.titleLiveData.observe(viewLifecycleOwner, AccommodationConfirmationObserver(this, 1))
        /**
         * on done tap post the booking added event, route onward
         * and track the tap
         */
        primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            viewModel.eventsPublisher.accept(BookingState.AddedState)
            viewModel.routeFactory.setLoadingVisible()
            // Context data is assigned before trackEvent is called, so the tap value is in place
            // when the event is tracked.
            viewModel.analyticsTracker.contextData = mapOf("ctaTap" to "done")
            viewModel.analyticsTracker.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accommodationBooked)
        }
    }

    /**
     * Holds the Bundle extension that reads the Parcelable extras under the accommodation_extras
     * key. It is typed nullable, so callers wrap it in requireNotNull.
     */
    companion object {
        // Booking extras passed in the fragment arguments
        private val Bundle.accommodationExtras: AccommodationExtras? by BundleProperty.ParcelableBundleProperty<AccommodationExtras>("accommodation_extras")
    }
}
