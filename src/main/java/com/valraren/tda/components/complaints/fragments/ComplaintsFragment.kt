/*
 * Shows the raise-complaint form, with a user info view, a submit button, an alert banner and a
 * loading overlay, all reached through a view binding built by ViewBinder. Once the view exists,
 * it sets up the toolbar and submit button. It then subscribes two ObserverDispatcher instances to
 * the view model: one fills the form with user info, and one turns UI state into error, loading or
 * display callbacks. Submitting validates the form first and hands only valid user info to the
 * view model. Screen views and back presses are reported to the view model's analytics object.
 */
package com.valraren.tda.components.complaints.fragments

import complaint.analytics.ComplaintAnalytics
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.components.complaints.views.ComplaintsUserInfoView
import com.valraren.tda.components.complaints.viewmodels.ComplaintsViewModel
import com.valraren.tda.components.complaints.viewmodels.ComplaintsViewModelFactory2
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import databinding.ComplaintsFragmentBinding
import app.factory3.RepositoryProvider
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

class ComplaintsFragment : BaseFragment(R.layout.complaints_fragment), NavigationBackHandler {

    /**
     * Created on first access; ViewModelProvider keeps one instance per fragment store, so the
     * factory arguments matter only when no view model exists there yet.
     */
    val viewModel: ComplaintsViewModel by lazy {
        ViewModelProvider(this, ComplaintsViewModelFactory2(
                getScreenName(),
                DefaultSchedulerProvider(),
                RepositoryProvider.bookingUseCase(),
                RouteFactoryModule.createRouteFactory(),
                ComplaintAnalytics(),
                CountryModule.instance.countryProvider))[ComplaintsViewModel::class.java]
    }

    override fun shouldTrackAnalytics(): Boolean {
        return false
    }

    val binding: ComplaintsFragmentBinding by viewBinding(ViewBinder)

    val alertBanner: AlertBannerView
        get() = binding.alertBannerView

    val userInfoView: ComplaintsUserInfoView
        get() = binding.complaintUserInfoView

    val submitButton: Button
        get() = binding.submitButton.primaryButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an exact ToolbarBehavior match counts, subclasses are skipped
        (behaviorDelegate.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.run {
            setTitleWithStyle(stringProvider.getString(R.string.complaints_screen_title_raise_complaint),
                    R.string.complaints_screen_title)
            setNavigationContentDescription(R.string.complaints_screen_back)
            // Mode 0 makes a tap on the navigation icon call closeNavigationDrawer on this
            // fragment.
            setNavigationIcon(listener = ClickDispatcher(this@ComplaintsFragment, 0))
        }
        Sydalio.setText2(submitButton, stringProvider.getString(R.string.button_continue))
        // Clicks within the delay resource's window of a previous click are ignored, so one tap
        // checks the form once, and submits it when it is valid.
        submitButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            if (userInfoView.isValid()) viewModel.submitUserInfo(userInfoView.userInfo)
        }
        // Both observers are tied to viewLifecycleOwner, so they are removed when the fragment's
        // view is destroyed and added again on the next onViewCreated.
        viewModel.userInfoEvent.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        viewModel.uiState.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
    }

    override fun onInitialize() {
    }

    override fun trackScreenView() {
        viewModel.analytics.trackScreen2("raise_complaint")
    }

    /**
     * The screen view is sent by hand here, because shouldTrackAnalytics returns false.
     */
    override fun onFragmentVisible() {
        trackScreenView()
    }

    override fun onPreStart() {
        super.onPreStart()
        submitButton.setContentDescriptionRes(R.string.primary_button_view_description)
    }

    override fun onBackPressed(): Boolean {
        val analytics = viewModel.analytics
        // Assigning extraParams replaces any earlier map, and it is set before trackEvent so the
        // back-button CTA value is already in place when trackEvent runs.
        analytics.extraParams = mapOf("raiseComplaintCta" to "back_button")
        analytics.trackEvent(MoreAnalyticsEvents.raiseComplaint)
        return false
    }

    /**
     * Reached through ToggleLoadingAdapter when the observed UI state reports loading; the flag
     * only shows or hides the overlay.
     */
    fun toggleLoading(isLoading: Boolean) {
        val containerLoadingView = binding.contentLoadingProgress
        containerLoadingView.setLoadingVisible(isLoading)
    }

}
