/*
 * Shows the manage screen for one booking: header, a list with one section, and a primary CTA that
 * opens an in-app browser. onViewCreated asks the view model to load the booking. loadData
 * registers two BookingObserver instances, on the view model's state and uiModel streams, and
 * these drive loading, error and content display. ctaBinding, adapter and ctaListener are internal
 * so the observer and handler classes in this package can reach them.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvents
import app.network.client2.ApiProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseCollapsingFragment
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.managebooking2.ManageBookingViewModel
import app.managebooking2.ManageBookingViewModelFactory
import app.networkapi.NetworkApiHolder
import app.wrapper.ModelWrapper
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.sections.ViewModelListAdapter

class ManageBookingFragment :
    BaseCollapsingFragment(R.layout.manage_payments_booking_fragment) {

    companion object

    /**
     * ViewBinder maps the root view. When the view is destroyed, the adapter is detached from the
     * RecyclerView so the list is not held past the view's life.
     */
    internal val ctaBinding by viewBinding(
        onViewDestroyed = { recyclerView?.adapter = null },
        viewBinder = ViewBinder
    )

    /**
     * The store comes from this fragment through FragmentProvider, so the view model is scoped to
     * the fragment. requireArguments throws if no arguments were set, and a missing "bookingRef"
     * key passes a null reference to the factory.
     */
    internal val viewModel: ManageBookingViewModel by createViewModelLazy(
        viewModelClass = ManageBookingViewModel::class,
        storeProducer = ViewModelStoreProvider(
            FragmentProvider(this)
        ),
        factoryProducer = {
            val reference = requireArguments().getString("bookingRef")
            ManageBookingViewModelFactory(
                ModelWrapper(NetworkApiHolder(ApiProvider.getApi())),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                reference,
                BookingProviderFactory.createBookingProvider(),
                ResourceHolder.getStringProvider(),
                AnalyticsEvents(),
                CrashReporterProvider.getCrashReporter()
            )
        }
    )

    /**
     * Built lazily, once per fragment instance, and reused whenever setupViews runs again after
     * view recreation.
     */
    internal val adapter: ViewModelListAdapter by lazy {
        ViewModelListAdapter(
            listener = ctaListener
        )
    }

    internal val ctaListener: BaseViewHolder.Listener =
        object : BaseViewHolder.Listener() {

            // The target type, URL, resolved title, action and booking-number body from the button
            // model are turned into an in-app browser request.
            override fun onPrimaryButtonClick(uiModel: PrimaryButtonUiModel) {
                with(viewModel) {
                    // A null action is passed as "". The button body carries the booking number.
                    routeFactory.openInAppBrowserWithId(
                        iabBuilder.buildIab(
                            type = uiModel.targetType,
                            url = uiModel.target,
                            title = stringProvider.getString(uiModel.title),
                            action = uiModel.action ?: "",
                            body = uiModel.body
                        ),
                        null
                    )
                }
            }
        }

    override fun onFragmentVisible() {
        viewModel.syviTor.trackScreen("manage_booking")
    }

    override fun setupViews() {
        recyclerView?.setupRecyclerView(
            layoutManagerFactory = {
                LinearLayoutManager(requireContext())
            },
            adapterFactory = {
                adapter
            }
        )
    }

    override fun loadData() {
        viewModel.run {
            // 0 selects the state branch of BookingObserver, and 1 the content branch. Using
            // viewLifecycleOwner ties both observers to the view, not the fragment.
            state.observe(viewLifecycleOwner, BookingObserver(this@ManageBookingFragment, 0))
            uiModel.observe(viewLifecycleOwner, BookingObserver(this@ManageBookingFragment, 1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to this fragment's view loads the booking
        // again.
        viewModel.loadBooking()
    }

    override fun shouldTrackAnalytics() = false
}
