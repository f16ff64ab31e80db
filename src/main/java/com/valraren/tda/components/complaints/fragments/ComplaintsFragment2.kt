/*
 * Shows a list of complaint issue fields and handles the callbacks from those fields. When the
 * form listener's reset() runs, it validates the fields. On failure it requests a scroll to the
 * first invalid input. On success it builds an issue, adds it to or replaces it in the complaint
 * extras, tracks it, and routes onward with the updated extras. The view model owns the field
 * list, and the adapter only shows what fieldsLiveData emits. Drop-down picks rebuild the fields
 * after the changed selector, and back presses go to the view model's exit handling.
 */
package com.valraren.tda.components.complaints.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.viewmodels.ComplaintsFormViewModel
import com.valraren.tda.components.complaints.viewmodels.ComplaintsViewModelFactory
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.DateServiceLocator
import complaint.analytics.ComplaintAnalytics
import app.complaints.form.ComplaintFormBuilder
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import fields.form.FieldsAdapter
import fieldvalidation.areFieldsValid
import fieldvalidation.validateFields
import app.complaints.holders.FieldViewHolder
import app.factory3.RepositoryProvider
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

/**
 * Allows to write complaints issue details
 */
class ComplaintsFragment2 : BaseFragment(R.layout.base_toolbar_fragment), NavigationBackHandler {

    /**
     * The trailing lambda sets the list's adapter to null, because fieldsAdapter lives as long as
     * the fragment rather than its view.
     */
    private val binding by viewBinding(ToolbarBinder()) { it.recyclerView?.adapter = null }

    /**
     * Created once per fragment instance and wired to formListener, which handles the drop-down
     * and reset callbacks.
     */
    val fieldsAdapter: FieldsAdapter by lazy { FieldsAdapter(formListener) }

    /**
     * ViewModelProvider scoped to this fragment returns the same view model while it exists, so
     * the factory and its dependencies are only used when none exists yet. Building it reads
     * extras, which needs the fragment arguments in place.
     */
    val viewModel: ComplaintsFormViewModel by lazy {
        ViewModelProvider(
            this,
            ComplaintsViewModelFactory(
                getReservationCode(),
                extras,
                RepositoryProvider.bookingUseCase(),
                ComplaintFormBuilder(
                    ResourceHolder.stringProvider,
                    TextValidationFactory(
                        ResourceHolder.stringProvider,
                        ContextHolder.contextProvider,
                    ),
                    DateServiceLocator.getDateService(),
                    FieldMapper(),
                    FieldUiMapper(
                        ResourceHolder.stringProvider,
                        TextValidationFactory(
                            ResourceHolder.stringProvider,
                            ContextHolder.contextProvider,
                        ),
                        DateServiceLocator.getDateService(),
                    ),
                    ResourceHolder.instance.createResourceProvider(),
                ),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                ComplaintAnalytics(),
                DateServiceLocator.getDateService(),
                CrashReporterProvider.crashReporter,
            ),
        )[ComplaintsFormViewModel::class.java]
    }

    /**
     * Read from the arguments on every access rather than cached. It throws
     * IllegalArgumentException when the arguments, or the parcelable under KEY_EXTRA, are absent.
     */
    val extras: ComplaintsFragmentExtras
        get() = arguments?.getParcelable(Keys.KEY_EXTRA) ?: throw IllegalArgumentException(
            "Missing ComplaintsFragmentExtra"
        )

    val recyclerView
        get() = binding.recyclerView

    private val progressView
        get() = binding.progress

    /**
     * Matched by exact class, so a subclass of EmptyStateBehavior2 is not picked. It is null when
     * none is registered, and then the empty-state calls do nothing.
     */
    private val emptyStateBehavior
        get() = behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2

    private val formListener = object : FieldViewHolder() {
        override fun reset() {
            hideKeyboard()
            // The extras are read once here, since each read of the property parses the arguments
            // again.
            val complaintsExtras = extras
            val currentList = fieldsAdapter.currentList
            // validateFields returns the fields with their validity worked out. That returned
            // list, not currentList, is used for the checks and the update below.
            val fields = validateFields(currentList, viewModel.dateUtils)
            if (!areFieldsValid(fields)) {
                // Scroll to the first field holding an invalid input
                val errorPosition = fields.indexOfFirst { it is BaseInputFieldUiModel && !it.isInputValid }
                // Only BaseInputFieldUiModel items count. For fields [area, category, invalid
                // text] the index is 2, and that position goes into ScrollToErrorAtPosition. If no
                // such item is invalid, the index is -1 and no scroll is requested.
                if (errorPosition >= 0) {
                    viewModel.updateState(
                        UiState.ErrorUiState(ErrorState.ScrollToErrorAtPosition(errorPosition))
                    )
                }
                // The validated fields are pushed back even when no scroll is requested, and the
                // method returns before any issue is built or any route is opened.
                viewModel.updateFields(fields)
                return
            }
            val issue = viewModel.mapper.buildComplaintIssue(fields)
            // Replace the edited issue, or append the new one
            val updatedExtras = if (viewModel.extras.editPosition != -1) {
                val issues = complaintsExtras.issues.toMutableList()
                issues[complaintsExtras.editPosition] = issue
                complaintsExtras.copy(issues = issues, editPosition = -1)
            } else {
                complaintsExtras.copy(issues = complaintsExtras.issues + issue)
            }
            val analytics = viewModel.analytics
            // The params are set on the analytics object before trackEvent. The details are joined
            // with "|", and a null reason leaves an empty last segment, for example
            // "area|category|subcategory|".
            analytics.extraParams = mapOf(
                "save_issue" to "save_issue",
                "complaintDetailsForm" to listOf(
                    issue.areaValue,
                    issue.categoryValue,
                    issue.subcategory,
                    issue.reason ?: "",
                ).joinToString("|"),
            )
            analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.complaintDetails)
            // Routing runs only after tracking, and it hands on updatedExtras rather than the
            // original arguments.
            viewModel.routeFactory.openComplaintAction(viewModel.complaintId, updatedExtras)
        }

