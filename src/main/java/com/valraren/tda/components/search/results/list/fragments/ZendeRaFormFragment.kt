/*
 * Builds a holiday search form fragment that runs in one of two modes, read from the fragment
 * arguments. The mode picks the interactor and navigation actions the ViewModel factory wires up,
 * and also the label on the primary button. When the view is created, FormViewBinder resolves the
 * inflated layout into a MultiSectionBinding. ZendeRaFormBinder then takes that binding together
 * with the ViewModel, and the fragment sets field hints, observes the field list and attaches
 * debounced click actions. View states come back through render, which hands each one to handler
 * objects built around this fragment. The form type must be in the arguments before the ViewModel
 * is first touched.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.preferences.fragments.ObserverDispatcher
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormViewStateUiModel
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModel
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModelFactory
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.holiday.utils.SelectionLabelBuilder
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.components.search.results.list.models.wrappers.ZendeRaInterstitialFormWrapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import app.ui.binding3.AutoCompleteBinding
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.ConstraintViewTextBinding
import app.ui.binding3.ConstraintViewTwoTextBinding
import app.ui.binding3.MultiSectionBinding
import app.ui.binding3.SearchFormBinding
import app.ui.binding3.SeasonSwitcherBinding
import app.ui.binding3.ViewTextPairBinding
import searchform.FormStateMapper
import app.ui.binding.viewBinding
import app.holiday.search.HolidayFormNavigationActions
import app.holiday.search.ZendeRaFormInteractor
import app.holiday.search.ZendeRaFormManager
import velrovex.VelroVexMapper
import app.viewpager.ViewPagerIdling
import java.util.Objects
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import search.holiday.di.ZendeRaModule
import app.di3.SearchFormFactory
import app.search.holiday.ZendeRaProvider

/**
 * Extends BaseFragment with the results form layout; onInitialize and onFragmentVisible are left
 * as no-ops, so all setup happens in onViewCreated.
 */
@StabilityInferred(parameters = 0)
class ZendeRaFormFragment : BaseFragment(R.layout.holiday_search_results_form_fragment) {

    /**
     * Callback slot assigned from outside; the binding delegate resets it to null when the view is
     * destroyed, so a host must assign it again for a re-created view.
     */
    var listener: HolidayResultsCallbacks? = null

    /**
     * Built by FormViewBinder from the fragment's view on first access; the onViewDestroyed hook
     * ties the listener's lifetime to the view rather than to the fragment.
     */
    private val binding: MultiSectionBinding by viewBinding(FormViewBinder, onViewDestroyed = {
        listener = null
    })

    /**
     * Renames the JVM getter because the property would otherwise generate getFormType, which
     * clashes with the explicit getFormType function below.
     */
    @get:JvmName("formTypeLazy")
    internal val formType: HolidayFormType by lazy {
        val type = arguments?.getSerializable("holiday_form_type")
        // The elvis binds to the else branch, so a null Bundle, a missing key or a value of
        // another Serializable type all reach the throw, while a HolidayFormType is returned
        // unchanged.
        if (type is HolidayFormType) type else null
            ?: throw IllegalArgumentException("Missing required form type!")
    }

