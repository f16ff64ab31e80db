/*
 * Shows the hotel check-in submission screen: it reads booking details from the fragment
 * arguments, builds a retry view model from them and submits the check-in as soon as the view is
 * created. The view model's UI state drives a progress footer, which switches from submitting
 * texts to a success message with a done button, or to an empty state on error. Errors put a back
 * icon on the toolbar and offer either a return to the hotel screen or a retry that resubmits with
 * loading shown.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import app.error.BannerErrorState
import app.factories.HotelRepositoryFactory
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.ProgressFooterBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.utils.HotelErrorMapper
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInRetryViewModel
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInRetryViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import routing.RouteFactoryModule

@StabilityInferred(parameters = 0)
class HotelCheckInSubmitFragment : BaseFragment(R.layout.hotel_check_in_submit_fragment), NavigationBackHandler {

    /**
     * Each argument is read once on first access and stays null when the arguments or the key are
     * missing; all four feed the view model factory.
     */
    private val bookingId by lazy {
        arguments?.getString("bundle_booking_id")
    }

    private val cmdId by lazy {
        arguments?.getString("bundle_cmd_id")
    }

    private val arrivalDate by lazy {
        arguments?.getString("bundle_arrival_date")
    }

    private val leadPaxLastName by lazy {
        arguments?.getString("bundle_lead_pax_last_name")
    }

    /**
     * Created on first access; ViewModelProvider returns a stored instance when one exists, so the
     * factory and its arguments are used only when none exists yet for this fragment.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this@HotelCheckInSubmitFragment,
            HotelCheckInRetryViewModelFactory(
                bookingId,
                cmdId,
                leadPaxLastName,
                arrivalDate,
                DefaultSchedulerProvider(),
                HotelRepositoryFactory.create(),
                RouteFactoryModule.createRouteFactory(),
                HotelErrorMapper(stringProvider = ResourceHolder.stringProvider),
                analytics = HotelCheckInAnalytics(),
                this@HotelCheckInSubmitFragment
            )
        )[HotelCheckInRetryViewModel::class.java]
    }

    /**
     * Clears the behavior list and installs the progress footer that showSubmittingFooter and
     * handleState look up, plus snackbar support.
     */
    override fun onInitialize() {
        behaviors.clear()
        behaviors.add(ProgressFooterBehavior())
        behaviors.addSnackbarBehavior()
    }

    override fun onFragmentVisible() {
        // Tags screen tracking with the submit screen name; the extra properties are added only
        // when the tracked property set exists, otherwise the screen view is sent with null.
        val analytics = viewModel.analytics
        analytics.setCurrentScreen(SUBMIT_SCREEN_TAG)
        val properties = analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        properties?.put("screenCategory", "Hotel checkin")
        properties?.put("siteSection", "Manage My Booking")
        properties?.put("screenSubCategory", SUBMIT_SCREEN_TAG)
        analytics.trackScreenView(SUBMIT_SCREEN_TAG, properties)
    }

    /**
     * Puts the footer into its submitting texts; used on first display and again before a retry.
     */
    fun showSubmittingFooter() {
        this@HotelCheckInSubmitFragment.behaviors.findBehavior<ProgressFooterBehavior>()?.setInfoTexts(
            stringProvider.getString(R.string.hotel_checkin_submissionscreen_submiting),
            stringProvider.getString(R.string.hotel_checkin_submissionscreen_loading),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behaviors.findBehavior<ToolbarBehavior>()?.also {
            it.setTitle(stringProvider.getString(R.string.hotel_checkin_submissionscreen_pagename))
        }
        showSubmittingFooter()
        // The observer is attached before the first submission so its states reach handleState;
        // this first call passes showLoading as false, unlike the retry path.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            handleState(it)
        }
        viewModel.retryCheckIn(showLoading = false)
    }

    /**
     * Returning false leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Loading and unrecognised states leave the screen as it is; content turns the footer into the
     * success view with a done button that opens the hotel screen, and errors go to handleError.
     */
    internal fun handleState(c: UiState) {
        when (c) {
            is UiState.LoadingUiState -> { /* NA */
            }
            is UiState.ContentUiState -> {
                behaviors.findBehavior<ProgressFooterBehavior>()?.also {
                    it.setInfoTexts(
                        stringProvider.getString(R.string.hotel_checkin_submissionscreen_submitted),
                        stringProvider.getString(R.string.hotel_checkin_submissionscreen_success),
                        footerText = stringProvider.getString(R.string.hotel_checkin_submissionscreen_note),
                    )
                    it.showContinueButton(
                        stringProvider.getString(R.string.Action_label_done),
                        HotelBackAction(this)
                    )
                    it.showProgressImage()
                    it.hideProgressBar()
                }
            }
            is UiState.ErrorUiState -> handleError(c.errorState)
            else -> { /* NA */
            }
        }
    }

    /**
     * Adds a toolbar back icon, then picks the error view: banner messages show their own title
     * and description with a back-to-hotel action, general and status errors show a generic error
     * with retry, and other errors change nothing beyond the icon.
     */
    private fun handleError(c: ErrorState) {
        behaviors.findBehavior<ToolbarBehavior>()?.also {
            it.setNavigationIcon(listener = ClickDispatcher(this, 4))
        }
        when (c) {
            is BannerErrorState.BannerMessage ->
                this@HotelCheckInSubmitFragment.behaviors.findBehavior<EmptyStateBehavior2>()
                    ?.showMessage(
                        header = c.title,
                        message = c.description,
                        actionText = stringProvider.getString(R.string.hotel_checkin_back),
                        actionClickListener = OpenHotelScreenReference(viewModel),
                        colorConfig = ColorConfig.DEFAULTS.copy(backgroundColor = R.color.coconut)
                    )
            is ErrorState.GeneralError,
            is ErrorState.StatusError -> {
                this@HotelCheckInSubmitFragment.behaviors.findBehavior<EmptyStateBehavior2>()
                    ?.showEmptyState(
                        iconRes = R.drawable.ic_something_went_wrong,
                        title = R.string.core_error_unknown_title,
                        description = R.string.core_error_unknown_body,
                        optionalAction = R.string.core_error_retry,
                        optionalActionClickAction = ErrorRetryReference(this@HotelCheckInSubmitFragment)
                    )
            }
            else -> { /* NA */
            }
        }
    }

    companion object {
        /**
         * Screen name used for the current screen, the screen view and the sub-category analytics
         * property.
         */
        private const val SUBMIT_SCREEN_TAG = "hotel_check_in_submission"
    }
}