        override fun bindDropDown(
            model: DropDownFieldUIModel,
            dropDownFieldItemUIModel: DropDownFieldItemUIModel,
        ) {
            // Each pick passes the fieldsUpTo list for that selector, plus the picked item's key,
            // to the mapper, which adds the next level. Area leads to a category selector,
            // category to a subcategory selector, and subcategory to its details. Any other key is
            // ignored.
            when (model.key) {
                "AREA" -> {
                    viewModel.updateFields(
                        viewModel.mapper.addCategorySelector(
                            viewModel.fieldsUpTo("AREA"), dropDownFieldItemUIModel.key,
                        )
                    )
                }

                "CATEGORY" -> {
                    viewModel.updateFields(
                        viewModel.mapper.addSubcategorySelector(
                            viewModel.fieldsUpTo("CATEGORY"), dropDownFieldItemUIModel.key,
                        )
                    )
                }

                "SUBCATEGORY" -> {
                    viewModel.updateFields(
                        viewModel.mapper.addSubcategoryDetails(
                            viewModel.fieldsUpTo("SUBCATEGORY"), dropDownFieldItemUIModel.key
                        )
                    )
                }
            }
        }
    }

    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Automatic tracking is off, and the screen is instead tracked by name in onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean = false

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("complaint_details")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title, header style and navigation icon are set only if a ToolbarBehavior3 is
        // registered. The icon calls onBackPressed, so it takes the same exit path as other back
        // presses.
        val toolbarBehavior =
            behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        toolbarBehavior?.apply {
            setTitleWithStyle(
                stringProvider.getString(R.string.complaints_screen_title_issue_selectors_details),
                R.string.complaints_selectors_header,
            )
            setNavigationIcon(
                listener = { onBackPressed() },
                contentDescription = stringProvider.getString(R.string.complaints_selectors_navigation)
            )
        }

        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they stop with the view and are added
            // again on each view creation. One observer class serves both state and alerts, told
            // apart by its second argument.
            state.observe(viewLifecycleOwner, ComplaintsFragmentObserver(this@ComplaintsFragment2, 0))
            fieldsLiveData.observe(viewLifecycleOwner) { fieldsAdapter.submitList(it) }
            // Loading arrives through state; the exit pop-ups arrive through alertEvent.
            alertEvent.observe(viewLifecycleOwner, ComplaintsFragmentObserver(this@ComplaintsFragment2, 2))
        }

        // When the binding has no recycler view, no list is set up. The configuration step does
        // nothing here.
        recyclerView?.apply {
            setupRecyclerView(
                layoutManagerFactory = { LinearLayoutManager(this@ComplaintsFragment2.context) },
                adapterFactory = { fieldsAdapter },
                configuration = { _, _ -> }
            )
        }
    }

    /**
     * Clears any error empty state and the progress view once data is ready.
     */
    internal fun onDisplayData() {
        hideEmptyState()
        setLoading(false)
    }

    /**
     * A ScrollToErrorAtPosition state comes from validation and only scrolls the list. Any other
     * error shows the generic error state, whose retry runs formListener.reset(), which validates
     * the fields again.
     */
    internal fun onError(errorState: ErrorState) {
        setLoading(false)
        if (errorState is ErrorState.ScrollToErrorAtPosition) {
            recyclerView?.smoothScrollToPosition(errorState.errorViewPosition)
        } else {
            emptyStateBehavior?.apply {
                showEmptyState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_unknown_title,
                    R.string.core_error_unknown_body,
                    R.string.core_error_retry,
                    { formListener.reset() }
                )
            }
        }
    }

    fun hideEmptyState() {
        emptyStateBehavior?.hideEmptyState()
    }

    fun setLoading(isLoading: Boolean) {
        progressView?.setVisibleOrInvisible(isLoading)
    }

    companion object {
        private object Keys {
            /**
             * Fragment extra
             */
            const val KEY_EXTRA = "key_complaints_fragment_extras"
        }
    }

    /**
     * Returning true marks the back press as handled. handleExit then receives the current extras
     * and the fields on screen to decide how to leave.
     */
    override fun onBackPressed(): Boolean {
        viewModel.handleExit(
            extras,
            fieldsAdapter.currentList,
        )
        return true
    }
}