    /**
     * Picks the interactor by form type. INTERSTITIAL uses ZendeRaFormManager, fed from the
     * fragment arguments through ZendeRaInterstitialFormWrapper. EDIT_SEARCH uses
     * ZendeRaFormInteractor. Any other type throws when the ViewModel is first built. The
     * factory is consulted only when the store has no ViewModel yet.
     */
    private val viewModel: ZendeRaFormViewModel by viewModels {
        when (formType) {
            // Both branches share the scheduler, FormStateMapper and navigation setup and differ
            // in the interactor and in the form type given to the navigation actions;
            // ZendeRaAnalytics is constructed once for the interactor and once for the factory,
            // giving two instances.
            HolidayFormType.INTERSTITIAL -> ZendeRaFormViewModelFactory(
                interactor = ZendeRaFormManager(
                    searchDataSource = HolidayRepositoryModule.provideHolidayFormViewModel(
                        formType = HolidayFormType.INTERSTITIAL
                    ),
                    configDataSource = HolidayRepositoryModule.provideSearchRepository(),
                    resultsRepository = SearchResultsModule.createRepository(),
                    apiService = HolidayRepositoryModule.provideSearchResponseRepository(),
                    filtersRepository = FiltersFactory.createFiltersRepository(),
                    tripsRepository = ZendeRaProvider.createSearchDependencies(),
                    formStorage = SearchResultsModule.createHolidayFormMapper(),
                    formUtils = HolidayRepositoryModule.provideSearchDateHelper(),
                    formMapper = VelroVexMapper(
                        dateUtils = DateServiceLocator.getDateService(),
                    ),
                    interstitialFormWrapper = ZendeRaInterstitialFormWrapper(arguments),
                    analytics = ZendeRaAnalytics()
                ),
                scheduleProvider = DefaultSchedulerProvider(),
                viewHandler = FormStateMapper(DateServiceLocator.getDateService()),
                navigationHandler = HolidayFormNavigationActions(
                    navigator = RouteFactoryModule.createRouteFactory(),
                    formType = HolidayFormType.INTERSTITIAL
                ),
                analytics = ZendeRaAnalytics()
            )

            // Unlike the interstitial branch, this interactor never sees the fragment arguments,
            // and it also takes a string provider from ResourceHolder.
            HolidayFormType.EDIT_SEARCH -> ZendeRaFormViewModelFactory(
                interactor = ZendeRaFormInteractor(
                    searchRepository = HolidayRepositoryModule.provideHolidayFormViewModel(
                        formType = HolidayFormType.EDIT_SEARCH
                    ),
                    configProvider = HolidayRepositoryModule.provideSearchRepository(),
                    resultsRepository = SearchResultsModule.createRepository(),
                    travellerRepository = SearchFormFactory.provideDestinationRepository(),
                    labelProvider = ZendeRaProvider.createSeasonSelectorRepository(),
                    formTypeProvider = SearchResultsModule.createHolidayFormMapper(),
                    defaultFormType = ZendeRaModule.provideZendeRaMapper(),
                    analytics = ZendeRaAnalytics(),
                    stringProvider = ResourceHolder.getStringProvider()
                ),
                scheduleProvider = DefaultSchedulerProvider(),
                viewHandler = FormStateMapper(DateServiceLocator.getDateService()),
                navigationHandler = HolidayFormNavigationActions(
                    navigator = RouteFactoryModule.createRouteFactory(),
                    formType = HolidayFormType.EDIT_SEARCH
                ),
                analytics = ZendeRaAnalytics()
            )

            else -> throw IllegalArgumentException("Type not supported!")
        }
    }

    /**
     * Explicit accessor paired with the renamed formTypeLazy getter; calling it forces the lazy
     * read and can throw the same IllegalArgumentException.
     */
    internal fun getFormType(): HolidayFormType = formType

    /**
     * If the fragment's ViewModelStore holds no ViewModel yet, this builds one through the
     * factory, so it needs valid arguments and an attached fragment.
     */
    internal fun getViewModel(): ZendeRaFormViewModel = viewModel

    override fun onInitialize() {
        // do nothing
    }

    override fun onFragmentVisible() {
        // do nothing
    }

