/*
 * Summary screen of the complaint flow: it lists the issues gathered so far and lets the user add,
 * edit, delete or submit them. A lazily built ComplaintsOverviewViewModel holds the booking code
 * and the parcelled extras. AddNewIssueAction, ContinueAction and ComplaintsIssueListener reach
 * that view model and these views through the fragment's public properties. onViewCreated sets
 * texts, the toolbar and click handlers, then subscribes to uiState. Back presses are routed to a
 * confirmation dialog.
 */
package com.valraren.tda.components.complaints.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.views.ComplaintsSummaryIssuesContainerView
import com.valraren.tda.components.complaints.viewmodels.ComplaintsOverviewViewModel
import com.valraren.tda.components.complaints.viewmodels.ComplaintsOverviewViewModelFactory
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.databinding.ComplaintsSummaryFragmentBinding
import complaint.analytics.ComplaintAnalytics
import dialog.DialogModel2

class ComplaintsSummaryFragment : BaseFragment(R.layout.complaints_summary_fragment),
    NavigationBackHandler {

    val binding by viewBinding(ComplaintsSummaryFragmentBinding::bind)

    /**
     * Built on first access, so the arguments must already hold the extras by then. If they are
     * missing, the block throws IllegalArgumentException, and the next access runs it again.
     */
    val viewModel by lazy {
        val bookingId = getReservationCode()
        val extras = arguments?.getParcelable<ComplaintsFragmentExtras>("key_complaints_fragment_extras") ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")
        val factory = ComplaintsOverviewViewModelFactory(
            bookingId = bookingId,
            extras = extras,
            complaintAnalytics = ComplaintAnalytics()
        )
        // ViewModelProvider scoped to this fragment returns the existing instance after
        // recreation, so the factory's values only take effect the first time.
        ViewModelProvider(this, factory).get(ComplaintsOverviewViewModel::class.java)
    }

    /**
     * Sets accessibility descriptions only; the visible texts are assigned in onViewCreated.
     */
    override fun onPreStart() {
        binding.complaintsSummaryTitle.setContentDescriptionRes(R.string.complaints_summary_title)
        addButton.setContentDescriptionRes(R.string.complaints_summary_issue_new)
        binding.complaintsSummaryNote.setContentDescriptionRes(R.string.complaints_summary_note)
        submitButton.setContentDescriptionRes(R.string.complaints_summary_submit)
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("complaint_summary")
    }

    /**
     * Always returns true after showing the dialog. Yes records the choice and opens my trips; no
     * records the choice and dismisses the dialog.
     */
    override fun onBackPressed(): Boolean {
        // A local reference lets the negative-click lambda dismiss the same builder instance that
        // built the dialog.
        val dialogBuilder = dialogBuilder
        dialogBuilder.buildDialog(
            DialogModel2.fromStrings(
                title = stringProvider.getString(R.string.complaints_selectors_alert_previous_page_title),
                message = stringProvider.getString(R.string.complaints_selectors_alert_previous_page_message),
                positiveButton = stringProvider.getString(R.string.generic_button_yes),
                negativeButton = stringProvider.getString(R.string.generic_button_no),
                onPositiveClick = { _, _ ->
                    viewModel.trackSummaryPush("yes")
                    viewModel.navigator.openMyTrips()
                },
                onNegativeClick = { _, _ ->
                    viewModel.trackSummaryPush("no")
                    dialogBuilder.dismiss()
                }
            )
        )
        dialogBuilder.show()
        viewModel.analytics.trackScreen("compaint_summary_back")
        return true
    }

    /**
     * Returns false; this screen's view event is tracked by hand in onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exact class match: subclasses of the toolbar behavior are not picked up
        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            setTitleWithStyle(
                stringProvider.getString(R.string.complaints_summary_screen_title),
                R.string.complaints_screen_title
            )
            setNavigationContentDescription(R.string.complaints_screen_back)
            setNavigationIcon(listener = ClickDispatcher(this@ComplaintsSummaryFragment, 4))
        }
        binding.complaintsSummaryTitle.text = stringProvider.getString(R.string.complaints_summary_screen_your_issues)
        binding.complaintsSummaryNote.text = stringProvider.getString(R.string.complaints_summary_screen_documents_support_new)
        issuesContainer.setOptionsListener(ComplaintsIssueListener(this))

        addButton.text = stringProvider.getString(R.string.complaints_summary_screen_add_issue)
        // The add and submit buttons use the same debounce delay resource.
        addButton.setDebouncedClickListener(R.integer.delay_1000_millis, AddNewIssueAction(this))

        submitButton.text = stringProvider.getString(R.string.complaints_summary_screen_submit_or_continue_new)
        submitButton.setDebouncedClickListener(R.integer.delay_1000_millis, ContinueAction(this))

        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed and starts again with a new view.
        viewModel.uiState.observe(viewLifecycleOwner, ComplaintsObserver(this, 1))
    }

    /**
     * These getters read binding on every access, so they are only usable while the view exists.
     */
    val addButton: MaterialButton
        get() = binding.complaintsAddButton.outlinedButton

    val submitButton: Button
        get() = binding.complaintsSubmitButton.primaryButton

    val issuesContainer: ComplaintsSummaryIssuesContainerView
        get() = binding.complaintsSummaryIssuesContainer

    companion object
}
