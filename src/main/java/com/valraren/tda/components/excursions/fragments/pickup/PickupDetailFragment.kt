/*
 * Shows one tab of an excursion's pickups as a list and, on a tap, sends an analytics event and
 * opens the excursion with that pickup's ID. The factory writes type, excursion ID and optional
 * dates into the arguments, which the getter and click handler read back by the same keys. On each
 * new view the list is wired to a lazily built adapter, pickups are loaded only while the adapter
 * is empty, and view model state is observed.
 */
package com.valraren.tda.components.excursions.fragments.pickup

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.components.excursions.adapters.pickups.PickupAdapter
import com.valraren.tda.components.excursions.adapters.pickups.PickupDividerDecoration
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.ui.binding.viewBinding
import factory2.PickupsRepositoryFactory
import io.reactivex.internal.functions.Functions
import app.pickups.PickupsViewModel
import app.pickups.PickupsViewModelFactory
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import tracking.ShortlistTracker

class PickupDetailFragment : BaseFragment(R.layout.excursion_pickup_detail_fragment) {

    /**
     * Returns false to the base class; the only analytics sent here is the event on pickup
     * selection.
     */
    override fun shouldTrackAnalytics(): Boolean
        = false

    companion object Factory {
        fun newInstance(
            pickupType: Int,
            excursionId: String,
            fromDate: String?,
            toDate: String?
        ) =
            PickupDetailFragment().apply {
                // These keys must match the ones read in pickupType and onPickupSelected; null
                // dates are stored as null entries.
                val bundle = Bundle()
                bundle.putInt(
                    "type_extras",
                    pickupType
                )
                bundle.putString(
                    "excursion_id_extras",
                    excursionId
                )
                bundle.putString(
                    "excursion_fromDate_extras",
                    fromDate
                )
                bundle.putString(
                    "excursion_toDate_extras",
                    toDate
                )
                this.arguments = bundle
            }
    }

    /**
     * The cleanup lambda sets the list's adapter to null, so the view drops its hold on the
     * adapter, which lives on as a fragment field.
     */
    private val binding by viewBinding(PickupDetailBindingFactory, { recyclerView.adapter = null })

    /**
     * Built on first access; ViewModelProvider hands back the instance already kept for this
     * fragment if one exists, and then the factory and its new dependencies go unused.
     */
    private val viewModel by lazy {
        val repository = PickupsRepositoryFactory.providePickupsRepository()
        val scheduler = DefaultSchedulerProvider()
        val routeFactory: RouteNavigator = RouteFactoryModule.createRouteFactory()
        val shortlistTracker: ShortlistTracker = ShortlistTracker()
        ViewModelProvider(
            this,
            PickupsViewModelFactory(
                repository = repository,
                schedulerProvider = scheduler,
                routeFactory = routeFactory,
                analytics = shortlistTracker,
                crashlyticsHandler = CrashReporterProvider.getCrashReporter()
            )
        )
            .get(PickupsViewModel::class.java)
    }

    /**
     * Must stay lazy because pickupListener is declared below, so an eager initializer would run
     * before it is set. As a fragment field it keeps its rows when the view is rebuilt.
     */
    internal val adapter by lazy { PickupAdapter(listener = pickupListener) }

    private val decoration by lazy {
        PickupDividerDecoration(context = requireContext())
    }

    private val pickupListener: PickupAdapter.PickupListener = object : PickupAdapter.PickupListener() {

        override fun onPickupSelected(model: PickupDetailUiModel) {

            // Example: pickupType 0 gives "hotels", while 1 or any other value gives
            // "pickup_points".
            val pickupOption: String
            // pickup type 0 is the hotels tab
            if (pickupType == 0) {
                pickupOption = "hotels"
            } else {
                pickupOption = "pickup_points"
            }

            // Context data is set first so the event tracked next carries the option and the
            // pickup name.
            viewModel.analytics.contextData =
                mapOf(
                    "excursionPickupOption" to pickupOption,
                    "excursionPickupPoint" to model.name
                )
            viewModel.analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionPickupTab)

            // A missing excursion ID throws, while missing dates pass on to the extras as null.
            val excursionId = arguments?.getString("excursion_id_extras")
                ?: throw IllegalArgumentException("Invalid excursionId, it cannot be null!!!!")
            val fromDate = arguments?.getString("excursion_fromDate_extras")
            val toDate = arguments?.getString("excursion_toDate_extras")

            viewModel.routeFactory.openExcursions(
                ExcursionsFragmentExtras(
                    excursionId = excursionId,
                    fromDate = fromDate,
                    toDate = toDate,
                    pickupId = model.dataId
                )
            )
        }
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so a missing type reads as the hotels tab; only
     * null arguments reach the throw.
     */
    private val pickupType: Int
        get() = arguments?.getInt("type_extras")
            ?: throw IllegalArgumentException("Invalid pickup type, it cannot be null!!!!")

    private val recyclerView: TuiRecyclerView
        get() = binding.excursionPickupDetailRecyclerView

    override fun onPreStart() {
        recyclerView.setContentDescriptionRes(R.string.excursion_pickup_details_recycler_view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every new view, so each fresh RecyclerView gets the shared adapter and has the
        // divider added once.
        recyclerView.setupRecyclerView(
            layoutManagerFactory = {
                LinearLayoutManager(requireContext())
            },
            adapterFactory = { adapter },
            configuration = { list, _ ->
                list.addItemDecoration(decoration)
            }
        )
        // Skips the load when the adapter already holds rows, as when the view is rebuilt while
        // this fragment instance lives on.
        if (adapter.isListEmpty()) {
            // The subscription goes to the view model's disposables rather than being tied to the
            // view; an error that reaches the subscriber goes to Functions.ON_ERROR_MISSING.
            viewModel.addDisposable(
                viewModel.repository.getPickupById(
                    pickupType
                )
                    .map(ActionHandler(viewModel, 4))
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .logSingleErrors(viewModel.crashlyticsHandler)
                    .subscribe(CallbackDispatcher(viewModel, 28), Functions.ON_ERROR_MISSING)
            )
        }
        // Bound to viewLifecycleOwner, so this observer is dropped when the view is destroyed and
        // a new one is registered on the next onViewCreated.
        viewModel.state.observe(viewLifecycleOwner, DispatchingObserver(this, 19))
    }

    override fun onInitialize() {
    }

    override fun onFragmentVisible() {
    }
}