    /**
     * Order matters: the precondition check and transition postponement come first, then the
     * ViewModel, then the binder wiring, and the view-state observer last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws NullPointerException when ViewPagerIdling.idlingHolder is null, stopping view
        // setup before anything is bound.
        Objects.requireNonNull(ViewPagerIdling.idlingHolder)
        // Holds back the fragment's enter transition; under the AndroidX fragment API it stays
        // held until startPostponedEnterTransition is called.
        postponeEnterTransition()
        super.onViewCreated(view, savedInstanceState)
        // First ViewModel access in this lifecycle, so a ViewModel is built here when none was
        // retained; an unsupported form type throws at this point, before any view is touched.
        viewModel.observeFieldValidity()
        // The binder gets the view binding as its navigator, which makes FormViewBinder resolve
        // the layout now; inside apply, names such as passengersHint, stringProvider and the
        // containers resolve against the binder, while the flexible and duration callbacks are
        // action objects holding this fragment.
        ZendeRaFormBinder(
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
            navigator = binding,
            formType = formType,
            stringProvider = ResourceHolder.getStringProvider(),
            searchUtils = SelectionSummaryFormatter(
                SelectionLabelBuilder(ResourceHolder.getStringProvider())
            ),
            onFlexibleSelected = SelectDepartureAction(this),
            onDurationSelected = SelectReturnAction(this)
        ).apply {
            // Each hint string is resolved through the binder's string provider and passed with
            // its target view to Sydalio.setText2.
            Sydalio.setText2(
                passengersHint,
                stringProvider.getString(R.string.search_panel_passengers_tip)
            )
            Sydalio.setText2(
                holidayDateHint,
                stringProvider.getString(R.string.search_panel_departure_date_tip)
            )
            Sydalio.setText2(
                destinationHint,
                stringProvider.getString(R.string.search_panel_hol_where_tip)
            )
            Sydalio.setText2(
                departureHint,
                stringProvider.getString(R.string.search_panel_from_tip)
            )
            // INTERSTITIAL gets the find-deals call to action and EDIT_SEARCH the update label;
            // any other type falls back to the generic search label.
            Sydalio.setText2(
                primaryButton,
                stringProvider.getString(
                    when (formType) {
                        HolidayFormType.INTERSTITIAL -> R.string.search_panel_component_find_deals_CTA
                        HolidayFormType.EDIT_SEARCH -> R.string.search_results_editsearchpanel_update
                        else -> R.string.search_panel_search_CTA
                    }
                )
            )
            // Observed with the binder's lifecycle owner, which is the fragment's view lifecycle,
            // so this observation ends when the view is destroyed and is registered again for a
            // new view.
            viewModel.fields.observe(lifecycleOwner, ObserverDispatcher(this, 4))
            // Each click target takes its debounce delay from an integer resource rather than a
            // literal, and each action object is constructed with the binder as its argument.
            departureContainer
                .setDebouncedClickListener(R.integer.delay_1000_millis, TrackDismissFormAction(this))
            destinationContainer
                .setDebouncedClickListener(R.integer.delay_1000_millis, TrackClearFormAction(this))
            passengersContainer
                .setDebouncedClickListener(R.integer.delay_1000_millis, TrackSubmitFormAction(this))
            // The divider is reached through the binder's navigator, which is the same
            // MultiSectionBinding passed in above.
            navigator.sectionOne.divider
                .setDebouncedClickListener(R.integer.delay_1000_millis, TrackOpenCalendarAction(this))
            primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis, ReloadFormViewModelAction(this))
        }
        // LiveData delivers the latest state once the view lifecycle is started and again after
        // each change, routing every delivery through render.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
    }

    /**
     * Hands the state to onZendeRaFormViewStateUiModel along with handlers for display, search
     * success, loading and error, each newly built around this fragment on every call.
     */
    internal fun render(viewState: ZendeRaFormViewStateUiModel) {
        // Same idling-holder precondition as onViewCreated; a null holder throws before any
        // handler is created.
        Objects.requireNonNull(ViewPagerIdling.idlingHolder)
        val onError = ErrorFormFunction(this)
        ZendeRaFormViewStateUiModel.onZendeRaFormViewStateUiModel(
            viewState,
            onDisplayData = OnDisplayDataFormRef(this),
            onSearchSuccess = SearchSuccessFunction(this),
            onLoading = OnLoadingFormRef(this),
            onError = onError
        )
    }

    companion object

    /**
     * Serves as the factory the viewBinding delegate uses to turn the fragment's root view into a
     * MultiSectionBinding; it checks that every expected child exists, including ones it does not
     * keep, and fails on the first one missing.
     */
    private object FormViewBinder : (View) -> MultiSectionBinding {

