/*
 * Shows a dialog with an issue report form, sends the form's data when the user submits, and
 * reacts to the result. The view model and its dependencies are built lazily on first access.
 * onViewCreated sets up the toolbar and the texts, then wires the submit button so that validation
 * runs before the view model sends the report, and starts observing uiState. Each SubmissionState
 * passes through handleState: success shows a snackbar and closes the dialog, an error shows an
 * alert banner, and loading toggles the progress indicator.
 */
package com.valraren.tda.components.appinformation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setProgressVisible
import com.valraren.tda.components.appinformation.interactor.AppInformationDependencies
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenceInteractorDependencies
import com.valraren.tda.components.appinformation.viewmodel.ReportIssueViewModel
import com.valraren.tda.components.appinformation.viewmodel.ReportIssueViewModelFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.databinding.FragmentReportIssueBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.analytics.feedback.SendFeedbackEvent
import app.dialogs.config.SnackBarConfig
import app.network.client2.ApiProvider
import app.network.holder.NetworkHolder
import app.scheduler.DefaultSchedulerProvider
import app.trip.state.DefaultStateProvider
import app.ui.binding.viewBinding
import app.validation.ValidationRunner
import app.viewconfig.AlertBannerViewConfig
import support.report.SubmissionState

class ReportIssueFragment : BaseDialogFragment() {

    /**
     * Built lazily, so the factory and its dependencies are created only on first use.
     * ViewModelProvider scoped to this fragment returns the same instance on later calls.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ReportIssueViewModelFactory(
                DefaultSchedulerProvider(),
                OpenSourceLicenceInteractorDependencies(
                    NetworkHolder(ApiProvider.instance.api),
                    BookingProviderFactory.createBookingProvider(),
                    AppInformationDependencies(
                        BookingProviderFactory.createBookingProvider(),
                        DefaultStateProvider.createDefaultTripState(),
                        TdaApplication.appComponent.getStringProvider()
                    )
                ),
                SendFeedbackEvent(),
                CrashReporterProvider.getCrashReporter()
            )
        ).get(ReportIssueViewModel::class.java)
    }

    /**
     * Binds to the view that onCreateView inflates, so it is only usable once that view exists.
     */
    private val binding : FragmentReportIssueBinding by viewBinding(
        FragmentReportIssueBinding::bind
    )

    override fun setupDialog() {
        behaviorDelegate.addToolbarBehavior()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behavior of exactly the toolbar behavior class is used
        val toolbarBehavior = behaviorDelegate.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // If no matching toolbar behavior is registered, the title and navigation icon are skipped
        // without error.
        toolbarBehavior?.apply {
            setTitleWithStyle(
                stringProvider.getString(R.string.app_info_report_navigation_title),
                R.string.app_information_screen_title
            )
            // The cross icon closes the dialog, and the back string is passed along with it.
            setNavigationIcon(
                R.drawable.ic_cross_white,
                { dismiss() },
                stringProvider.getString(R.string.app_information_screen_back)
            )
        }
        binding.reportIssueTitle.text =
            stringProvider.getString(R.string.app_info_report_issue_title)

        binding.reportIssueDesc.text = stringProvider.getString(R.string.app_info_report_issue_text)

        binding.reportIssueSubmit.secondButton.apply {
            text = stringProvider.getString(R.string.app_info_report_send_feedback_cta)
            // Debounced with the delay resource, so rapid repeat taps do not each send a report.
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                // The send lambda runs only when reportIssueForm passes validation. The form is
                // read inside the lambda, so the report holds the values at tap time.
                ValidationRunner.runIfAllValid(
                    {
                        val params = binding.reportIssueForm.getReportIssue()
                        viewModel.sendReportIssue(params)
                    },
                    null,
                    binding.reportIssueForm
                )
            }
        }
        // Tied to viewLifecycleOwner, so the observer stops with the view and is not stacked again
        // when the view is recreated.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer { state ->
                handleState(state)
            }
        )
    }

    /**
     * Internal, so a state can be fed in directly, not only through uiState.
     */
    internal fun handleState(state: SubmissionState) {
        when (state) {
            is SubmissionState.SubmissionSuccess -> {
                // The snackbar is built on the host activity before the dialog is dismissed, so
                // the success message is not bound to this dialog's window.
                dialogController.apply {
                    showSnackbar(
                        SnackBarConfig(
                            activity = requireActivity(),
                            duration = 0,
                            messageText = getString(state.messageRes),
                            backgroundColor = R.color.brand_primary,
                            messageTextColor = R.color.white
                        )
                    )
                    show()
                }
                // Closes the dialog only on success, so after an error the form stays open for
                // another try.
                dismiss()
            }

            is SubmissionState.SubmissionError -> {
                binding.apply {
                    // The banner's only action is cancel. It records an analytics event and then
                    // hides the banner.
                    alertBannerView.applyConfig(
                        AlertBannerViewConfig.Factory.create(
                            titleText = stringProvider.getString(state.titleRes),
                            messageText = stringProvider.getString(state.subtitleRes),
                            actionCancelText = stringProvider.getString(R.string.core_dismiss),
                            actionCancelClickAction = {
                                viewModel.reportIssueAnalytics.apply {
                                    // contextData is set before trackEvent so that the tracked
                                    // error event carries the dismiss tap.
                                    contextData =
                                        mapOf(Pair("feedbackErrorTap", "dismiss"))
                                    trackEvent(
                                        AnalyticsEvents.MoreAnalyticsEvents.sendFeedbackError
                                    )
                                }
                                alertBannerView.hide()
                            },
                        )
                    )
                }
            }

            is SubmissionState.SubmissionLoading -> {
                // The loading flag from the state drives the progress indicator both on and off.
                binding.baseProgress.setLoadingVisible(state.isLoading)
            }

        }
    }

    /**
     * The binding delegate binds to the view returned here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_report_issue, container, false)

    override fun onBecameVisible() {
        // Tracks the screen each time it becomes visible. This may be the first access that
        // creates the lazy view model.
        viewModel.reportIssueAnalytics.trackScreen("report_issue")
    }

    companion object

}
