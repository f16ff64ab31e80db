/*
 * Shows a boarding pass as a list inside a toolbar layout, and a tap on a QR code item starts a
 * payment flow through the view model. The view model is built by a factory that wires a
 * repository over the network API and two Room DAOs, along with formatting, routing, analytics and
 * payment helpers, the fragment itself and its arguments. Loading starts in onFragmentVisible.
 * Results come back through two LiveData streams: BoardingPassStateObserver handles loading and
 * errors, and BoardingPassDataObserver handles the list models and the toolbar title. Both
 * observers reach into this fragment's binding and behaviors.
 */
package com.valraren.tda.components.boardingpass.fragments

import app.boardingpass.adapters.BoardingPassAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import boardingpass.BoardingPassCoordinator
import boardingpass.BoardingPassDateFormatter
import com.google.android.gms.pay.Pay
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.bindview.BaseToolbarFragmentBinding
import app.ui.binding.viewBinding
import com.valraren.tda.landetec.extensions.applyTopPadding16
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor
import com.valraren.tda.components.boardingpass.uimodels.QrCodeUiModel
import com.valraren.tda.components.boardingpass.viewmodel.BoardingPassViewModel
import com.valraren.tda.components.boardingpass.viewmodel.BoardingPassViewModelFactory
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import app.analytics7.AnalyticsTracker
import app.analytics.events2.ContentCardTracker
import com.valraren.tda.data.network.NetworkModule
import com.valraren.utils.date.DateServiceLocator
import payment.PaymentClientWrapper
import routing.IabRoutingModule
import app.scheduler.DefaultSchedulerProvider

/**
 * View for displaying boarding pass details.
 */
class BoardingPassFragment : BaseFragment(R.layout.base_toolbar_fragment) {

    /**
     * Runs on first access to viewModel, not at construction; requireArguments and requireContext
     * throw if the fragment has no arguments or is not attached at that moment.
     */
    val viewModel by viewModels<BoardingPassViewModel> {
        val arguments = requireArguments()
        val repository = BoardingPassRepository(
            NetworkModule.provideApi(),
            (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).boardingPassDao(),
            (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).flightCheckInDao()
        )
        // The Pay client takes the latest activity context: the tracked activity when there is one.
        BoardingPassViewModelFactory(
            BoardingPassInteractor(repository, BookingProviderFactory.createBookingProvider()),
            DefaultSchedulerProvider(),
            AnalyticsTracker(ContextHolder.getContextProvider(), ContentCardTracker()),
            BoardingPassDateFormatter(DateServiceLocator.getDateService()),
            BoardingPassCoordinator(ResourceHolder.getStringProvider(), IabRoutingModule.provideIabNavigator()),
            ResourceHolder.getStringProvider(),
            PaymentClientWrapper(
                Pay.getClient(ContextHolder.getContextProvider().getLatestContext()),
                requireContext()
            ),
            this@BoardingPassFragment,
            arguments
        )
    }

    /**
     * The adapter is cleared when the view is destroyed so the RecyclerView stops referencing it;
     * onViewCreated sets a new one.
     */
    val binding: BaseToolbarFragmentBinding by viewBinding(
        viewBinder = { BaseToolbarFragmentBinding.bind(it) },
        onViewDestroyed = { it.recyclerView?.adapter = null }
    )

    /**
     * Adds the toolbar and loading behaviors that onViewCreated and the observers later look up by
     * exact class.
     */
    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addLoadingBehavior()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = BoardingPassAdapter(clickListener)
            applyTopPadding16()
        }
        // Observed with viewLifecycleOwner, so each recreated view gets its own observers and they
        // stop when that view is destroyed.
        viewModel.stateLiveData
            .observe(viewLifecycleOwner,
                BoardingPassStateObserver(this)
            )
        viewModel.latestDataIDS
            .observe(viewLifecycleOwner,
                BoardingPassDataObserver(this)
            )
        // The match is on the exact class, so a subclass of ToolbarBehavior3 is not found and the
        // back icon is silently not set.
        val toolbarBehavior = behaviors.behaviorList
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        toolbarBehavior?.setNavigationIcon(listener = {
            activity?.onBackPressed()
        })
    }

    private val clickListener = object : BaseViewHolder.Listener() {
        // Only a QrCodeUiModel with a non-null boardingPassJWT starts a payment; a tap on any
        // other model is ignored.
        override fun onModelAction(model: BaseViewModel) {
            (model as? QrCodeUiModel)?.boardingPassJWT?.let {
                viewModel.startPayment(it)
            }
        }
    }

    override fun onFragmentVisible() {
        viewModel.loadBoardingPassDetails()
    }

    companion object
}
