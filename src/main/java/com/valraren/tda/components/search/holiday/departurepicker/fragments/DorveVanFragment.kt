/*
 * Shows a departure-airport picker dialog with a search field, a horizontal row of recent-search
 * bubbles, a results list, a no-match group and a done button. The view model is built lazily from
 * the form-type argument, and onViewCreated wires up both lists and then observes the view model's
 * item, loading, done, bubble and resolution streams. Taps on list rows and bubbles go back into
 * viewModel.onItemClicked. Location is reached in three ways: a granted permission or an OK result
 * from the settings resolution reloads departures, and a permanent denial leads to a settings
 * dialog. Both adapters are fragment fields that are detached from their lists when the view is
 * destroyed.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import android.content.DialogInterface
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import appcontext.ActivityContextTracker
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportAdapter
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportClickListener
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureBubbleClickListener
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureBubblesAdapter
import com.valraren.tda.components.search.holiday.departurepicker.interactors.DeparturePickerInteractor
import com.valraren.tda.components.search.holiday.departurepicker.interactors.MeldeTixSourceFactory
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MeldeTixUiMapper
import com.valraren.tda.components.search.holiday.departurepicker.mappers.DepartureStringMapper
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MapperStabilityHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportHeader
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportValue
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixNearByButton
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.askForLocationPermission
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.databinding.ZendeRaFragmentDorveVanBinding
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.search.departure2.DeparturePickerFactory
import dialog.DialogModel2
import fendavo.ZendeRaTracker
import app.search.state2.LocationState
import app.di4.AuthModule
import app.scheduler.DefaultSchedulerProvider
import app.screen.deps.ScreenDependencies
import app.ui.binding.viewBinding
import meldetix.ZendeRaDepartureViewModel
import meldetix.ZendeRaDepartureViewModelFactory

class DorveVanFragment : BaseDialogFragment() {

    /**
     * Both adapters live as long as the fragment, not the view, so they are cleared from their
     * RecyclerViews here to stop a destroyed view tree from staying attached to them.
     */
    internal val binding: ZendeRaFragmentDorveVanBinding by viewBinding(
        { ZendeRaFragmentDorveVanBinding.bind(it) },
        onViewDestroyed = {
            recyclerView.adapter = null
            binding.dorveVanRecentSearchRecycleView.adapter = null
        }
    )

    /**
     * This getter, and the getters below that read binding, work only between view creation and
     * view destruction, because each call goes through the binding.
     */
    val recyclerView: RecyclerView
        get() = binding.dorveVanRecycleView

    val doneButton: Button
        get() = binding.appBar.toolbar.toolbarActionButton

    /**
     * The helper is lazy, so the base class's behaviors and stringProvider are read on first use
     * rather than while this class's fields are being initialized; setupDialog registers behaviors
     * through it.
     */
    val behaviorHelper: ScreenDependencies by lazy {
        ScreenDependencies(
            behaviorManager = behaviors,
            stringProvider = stringProvider
        )
    }

    private val searchViewUtils = SearchViewUtils()

    private val formType: HolidayFormType by lazy {
        // The as? cast turns both a missing argument and one of another type into null, so either
        // case throws here; the view model factory reads formType, so a bad argument also makes
        // the first viewModel access fail.
        arguments?.getSerializable("holiday_form_type") as? HolidayFormType
            ?: throw IllegalArgumentException("Missing required form type!")
    }

    /**
     * The viewModels factory lambda runs only when no ZendeRaDepartureViewModel is already stored
     * for this fragment, so the interactor graph below is built once and kept across configuration
     * changes.
     */
    val viewModel: ZendeRaDepartureViewModel by viewModels {
        ZendeRaDepartureViewModelFactory(
            interactor = DeparturePickerInteractor(
                holidayRepository = HolidayRepositoryModule.provideHolidayFormViewModel(formType),
                userRepository = HolidayRepositoryModule.provideSearchResponseRepository(),
                locationRepository = HolidayRepositoryModule.provideSearchRepository(),
                configRepository = DeparturePickerFactory.create(),
                wrapperMapper = DepartureStringMapper(stringProvider = ResourceHolder.getStringProvider()),
                searchSource = MeldeTixSourceFactory.createSource(),
                formBuilder = HolidayRepositoryModule.provideSearchDateHelper()
            ),
            uiMapper = MeldeTixUiMapper(
                stringProvider = ResourceHolder.getStringProvider(),
                departureInteractor = MeldeTixSourceFactory.createSource()
            ),
            analytics = ZendeRaTracker(),
            bubbleItemUiMapper = MapperStabilityHolder(),
            schedulerProvider = DefaultSchedulerProvider(),
            owner = this
        )
    }

    /**
     * The adapter is created when the fragment is constructed, but its listener reads viewModel
     * only when a row is clicked, so the view model is not built before it is needed.
     */
    val airportAdapter =
        DepartureAirportAdapter(
            object : DepartureAirportClickListener() {
                override fun onItemClick(model: ZendeRaDepartureUiModel) {
                    // Header, value and near-by rows all take the normal selection path; the
                    // near-by button instead starts the location-permission flow, whose result
                    // comes back through onRequestPermissionsResult or onActivityResult; other
                    // types are ignored.
                    when (model.type) {
                        HolidayMeldeTixAirportHeader,
                        HolidayMeldeTixAirportValue,
                        HolidayMeldeTixNearBy -> viewModel.onItemClicked(model)

                        HolidayMeldeTixNearByButton -> viewModel.loadingState.askForLocationPermission()

                        else -> Unit
                    }
                }
            }
        )

    val recentSearchAdapter = DepartureBubblesAdapter(object : DepartureBubbleClickListener() {
        override fun onItemClick(model: ZendeRaDepartureBubblesListItemUiModel) {
            // A bubble holds only an itemId, so the full model is looked up in the current
            // displayed items; for example, a bubble with itemId 5 selects the displayed item with
            // id 5, and if there are no displayed items or none matches, the tap is ignored.
            viewModel.displayedItems.value?.firstOrNull { it.id == model.itemId }?.also {
                viewModel.onItemClicked(it)
            }
        }
    })

    val noMatchingLayout: Group
        get() = binding.noMatchingLayout

    val searchView: SearchView
        get() = binding.appBar.searchView

    /**
     * Sets accessibility descriptions for the done button, the close icon and the search field;
     * search_src_text is the id of the text field inside the appcompat SearchView, so its entry
     * text gets its own description.
     */
    override fun onBeforeStart() {
        doneButton.setContentDescriptionRes(R.string.holiday_search_done)
        val toolbar = binding.appBar.toolbar.toolbar
        toolbar.setNavigationContentDescription(Sydalio.getStringFrom(this, R.string.toolbar_close_cross_button))
        searchView.setContentDescriptionRes(R.string.search_view)
        searchView.findViewById<TextView>(R.id.search_src_text)
            .setContentDescriptionRes(R.string.search_view_text)
    }

    override fun setupDialog() {
        with(behaviorHelper.behaviorManager) {
            addToolbarBehavior()
            addSnackbarBehavior()
            // The loading and empty states the departure results switch between.
            addLoadingBehavior()
            add(EmptyStateBehavior2(ResourceHolder.getStringProvider()))
        }
    }

    /**
     * The cast with as throws a ClassCastException if the context provider is not an
     * ActivityContextTracker.
     */
    override fun onBecameVisible() {
        viewModel.zendeRaDepartureAnalytics.trackScreenView(
            "holiday_flying_from",
            EventParams.Builder((ContextHolder.getContextProvider() as ActivityContextTracker).getContext(), hashMapOf()).build(),
            "browse:holiday:"
        )
        // When no tracked properties exist, each put is skipped through the safe calls, but
        // trackAction still runs and receives null.
        with(viewModel.zendeRaDepartureAnalytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()) {
            this?.put("screenCategory", "Search")
            this?.put("siteSection", "Beach")
            this?.put("screenSubCategory", "holiday_flying_from")
            viewModel.zendeRaDepartureAnalytics.trackAction("holiday_flying_from", this)
        }
    }

    /**
     * The layout inflated here is the root that the binding delegate binds to later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.holiday_search_fragment_airport_picker, container, false)
    }

    /**
     * Colour, enabled and clickable all follow the flag, and each call sets a new click listener
     * that replaces the previous one.
     */
    fun configureDoneButton(isEnabled: Boolean) {
        doneButton.apply {
            setTextColor(
                ContextCompat.getColor(requireContext(), if (isEnabled) R.color.white else R.color.toolbar_button_disabled)
            )
            this.isEnabled = isEnabled
            this.isClickable = isEnabled
            setOnClickListener(MeldeTixClickListener(0, this@DorveVanFragment))
        }
    }

    /**
     * Any other request code, or a result other than RESULT_OK for 199 such as a cancelled dialog,
     * leaves the departures as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 199 is the location settings resolution started in onViewCreated
        when (requestCode) {
            199 -> when (resultCode) {
                Activity.RESULT_OK -> viewModel.loadDepartures()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is checked against the coarse location permissions only.
        val permissionsData = PermissionHelper.PermissionsData(
            requestCode,
            PermissionHelper.coarseLocationPermissions,
            permissions,
            grantResults
        )
        // A grant reloads departures, and a permanent denial goes to
        // handlePermissionsDeniedWithNeverAskAgain; the rationale check is handed to the framework
        // method.
        PermissionHelper.handleDefaultPermissionResult(
            permissionsManager,
            data = permissionsData,
            onGranted = { viewModel.loadDepartures() },
            onDeniedWithNeverAskAgain = ::handlePermissionsDeniedWithNeverAskAgain,
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale
        )
    }

    /**
     * Both RecyclerViews get their layout managers and adapters before any view-model stream is
     * observed, so the lists are configured before observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.appBar.toolbar.toolbarTitle) {
            Sydalio.setText2(this, stringProvider.getString(R.string.search_panel_from_title))
        }

        with(binding.appBar.toolbar.toolbar) {
            setNavigationIcon(R.drawable.ic_cross_white)
            setNavigationOnClickListener(MeldeTixClickListener(1, this@DorveVanFragment))
        }

        // The recent-search bubbles take no configuration, whereas the results list below also
        // gets item decorations.
        binding.dorveVanRecentSearchRecycleView.setupRecyclerView(
            layoutManagerFactory = HorizontalLayoutManagerProvider(this),
            adapterFactory = RecentListAdapterProvider(this),
            configuration = null
        )

        recyclerView.setupRecyclerView(
            layoutManagerFactory = LinearLayoutManagerProvider(this),
            adapterFactory = ResultsAdapterProvider(this),
            configuration = ItemDecorationInitializer(this)
        )

        with(viewModel) {
            // The displayed-item, loading, done and bubble streams share one observer class and
            // are told apart by the index, 0 to 3, that each passes in.
            displayedItems.observe(viewLifecycleOwner, MeldeTixObserver(this@DorveVanFragment, 0))
            loadingState.observe(viewLifecycleOwner, MeldeTixObserver(this@DorveVanFragment, 1))
            doneState.observe(viewLifecycleOwner, MeldeTixObserver(this@DorveVanFragment, 2))
            // The resolution request is observed with the view lifecycle, so a request posted
            // later is also started from here. Request code 199 must match the check in
            // onActivityResult.
            resolutionRequest.observe(viewLifecycleOwner) { resolutionState ->
            if (resolutionState != null && resolutionState is LocationState.LocationResolutionNeeded) {
                // The remaining arguments mean no fill-in intent, no flag changes and no options;
                // any resolution state other than LocationResolutionNeeded is ignored.
                startIntentSenderForResult(
                    resolutionState.exception.resolution.intentSender,
                    199,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            }
            }
            bubbleItems.observe(viewLifecycleOwner, MeldeTixObserver(this@DorveVanFragment, 3))
        }

        with(searchView) {
            // Typing is debounced by the standard_debounce integer resource, and the listener is
            // tied to the fragment lifecycle; clearing the query goes to a separate handler.
            searchViewUtils.setupSearchView(
                this,
                context = requireContext(),
                queryHint = stringProvider.getString(R.string.search_panel_to_from_hint),
                queryListener = SearchViewUtils.DebouncingQueryTextListener(
                    lifecycle = lifecycle,
                    debounceMillis = requireContext().resources.getInteger(R.integer.standard_debounce).toLong(),
                    callback = QueryChangeHandler(this@DorveVanFragment)
                ),
                function = QueryClearHandler(this@DorveVanFragment)
            )
        }

        with(binding.dorveVanFlightNoMatching) {
            Sydalio.setText2(this, stringProvider.getString(R.string.search_panel_airport_search_no_results_title))
        }

        with(binding.dorveVanFlightNoMatchingModify) {
            Sydalio.setText2(this, stringProvider.getString(R.string.search_panel_airport_search_no_results_subtitle))
        }

        with(binding.dorveVanAlert) {
            Sydalio.setText2(this, stringProvider.getString(R.string.search_panel_airport_maximum_selected))
        }

        with(doneButton) {
            Sydalio.setText2(this, stringProvider.getString(R.string.Action_label_done))
        }
    }

    /**
     * The dialog is built and shown only inside the action passed to runIfAllPermissionsGranted,
     * so whether it appears depends on that helper's check against the stored preferences.
     */
    override fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
        val permissionHelper = PermissionHelper(AuthModule.providePreferenceStore())

        permissionHelper.runIfAllPermissionsGranted(
            permissions = permissions,
            action = {
                dialogBuilder.apply {
                    // The positive button gives the dialog and button index to AppSettingsOpener,
                    // and the negative button gives them to DialogDismissHandler together with the
                    // dialog builder, which is the receiver of apply here.
                    buildDialog(
                        DialogModel2.create(
                            titleRes = R.string.excursions_opted_out_title,
                            descriptionRes = R.string.excursions_opted_out_subtitle,
                            positiveButtonTextRes = R.string.location_modal_settings,
                            negativeButtonTextRes = R.string.location_modal_maybe_later,
                            onPositiveAction = { dialog, which ->
                                AppSettingsOpener(this@DorveVanFragment)(dialog as DialogInterface, which)
                            },
                            onNegativeAction = { dialog, which ->
                                DialogDismissHandler(this@DorveVanFragment, this)(dialog as DialogInterface, which)
                            }
                        )
                    )
                    // show is called on the same builder right after buildDialog, so the dialog
                    // that was just built is the one shown.
                    show()
                }
            }
        )
    }

    companion object
}
