/*
 * Shows the hotel check-in screen: it reads the booking details from its arguments or saved state,
 * builds its view model through a factory, and loads the check-in data once through an Rx chain.
 * The results reach the UI through two StateObserver instances on the view model's LiveData.
 * onViewCreated must restore the five fields before calling fetchCheckInData, because the fetch
 * reads them. The subscription is handed to the view model's disposables. Taps on a passenger row
 * open that passenger's form and send an analytics event.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.destination.welcome.DestinationActionHandler
import hotel.adapters.HotelCheckInAdapter
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.trackFlowableState
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.hotel.adapter.decoration.HotelSpacingDecoration
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.uimodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.components.hotel.utils.HotelErrorMapper
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModel2
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModelFactory2
import com.valraren.tda.components.hotel.viewmodel.HotelPaxLoadConsumer
import com.valraren.tda.core.di.resources.ResourceHolder
import app.ui.binding.viewBinding
import hotelfunctions.HotelFunctions
import app.checkin.StringProviderHolder
import app.factories.HotelRepositoryFactory
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
class HotelCheckInFragment : BaseFragment(R.layout.hotel_check_in_fragment) {

    companion object {
        /**
         * These keys are read from both the arguments and the saved state, so both must use the
         * same key names.
         */
        const val BUNDLE_BOOKING_ID = "bundle_booking_id"
        const val BUNDLE_CMD_ID = "bundle_cmd_id"
        const val BUNDLE_LEAD_PAX_LAST_NAME = "bundle_lead_pax_last_name"
        const val BUNDLE_ARRIVAL_DATE = "bundle_arrival_date"
        const val BUNDLE_LEAD_PAX_EMAIL = "bundle_lead_pax_email"
    }

    /**
     * The view model is created on first access. ViewModelProvider returns the existing instance
     * if there is one, so the factory and its dependencies only matter the first time.
     */
    val viewModel: HotelCheckInViewModel2 by lazy {
        val factory = HotelCheckInViewModelFactory2(
            schedulerProvider = DefaultSchedulerProvider(),
            hotelCheckInRepository = HotelRepositoryFactory.create(),
            hotelCheckInMapper = StringProviderHolder(ResourceHolder.getStringProvider()),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            hotelCheckInAnalytics = HotelCheckInAnalytics(),
            hotelCheckInErrorUtil = HotelErrorMapper(ResourceHolder.getStringProvider()),
            iabBuilder = IabRoutingModule.provideIabRoute()
        )
        ViewModelProvider(this, factory).get(HotelCheckInViewModel2::class.java)
    }

    /**
     * Each field is null until onViewCreated restores it, and each is written back in
     * onSaveInstanceState.
     */
    var bookingId: String? = null
    var cmdId: String? = null
    var leadPaxLastName: String? = null
    var arrivalDate: String? = null
    var leadPaxEmail: String? = null

    val binding by viewBinding(LayoutBinder, BindingUnbinder)
    /**
     * The adapter must stay lazy because paxCallBackListener is declared further down. Built
     * eagerly, the adapter would receive that property before it is initialized.
     */
    val adapter = lazy { HotelCheckInAdapter(paxCallBackListener) }
    /**
     * This stays lazy because requireContext() throws until the fragment is attached.
     */
    val itemDecoration = lazy { HotelSpacingDecoration(requireContext()) }

    override fun onInitialize() {
        getBehaviorManager().apply {
            addToolbarBehavior()
            addHeaderBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * onFragmentVisible sends its own screen event.
     */
    override fun shouldTrackAnalytics() = false

    override fun onFragmentVisible() {
        viewModel.hotelCheckInAnalytics.trackScreen("hotel_check_in")
    }

    /**
     * Only HotelCheckInPaxUiModel taps act; other models are ignored. A null cmdId or bookingId is
     * passed to the form as "".
     */
    val paxCallBackListener = object : BaseViewHolder.Listener() {
        override fun onModelAction(model: BaseViewModel) {
            if (model is HotelCheckInPaxUiModel) {
                viewModel.routeFactory.openHotelCheckInPaxForm(
                    paxId = model.paxId,
                    cmdId = cmdId ?: "",
                    bookingId = bookingId ?: "",
                )
                // The context data is assigned before trackEvent so it is in place for that call.
                viewModel.hotelCheckInAnalytics.contextData =
                    mapOf("edit_personal_details" to "edit_personal_details")
                viewModel.hotelCheckInAnalytics.trackEvent(
                    HotelCheckInAnalytics.AnalyticsEvents.detailsEvent
                )
            }
        }
    }

    /**
     * The confirmation CTA is the page's primary button.
     */
    fun getPrimaryButton(): MaterialButton {
        return binding.sectionInclude.secondButton
    }

    /**
     * The booking is fetched and mapped, a failed lookup falls back to the raw booking id, and the
     * check-in stream is built from the result. The values are then mapped and scheduled, their
     * state is pushed into uiState, and they are delivered to the two HotelPaxLoadConsumer
     * instances.
     */
    fun fetchCheckInData() {
        val checkInViewModel = viewModel
        // orEmpty turns each missing field into "", so the Rx chain never receives null strings.
        val safeBookingId = bookingId.orEmpty()
        val safeCmdId = cmdId.orEmpty()
        val safeLeadPaxLastName = leadPaxLastName.orEmpty()
        val safeArrivalDate = arrivalDate.orEmpty()
        val safeLeadPaxEmail = leadPaxEmail.orEmpty()
        // Details are loaded only once; nothing happens when they are already present
        if (checkInViewModel.checkInData.value == null) {
            val repository = checkInViewModel.hotelCheckInRepository
            // When getBooking fails, justFunction emits the plain booking id instead of an error.
            // For example, a lookup for "ABC" that throws still passes "ABC" downstream.
            val bookingFlowable = SingleOnErrorReturn(
                SingleMap(repository.hotelCheckInService.getBooking(safeBookingId), HotelFunctions.BOOKING_MAPPER),
                Functions.justFunction(safeBookingId),
                null
            ).toFlowable()
            // Mode 0 of DestinationActionHandler builds the check-in stream for the reservation code.
            @Suppress("UNCHECKED_CAST")
            val checkInFlowable = bookingFlowable.flatMap(
                DestinationActionHandler(
                    repository,
                    safeCmdId,
                    safeLeadPaxLastName,
                    safeArrivalDate,
                    safeLeadPaxEmail,
                    0
                ) as io.reactivex.functions.Function<String?, org.reactivestreams.Publisher<Any>>,
                false,
                io.reactivex.Flowable.bufferSize(),
                io.reactivex.Flowable.bufferSize()
            )
            // onBackpressureLatest keeps only the newest item when downstream is slow. In
            // subscribe, the consumer built with 0 gets each item and the one built with 1 gets
            // the error.
            val disposable = FlowableMap(checkInFlowable, ActionHandler(checkInViewModel, 24)).onBackpressureLatest()
                .logFlowableErrors(checkInViewModel.crashlyticsHandler)
                .applyFlowableSchedulers(checkInViewModel.schedulerProvider)
                .trackFlowableState(checkInViewModel.uiState)
                .subscribe(HotelPaxLoadConsumer(checkInViewModel, 0), HotelPaxLoadConsumer(checkInViewModel, 1))
            // The view model's disposables hold the subscription, so it is bound to the view model
            // rather than to the fragment's view.
            checkInViewModel.disposables.add(disposable)
        }
    }

    /**
     * The toolbar behavior is matched by its exact class, so a subclass would not be found. If
     * none is present, the title is left unchanged.
     */
    fun setPageTitle() {
        val toolbarBehavior = getBehaviorManager().behaviors
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        toolbarBehavior?.setTitle(getStringProvider().getString(R.string.hotel_checkin_pagenametitle))
    }

    /**
     * Null fields are written as null. On restore, a missing argument then falls back to that
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(BUNDLE_BOOKING_ID, bookingId)
        outState.putString(BUNDLE_CMD_ID, cmdId)
        outState.putString(BUNDLE_LEAD_PAX_LAST_NAME, leadPaxLastName)
        outState.putString(BUNDLE_ARRIVAL_DATE, arrivalDate)
        outState.putString(BUNDLE_LEAD_PAX_EMAIL, leadPaxEmail)
    }

    /**
     * Arguments win over saved state key by key. For example, if the arguments lack the cmd id but
     * the saved state holds "X", cmdId becomes "X".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get arguments or get from saved instance
        bookingId = arguments?.getString(BUNDLE_BOOKING_ID) ?: savedInstanceState?.getString(
            BUNDLE_BOOKING_ID)
        cmdId = arguments?.getString(BUNDLE_CMD_ID) ?: savedInstanceState?.getString(BUNDLE_CMD_ID)
        leadPaxLastName = arguments?.getString(BUNDLE_LEAD_PAX_LAST_NAME) ?: savedInstanceState?.getString(
            BUNDLE_LEAD_PAX_LAST_NAME
        )
        arrivalDate =
            arguments?.getString(BUNDLE_ARRIVAL_DATE) ?: savedInstanceState?.getString(BUNDLE_ARRIVAL_DATE)
        leadPaxEmail =
            arguments?.getString(BUNDLE_LEAD_PAX_EMAIL) ?: savedInstanceState?.getString(BUNDLE_LEAD_PAX_EMAIL)

        val toolbarBehavior = getBehaviorManager().behaviors
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        toolbarBehavior?.setNavigationIcon(
            listener = ClickDispatcher(this, 3),
        )
        // Calling adapter.value here creates the lazy adapter. The item decoration is added once
        // the recycler view is set up.
        binding.recyclerView.setupRecyclerView(
            { LinearLayoutManager(context) },
            { adapter.value }
        ) { recyclerView, _ ->
            recyclerView.addItemDecoration(itemDecoration.value)
        }
        // Index 0 makes StateObserver treat values as UiState, and index 1 treats them as check-in
        // data. Both observers stop when the view's lifecycle ends.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            StateObserver(this, 0)
        )
        viewModel.checkInData.observe(
            viewLifecycleOwner,
            StateObserver(this, 1)
        )
        // If the view model already holds the data, for example after recreation, no new load
        // starts. The newly registered checkInData observer still receives the stored value.
        fetchCheckInData()
    }
}
