/*
 * Shows the submitted complaints held by ComplaintsSubmittedViewModel in a list, with an empty
 * state and intro text when there are none. onViewCreated wires the view: toolbar title and back
 * action, a linkified intro, the list with its adapter and decoration, then two LiveData
 * observers. Each submittedComplaints value switches visibility and is handed to the adapter,
 * while uiState errors go to SubmittedComplaintsStateHandler. The adapter and view model are lazy,
 * so they are built on first use.
 */
package com.valraren.tda.components.complaints.fragments

import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory3.RepositoryProvider
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.viewconfig.EmptyStateViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.components.complaints.adapter.ComplaintsItemDecoration
import com.valraren.tda.components.complaints.adapter.ComplaintsSubmittedAdapter
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmittedViewModel
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmittedViewModelFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.ComplaintsSubmittedFragmentBinding
import complaint.analytics.ComplaintAnalytics

class SubmittedComplaintsFragment : BaseFragment(R.layout.complaints_submitted_fragment) {

    /**
     * Built on first access with requireContext(), so it must not be touched before the fragment
     * is attached; it lives as long as the fragment, across view recreations.
     */
    internal val adapter: ComplaintsSubmittedAdapter by lazy {
        ComplaintsSubmittedAdapter(requireContext())
    }
    /**
     * Clearing the list's adapter when the view is destroyed unhooks the old RecyclerView from the
     * longer-lived adapter.
     */
    internal val binding by viewBinding(
        ComplaintsSubmittedFragmentBinding::bind,
        onViewDestroyed = {
            it.complaintsList.adapter = null
        }
    )
    /**
     * The factory's arguments only matter when this fragment's ViewModelStore has no
     * ComplaintsSubmittedViewModel yet; otherwise the stored one is returned.
     */
    private val viewModel: ComplaintsSubmittedViewModel by lazy {
        ViewModelProvider(
            this,
            ComplaintsSubmittedViewModelFactory(
                getReservationCode(),
                RepositoryProvider.bookingUseCase(),
                DefaultSchedulerProvider(),
                ComplaintAnalytics(),
                CrashReporterProvider.getCrashReporter()
            )
        )[ComplaintsSubmittedViewModel::class.java]
    }
    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("existing_complaints")
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The match is on the exact class, so a subclass of ToolbarBehavior would not be found and
        // no toolbar setup would happen.
        behaviors.items.firstOrNull { item -> item::class == ToolbarBehavior::class }?.let {
            (it as? ToolbarBehavior)
                ?.apply {
                    setTitleWithStyle(
                        stringProvider.getString(R.string.complaints_existing_complaints_navigation_title),
                        R.string.complaints_screen_title
                    )
                    setNavigationContentDescription(R.string.complaints_screen_back)
                    setNavigationIcon(listener = { parentFragmentManager.popBackStack() })
                }
        }
        introView.text = stringProvider.getString(
            R.string.complaints_existing_complaints_intro
        )
        // Runs after the text is set, because Linkify scans the view's current text for email
        // addresses.
        Linkify.addLinks(introView, Linkify.EMAIL_ADDRESSES)
        val linearLayoutManager = LinearLayoutManager(context)
        binding.complaintsList.attachAdapter(
            { adapter },
            linearLayoutManager,
            { recyclerView, _ ->
                recyclerView.addItemDecoration(
                    ComplaintsItemDecoration(
                        requireContext()
                    )
                )
            }
        )
        viewModel.submittedComplaints.observe(
            viewLifecycleOwner
        ) {
            // With 0 items the empty state and intro show and the list hides; with 3 items only
            // the list shows.
            binding.emptyStateView.isVisible = it.isEmpty()
            binding.complaintsIntro.isVisible = it.isEmpty()
            binding.complaintsList.isVisible = it.isNotEmpty()
            adapter.submitList(it)
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            // Only the error case is handled here; other states pass through with no action.
            it.whenState(onError = SubmittedComplaintsStateHandler(this))
        }
    }

    override fun onPreStart() {
        introView.setContentDescriptionRes(
            R.string.complaints_submitted_intro
        )
    }

    /**
     * Reads the binding on each access, so it is only valid while the view exists.
     */
    private val introView: TextView
        get() = binding.complaintsIntro

    companion object
}