        /**
         * The message uses the full resource name, so a missing departure hint reads "Missing
         * required view with ID: <package>:id/departure_hint"; getResourceName itself throws
         * Resources.NotFoundException for an ID it cannot resolve.
         */
        private fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        /**
         * Lookups go two levels: first each included section under the root, then that section's
         * own children, searched from the section view; findChildViewById searches only
         * descendants of the view it is given.
         */
        override fun invoke(view: View): MultiSectionBinding {
            // Checked for presence only; the form container is not kept in the result.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.form_container)
                ?: throw missingView(view, R.id.form_container)
            // The season switcher is bound only so its own child checks run; the resulting
            // SeasonSwitcherBinding is discarded.
            val seasonSwitcher = ViewBindings.findChildViewById<View>(view, R.id.holiday_search_form_season_switcher)
                ?: throw missingView(view, R.id.holiday_search_form_season_switcher)
            SeasonSwitcherBinding.bind(seasonSwitcher)

            val dateFlexibility =
                ViewBindings.findChildViewById<View>(view, R.id.holiday_search_interstitial_date_flexibility)
                    ?: throw missingView(view, R.id.holiday_search_interstitial_date_flexibility)
            // Barriers, dividers, icons and the input layout in this section are presence checks
            // only; only the views passed to SearchFormBinding are kept.
            ViewBindings.findChildViewById<Barrier>(dateFlexibility, R.id.destination_barrier_bottom)
                ?: throw missingView(dateFlexibility, R.id.destination_barrier_bottom)
            ViewBindings.findChildViewById<View>(dateFlexibility, R.id.flexibility_container)
                ?: throw missingView(dateFlexibility, R.id.flexibility_container)
            val flexibleAutoCompleteTextView = ViewBindings.findChildViewById<AutoCompleteTextView>(
                dateFlexibility, R.id.flexible_auto_complete_text_view
            ) ?: throw missingView(dateFlexibility, R.id.flexible_auto_complete_text_view)
            ViewBindings.findChildViewById<View>(dateFlexibility, R.id.flexible_divider)
                ?: throw missingView(dateFlexibility, R.id.flexible_divider)
            ViewBindings.findChildViewById<View>(dateFlexibility, R.id.flexible_round_rectangle)
                ?: throw missingView(dateFlexibility, R.id.flexible_round_rectangle)
            ViewBindings.findChildViewById<TextInputLayout>(dateFlexibility, R.id.flexible_text_input_layout)
                ?: throw missingView(dateFlexibility, R.id.flexible_text_input_layout)
            val flexibleValue = ViewBindings.findChildViewById<TextView>(dateFlexibility, R.id.flexible_value)
                ?: throw missingView(dateFlexibility, R.id.flexible_value)
            val holidayDateContainer = ViewBindings.findChildViewById<View>(dateFlexibility, R.id.holiday_date_container)
                ?: throw missingView(dateFlexibility, R.id.holiday_date_container)
            val holidayDateGroup = ViewBindings.findChildViewById<Group>(dateFlexibility, R.id.holiday_date_group)
                ?: throw missingView(dateFlexibility, R.id.holiday_date_group)
            val holidayDateHint = ViewBindings.findChildViewById<TextView>(dateFlexibility, R.id.holiday_date_hint)
                ?: throw missingView(dateFlexibility, R.id.holiday_date_hint)
            ViewBindings.findChildViewById<ImageView>(dateFlexibility, R.id.holiday_date_icon)
                ?: throw missingView(dateFlexibility, R.id.holiday_date_icon)
            ViewBindings.findChildViewById<View>(dateFlexibility, R.id.holiday_date_round_rectangle)
                ?: throw missingView(dateFlexibility, R.id.holiday_date_round_rectangle)
            val holidayDateValue = ViewBindings.findChildViewById<TextView>(dateFlexibility, R.id.holiday_date_value)
                ?: throw missingView(dateFlexibility, R.id.holiday_date_value)
            val holidayFlexibilityGroup =
                ViewBindings.findChildViewById<Group>(dateFlexibility, R.id.holiday_flexibility_group)
                    ?: throw missingView(dateFlexibility, R.id.holiday_flexibility_group)
            ViewBindings.findChildViewById<Barrier>(dateFlexibility, R.id.when_flexible_barrier_bottom)
                ?: throw missingView(dateFlexibility, R.id.when_flexible_barrier_bottom)
            // The cast throws ClassCastException if the included section's root is not a
            // ConstraintLayout; the departure, destination, duration, passengers and root casts
            // below follow the same rule.
            val dateFlexibilityBinding = SearchFormBinding(
                dateFlexibility as ConstraintLayout,
                flexibleAutoCompleteTextView,
                flexibleValue,
                holidayDateContainer,
                holidayDateGroup,
                holidayDateHint,
                holidayDateValue,
                holidayFlexibilityGroup
            )

            val departure = ViewBindings.findChildViewById<View>(view, R.id.holiday_search_interstitial_departure)
                ?: throw missingView(view, R.id.holiday_search_interstitial_departure)
            val departureContainer = ViewBindings.findChildViewById<View>(departure, R.id.departure_container)
                ?: throw missingView(departure, R.id.departure_container)
            val departureHint = ViewBindings.findChildViewById<TextView>(departure, R.id.departure_hint)
                ?: throw missingView(departure, R.id.departure_hint)
            ViewBindings.findChildViewById<ImageView>(departure, R.id.departure_icon)
                ?: throw missingView(departure, R.id.departure_icon)
            val departureValue = ViewBindings.findChildViewById<TextView>(departure, R.id.departure_value)
                ?: throw missingView(departure, R.id.departure_value)
            // Departure keeps its container, hint and value; the icon is checked but not kept.
            val departureBinding = ConstraintViewTwoTextBinding(
                departure as ConstraintLayout,
                departureContainer,
                departureHint,
                departureValue
            )

            val destination = ViewBindings.findChildViewById<View>(view, R.id.holiday_search_interstitial_destination)
                ?: throw missingView(view, R.id.holiday_search_interstitial_destination)
            val destinationContainer = ViewBindings.findChildViewById<View>(destination, R.id.destination_container)
                ?: throw missingView(destination, R.id.destination_container)
            val destinationHint = ViewBindings.findChildViewById<TextView>(destination, R.id.destination_hint)
                ?: throw missingView(destination, R.id.destination_hint)
            ViewBindings.findChildViewById<ImageView>(destination, R.id.destination_icon)
                ?: throw missingView(destination, R.id.destination_icon)
            val destinationValue = ViewBindings.findChildViewById<TextView>(destination, R.id.destination_value)
                ?: throw missingView(destination, R.id.destination_value)
            // Same container, hint and value shape as departure, but wrapped in
            // ConstraintViewTextBinding rather than the two-text variant.
            val destinationBinding = ConstraintViewTextBinding(
                destination as ConstraintLayout,
                destinationContainer,
                destinationHint,
                destinationValue
            )

            // Duration keeps only the autocomplete field and its value text; its container, icon
            // and input layout are checked for presence only.
            val duration = ViewBindings.findChildViewById<View>(view, R.id.holiday_search_interstitial_duration)
                ?: throw missingView(view, R.id.holiday_search_interstitial_duration)
            val durationAutoCompleteTextView = ViewBindings.findChildViewById<AutoCompleteTextView>(
                duration, R.id.duration_auto_complete_text_view
            ) ?: throw missingView(duration, R.id.duration_auto_complete_text_view)
            ViewBindings.findChildViewById<View>(duration, R.id.duration_container)
                ?: throw missingView(duration, R.id.duration_container)
            ViewBindings.findChildViewById<ImageView>(duration, R.id.duration_icon)
                ?: throw missingView(duration, R.id.duration_icon)
            ViewBindings.findChildViewById<TextInputLayout>(duration, R.id.duration_text_input_layout)
                ?: throw missingView(duration, R.id.duration_text_input_layout)
            val durationValue = ViewBindings.findChildViewById<TextView>(duration, R.id.duration_value)
                ?: throw missingView(duration, R.id.duration_value)
            val durationBinding = AutoCompleteBinding(
                duration as ConstraintLayout,
                durationAutoCompleteTextView,
                durationValue
            )

            // The layout root is cast directly instead of being looked up, because
            // findChildViewById never returns the view it searches from.
            val root = view as ConstraintLayout

            // The passengers section follows the same pattern; its container and hint are the
            // click target and hint view that onViewCreated sets up.
            val passengers = ViewBindings.findChildViewById<View>(view, R.id.holiday_search_interstitial_passengers)
                ?: throw missingView(view, R.id.holiday_search_interstitial_passengers)
            val passengersContainer = ViewBindings.findChildViewById<View>(passengers, R.id.passengers_container)
                ?: throw missingView(passengers, R.id.passengers_container)
            val passengersHint = ViewBindings.findChildViewById<TextView>(passengers, R.id.passengers_hint)
                ?: throw missingView(passengers, R.id.passengers_hint)
            ViewBindings.findChildViewById<ImageView>(passengers, R.id.passengers_icon)
                ?: throw missingView(passengers, R.id.passengers_icon)
            ViewBindings.findChildViewById<View>(passengers, R.id.passengers_round_rectangle)
                ?: throw missingView(passengers, R.id.passengers_round_rectangle)
            val passengersValue = ViewBindings.findChildViewById<TextView>(passengers, R.id.passengers_value)
                ?: throw missingView(passengers, R.id.passengers_value)
            val passengersBinding = ViewTextPairBinding(
                passengers as ConstraintLayout,
                passengersContainer,
                passengersHint,
                passengersValue
            )

            // Looked up as a plain View and then cast, so a primary_button of another type fails
            // with ClassCastException rather than the missing-view NullPointerException.
            val primaryButtonView = ViewBindings.findChildViewById<View>(view, R.id.primary_button)
                ?: throw missingView(view, R.id.primary_button)
            val primaryButton = primaryButtonView as MaterialButton

            // The single primary button fills both slots of ButtonPairBinding2, so both slots
            // refer to the same view.
            return MultiSectionBinding(
                root,
                dateFlexibilityBinding,
                departureBinding,
                destinationBinding,
                durationBinding,
                passengersBinding,
                ButtonPairBinding2(primaryButton, primaryButton)
            )
        }
    }
}
