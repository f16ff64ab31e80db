/*
 * Shows a dialog with a calendar for one excursion, whose id must arrive in the fragment arguments
 * under EXCURSION_ID_KEY. On view creation it sets up the toolbar, sends date taps to
 * DatePickerSelectionListener, observes the view model's UI state and calendar config, then asks
 * for that excursion's calendar state. The UI state drives the progress bar and closes the dialog
 * on DismissUiState, while selectedDate pushes each new config into the calendar view. The view
 * model is built lazily by a factory that assembles the interactor, analytics, schedulers and
 * crash reporter.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.components.excursions.interactors.DateSelectionInteractor
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel
import com.valraren.tda.components.meltemex.interactor.ExcursionDatePickerInteractor
import com.valraren.tda.components.utils.BundleProperty.StringBundleProperty
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FragmentExcursionDatePickerBinding
import com.valraren.utils.date.DateServiceLocator
import pridevo.data.MeltemexComponent
import app.di2.RepositoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

/**
 * Fragment displaying a calendar with dates that have excursions.
 */
class ExcursionDatePickerFragment : BaseDialogFragment() {

    /**
     * Binds to the view inflated in onCreateView, so the layout and the binding class must match.
     */
    val binding: FragmentExcursionDatePickerBinding by viewBinding(FragmentExcursionDatePickerBinding::bind)

    /**
     * These getters go through binding on each access, so they need the view to exist.
     */
    val calendarView get() = binding.searchCalendarViewWithHeader

    val progressBar get() = binding.excursionDatePickerProgressBar

    val toolbar get() = binding.toolbar.toolbar

    /**
     * The factory lambda runs only on the first read of viewModel, which happens in onViewCreated,
     * so the arguments are read at that point.
     */
    val viewModel by viewModels<ExcursionPickerViewModel> {
        // A missing arguments bundle or a missing key both give false.
        val formFrom = arguments?.getBoolean(FORM_FROM_KEY, false) ?: false
        ExcursionTicketsViewModelFactory(
            ExcursionDatePickerInteractor(
                MeltemexComponent.meltemexRepository(),
                DateSelectionInteractor(
                    BookingProviderFactory.createBookingProvider(),
                    RepositoryModule.provideAccountService(),
                    DateServiceLocator.getDateService(),
                ),
                DateServiceLocator.getDateService(),
                formFrom,
            ),
            MeltemexComponent.analytics(),
            DefaultSchedulerProvider(),
            CrashReporterProvider.getCrashReporter(),
        )
    }

    companion object {
        /**
         * Keys are prefixed with the class simple name, giving for example
         * "ExcursionDatePickerFragment_bundle_excursion_id"; callers must use these constants when
         * filling the arguments.
         */
        val EXCURSION_ID_KEY = "${ExcursionDatePickerFragment::class.java.simpleName}_bundle_excursion_id"
        val FORM_FROM_KEY = "${ExcursionDatePickerFragment::class.java.simpleName}_bundle_form_from"

        /**
         * Private to the companion, so only getExcursionId in this class reads the id through it.
         */
        private val Bundle.excursionId: String by StringBundleProperty(EXCURSION_ID_KEY)
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_excursion_date_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_cross_white)
        toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.toolbarTitle.text = stringProvider.getString(R.string.search_panel_date_title)
        // Each tap makes the listener read the excursion id again and pass it, with the date, to
        // the view model.
        calendarView.setOnDateSelectedListener(
            DatePickerSelectionListener(
                this
            )
        )

        // Observing with viewLifecycleOwner ties the observer to the view, so updates stop once
        // the view is destroyed.
        viewModel.pickerUiState
            .observe(
                viewLifecycleOwner
            ) { state ->
                when (state) {
                    is ExcursionPickerUIState.Loading -> {
                        // Loading carries its own flag: true shows the progress bar and false
                        // hides it.
                        if (state.isLoading) progressBar.show() else progressBar.hide()
                    }

                    // Data and error states only hide the progress bar here; the calendar content
                    // arrives through selectedDate.
                    ExcursionPickerUIState.DisplayDataUIState -> progressBar.hide()

                    is ExcursionPickerUIState.ErrorUIState -> progressBar.hide()

                    // The chosen date is stored, so the picker closes.
                    ExcursionPickerUIState.DismissUiState -> dismissAllowingStateLoss()
                }
            }

        // The calendar of the excursion: its selectable dates and the date already chosen.
        viewModel.selectedDate.observe(viewLifecycleOwner) { config ->
            calendarView.setConfig(config)
        }

        // Runs on every view creation; it throws through getExcursionId when there are no
        // arguments, so a badly launched picker fails as soon as its view is created.
        viewModel.getCalendarState(getExcursionId())
    }

    override fun setupDialog() {
        behaviors.setUp()
    }

    /**
     * Calendar-opened analytics are sent whenever the base class calls this hook, not when the
     * view is created.
     */
    override fun onBecameVisible() {
        viewModel.sendCalendarOpenedAnalytics()
    }

    /**
     * Accessibility descriptions for the toolbar, title, calendar, progress bar and empty state
     * come from string resources.
     */
    override fun onBeforeStart() {
        toolbar.setContentDescriptionRes(R.string.meltemex_date_picker_toolbar)
        toolbar.setNavigationContentDescription(R.string.meltemex_date_picker_close)
        binding.toolbar.toolbarTitle.setContentDescriptionRes(R.string.meltemex_date_picker_toolbar_title)
        toolbar.setNavigationContentDescription(
            getString(R.string.toolbar_close_cross_button)
        )
        calendarView.setContentDescriptionRes(R.string.meltemex_date_picker_calendar_view)
        progressBar.setContentDescriptionRes(R.string.meltemex_date_picker_progress_bar)
        binding.emptyStateView.setContentDescriptionRes(R.string.meltemex_date_picker_empty_state)
    }

    /**
     * With no arguments bundle this throws IllegalArgumentException; a bundle lacking the key is
     * handled by StringBundleProperty.
     */
    fun getExcursionId(): String =
        arguments?.excursionId
            ?: throw IllegalArgumentException("Cannot launch Date Picker without mandatory ExcursionId")
}
