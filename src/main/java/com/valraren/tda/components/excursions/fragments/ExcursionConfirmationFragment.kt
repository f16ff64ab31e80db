/*
 * Shows the excursion booking confirmation and sends the user onward when Done is tapped. A view
 * model supplies completion state, analytics, auth and routing. It is built on first access by a
 * factory from the arguments and app-wide dependencies. isComplete chooses both the tracked screen
 * name and the route taken by Done. onPreStart sets the accessibility descriptions. onViewCreated
 * then wires the Done listener, creates the review view model and starts observing the view
 * model's LiveData.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import app.countdown.booking.BookingState
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.excursions.interactors.BookedExcursionsRepository
import com.valraren.tda.components.excursions.viewmodels.confirmation.ExcursionConfirmationViewModel
import com.valraren.tda.components.excursions.viewmodels.confirmation.ExcursionConfirmationViewModelFactory
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import app.di4.AuthModule
import factory2.InteractorFactory
import app.excursions.mapper.BookedExcursionMapper
import app.review.ReviewViewModelFactory
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding3.ConfirmationBinding

class ExcursionConfirmationFragment : BaseFragment(R.layout.excursions_booking_confirmation) {

    internal val excursionConfirmationBinding: ConfirmationBinding by viewBinding(ConfirmationBinding::bind)

    internal val bookingRef: String by lazy {
        // Yields an empty reference when there are no arguments or the key is absent, so this
        // value is never null.
        arguments?.getString(BOOKING_REF_KEY, "").orEmpty()
    }

    /**
     * Created lazily and scoped to this fragment. The factory gets the raw arguments bundle, so
     * the booking data must already be in it when the fragment is created.
     */
    private val viewModel: ExcursionConfirmationViewModel by viewModels() {
        ExcursionConfirmationViewModelFactory(
            arguments,
            ResourceHolder.getStringProvider(),
            BookedExcursionsRepository(
                TdaApplication.roomDatabase.bookedExcursionsDao(),
                AuthModule.provideLocalStorage()
            ),
            DefaultSchedulerProvider(),
            RouteFactoryModule.createRouteFactory(),
            InteractorFactory.provideAnalyticsInteractor(),
            BookedExcursionMapper(),
            ServiceLocator.getMarket(),
            CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var reviewViewModel: ReviewViewModel

    /**
     * This and the next getters look up the binding on every access rather than caching the views.
     */
    internal val bookingEmailText: TextView get() = excursionConfirmationBinding.layoutBinding.bookingEmailText

    internal val confirmationTitle: TextView get() = excursionConfirmationBinding.layoutBinding.confirmationTitle

    internal val doneButton: Button get() = excursionConfirmationBinding.buttonBinding.primaryButton

    internal val confirmationParagraph1: TextView get() = excursionConfirmationBinding.layoutBinding.confirmationParagraph1

    internal val confirmationParagraph2: TextView get() = excursionConfirmationBinding.layoutBinding.confirmationParagraph2


    override fun onPreStart() {
        confirmationTitle.setContentDescriptionRes(R.string.excursion_confirmation_title)
        excursionConfirmationBinding.layoutBinding.bookingReferenceText.setContentDescriptionRes(R.string.excursion_confirmation_booking_reference_text)
        excursionConfirmationBinding.layoutBinding.bookingReferenceValue.setContentDescriptionRes(R.string.excursion_confirmation_booking_reference_value)
        bookingEmailText.setContentDescriptionRes(R.string.excursion_confirmation_booking_subtitle)
        confirmationParagraph1.setContentDescriptionRes(R.string.excursion_confirmation_first_confirmation_paragraph)
        doneButton.setContentDescriptionRes(R.string.excursion_confirmation_done)
        excursionConfirmationBinding.layoutBinding.confirmationContainer.setContentDescriptionRes(R.string.excursion_confirmation_container)
    }

    /**
     * The screen name follows isComplete. A completed booking is tracked as
     * excursions_booking_confirmation and any other case as excursions_booking_error. Both track
     * calls receive the same name.
     */
    override fun onFragmentVisible() {
        val state = viewModel
        val screenName = if (state.isComplete) {
            CONFIRMATION_SUCCESS_SCREEN_NAME
        } else {
            CONFIRMATION_ERROR_SCREEN_NAME
        }
        state.excursionsAnalytics.trackScreen(screenName)
        state.excursionsAnalytics.trackScreenView(screenName, BOOKFLOW, "Excursions")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delay comes from an integer resource, so repeated taps within that window do not
        // publish or route twice.
        doneButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // AddedState is published on every accepted tap, before the routing branch runs and
            // whatever branch is then taken.
            viewModel.eventsPublisher.accept(BookingState.AddedState)
            // Both named branches need a completed booking; login state then decides between
            // hiding the toolbar and opening the dashboard. Any other case shows the loading
            // state.
            when {
                viewModel.isComplete && viewModel.authManager.isAuthenticated() -> {
                    viewModel.routeFactory.setToolbarVisible(false)
                }
                viewModel.isComplete && !viewModel.authManager.isAuthenticated() -> {
                    viewModel.routeFactory.openDashboard()
                }
                else -> {
                    viewModel.routeFactory.setLoadingVisible()
                }
            }
        }

        // Uses the shared factory instance and this fragment as owner, so the review view model
        // lives as long as the fragment and not just its view.
        reviewViewModel = ViewModelProvider(this, ReviewViewModelFactory.getInstance()).get(ReviewViewModel::class.java)
        // Both observers register with the view lifecycle: the confirmation state fills the texts
        // and the title sets the toolbar title while the view exists.
        viewModel.confirmationState.observe(viewLifecycleOwner, ConfirmationObserver(this, 0))

        viewModel.title.observe(viewLifecycleOwner, ConfirmationObserver(this, 1))
    }

    /**
     * Screen tracking for this fragment is sent explicitly from onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean = false

    override fun onInitialize() {
        this.behaviors.initialize()
    }

    companion object {
        /**
         * Public so that callers can put the booking reference into the arguments under the same
         * key this fragment reads.
         */
        const val BOOKING_REF_KEY = "bookingRef"
        private const val CONFIRMATION_SUCCESS_SCREEN_NAME = "excursions_booking_confirmation"
        private const val CONFIRMATION_ERROR_SCREEN_NAME = "excursions_booking_error"
        private const val BOOKFLOW = "Bookflow"
    }
}
