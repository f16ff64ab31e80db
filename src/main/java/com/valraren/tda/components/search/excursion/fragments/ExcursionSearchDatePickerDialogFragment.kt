/*
 * Hosts the excursion date picker as a dialog. It inflates the layout, binds its views by ID
 * lookups and builds a view model wired to the search form interactor, the calendar config factory
 * and a DateRangeSelection. In onViewCreated it sets up the toolbar and clear button, then
 * observes the calendar config and the default date text. ClearSelectionAction,
 * SaveSelectionAction, DatePickerObserver, DateSelectionListener and ToolbarClickListener all read
 * binding and viewModel back from this fragment.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionDatePickerViewModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionDatePickerViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import app.date.selection.DateRangeSelection
import app.excursion.search.ExcursionSearchFormInteractorImpl
import app.location.LocationRepositoryProvider
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.ui.binding3.AppBarBinding2
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.CalendarBinding3
import shortlist.ShortlistModule

class ExcursionSearchDatePickerDialogFragment : BaseDialogFragment() {
    /**
     * Builds the binding by looking up each view by ID. Any required view that is missing throws a
     * NullPointerException naming its resource, so the layout and these IDs must stay in step.
     */
    internal object DatePickerBindingFactory : (View) -> CalendarBinding3 {
        override fun invoke(view: View): CalendarBinding3 {
            val calendarView = ViewBindings.findChildViewById<SearchCalendarViewWithHeader>(view, R.id.calendar_view_with_header)
                ?: throw missingView(view, R.id.calendar_view_with_header)
            val datePickerRoot = ViewBindings.findChildViewById<View>(view, R.id.date_picker_root)
                ?: throw missingView(view, R.id.date_picker_root)
            val appBarBinding = AppBarBinding2.bind(datePickerRoot)
            // The root is cast without a check, so the layout root must be a ConstraintLayout.
            val rootLayout = view as ConstraintLayout
            val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.progress_bar)
                ?: throw missingView(view, R.id.progress_bar)
            val saveSelectionCta = ViewBindings.findChildViewById<View>(view, R.id.save_selection_cta)
                ?: throw missingView(view, R.id.save_selection_cta)
            // save_selection_cta must be a MaterialButton, or this cast throws ClassCastException.
            val button = saveSelectionCta as MaterialButton
            val buttonPairBinding = ButtonPairBinding2(
                button,
                button
            )
            // The separator is not kept in the binding, but binding still fails if it is absent.
            if (ViewBindings.findChildViewById<View>(view, R.id.separator) == null) {
                throw missingView(view, R.id.separator)
            }
            return CalendarBinding3(
                rootLayout,
                calendarView,
                appBarBinding,
                progressBar,
                buttonPairBinding
            )
        }

        /**
         * Resolves the ID to its resource name for the message. getResourceName itself throws if
         * the resources do not know the ID.
         */
        private fun missingView(view: View, id: Int): NullPointerException {
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The viewBinding delegate builds this through DatePickerBindingFactory.
     */
    val binding: CalendarBinding3 by viewBinding(DatePickerBindingFactory)

    /**
     * The factory and its dependencies are built on first access, which happens once per fragment
     * instance. ViewModelProvider returns the view model already stored for this fragment if there
     * is one, rather than a new one.
     */
    val viewModel: ExcursionDatePickerViewModel by lazy {
        val viewModelFactory = ExcursionDatePickerViewModelFactory(
            interactor = ExcursionSearchFormInteractorImpl(
                locationRepository = LocationRepositoryProvider.provideLocationRepository(),
                searchFormDao = TdaApplication.roomDatabase.searchFormDao(),
                locationDao = TdaApplication.roomDatabase.locationDao(),
                dateService = DateServiceLocator.getDateService(),
                excursionResultsDao = TdaApplication.roomDatabase.excursionResultsDao(),
                filtersDao = TdaApplication.roomDatabase.filtersDao(),
                shortlistRepository = ShortlistModule.shortlistRepository(),
                stringProvider = ResourceHolder.getStringProvider()
            ),
            datePickerConfigBuilder = CalendarConfigFactory(
                dateHelper = DateServiceLocator.getDateService()
            ),
            calendarMode = DateRangeSelection(),
            schedulerProvider = DefaultSchedulerProvider(),
            stringProvider = ResourceHolder.getStringProvider()
        )
        ViewModelProvider(this, viewModelFactory).get(ExcursionDatePickerViewModel::class.java)
    }

    /**
     * These getters read through binding on every call.
     */
    val calendarView: SearchCalendarViewWithHeader
        get() = binding.calendarViewWithHeader

    val actionButton: Button
        get() = binding.datePickerRoot.toolbar.actionButton

    val toolbar: Toolbar
        get() = binding.datePickerRoot.toolbar.toolbar

    override fun setupDialog() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with attachToRoot false, so the fragment attaches it.
        return inflater.inflate(R.layout.excursion_search_date_picker_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_cross_white)
        // Type 0 makes the navigation click dismiss this dialog.
        toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 0))
        val toolbarTitle = binding.datePickerRoot.toolbar.titleText
        Sydalio.setText2(toolbarTitle, stringProvider.getString(R.string.excursions_date_label))
        Sydalio.setText2(actionButton, stringProvider.getString(R.string.Action_label_clear))
        val button = actionButton
        val context = requireContext()
        val color = ContextCompat.getColor(context, R.color.white)
        button.setTextColor(color)
        // The clear button is enabled whether or not a range is selected.
        button.isEnabled = true
        actionButton.setDebouncedClickListener(R.integer.delay_1000_millis, ClearSelectionAction(this))
        // The calendar appears only after the view model emits a config. Observing with
        // viewLifecycleOwner stops updates when the view is destroyed.
        viewModel.calendarConfig.observe(viewLifecycleOwner, DatePickerObserver(this, 0))
        val saveSelectionCta = binding.saveSelectionCta.primaryButton
        saveSelectionCta.setDebouncedClickListener(R.integer.delay_1000_millis, SaveSelectionAction(this))
        // Each emitted text is written to the save button, including the continue label set when a
        // date is selected.
        viewModel.defaultDateText.observe(viewLifecycleOwner, DatePickerObserver(this, 1))
    }

    override fun onBeforeStart() {
        // Gives the cross icon a content description for accessibility services.
        toolbar.setNavigationContentDescription(Sydalio.getStringFrom(this, R.string.toolbar_close_cross_button))
    }

    override fun onBecameVisible() {
    }

    override fun getScreenName(): String {
        // Reports this dialog under the ExcursionSearchPanelDatePicker analytics screen name.
        return ScreenName.ExcursionSearchPanelDatePicker.value
    }
}
