/*
 * Shows a product's detail screen as a collapsing fragment with a list of rows. setupViews gives
 * the list its adapter, and loadData then subscribes to two view-model streams. The view model is
 * created lazily from the fragment arguments, together with an interactor, a mapper and routing
 * helpers. Button taps in the rows go through buttonListener, which opens an in-app browser
 * through the view model's route factory and IAB builder.
 */
package com.valraren.tda.components.solrotor.fragments

import app.solrotor.adapter.SummaryAdapter
import app.analytics.ancillary.BookedAncillaryTracker
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseCollapsingFragment
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor2
import com.valraren.tda.components.solrotor.mapper.SolroTorMapper2
import com.valraren.tda.components.solrotor.viewmodels.ProductViewModel
import com.valraren.tda.components.solrotor.viewmodels.ProductViewModelFactory
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.utils.date.DateServiceLocator
import app.di2.RepositoryModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ancillary.viewholder.ProductListingViewHolder

/**
 * The layout passed to the base class is the view this fragment inflates; the base class supplies
 * recyclerView.
 */
class SolroTorFragment2 : BaseCollapsingFragment(R.layout.product_detail_fragment) {

    /**
     * The adapter is lazy, so it is built on first use. By then buttonListener has already been
     * set by the constructor, even though that property is declared further down.
     */
    internal val adapter: SummaryAdapter by lazy {
        SummaryAdapter(buttonListener)
    }

    /**
     * recyclerView is nullable. If the view is missing, the call is skipped and no adapter is
     * attached.
     */
    override fun setupViews() {
        recyclerView?.setupRecyclerView(
            layoutManagerFactory = { LinearLayoutManager(context) },
            adapterFactory = { adapter },
            configuration = null,
        )
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are not duplicated when the view is recreated. The two observers differ only in the integer
     * passed to ChangeDispatcher2.
     */
    override fun loadData() {
        // The state stream is subscribed first.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ChangeDispatcher2(this, 0))

        // Each product fills the rows, the carousel and the titles.
        viewModel.productLazy.value.observe(viewLifecycleOwner, ChangeDispatcher2(this, 1))
    }

    /**
     * No extra work runs when the fragment becomes visible.
     */
    override fun onFragmentVisible() = Unit

    /**
     * The factory runs the first time viewModel is read, so the arguments are read at that point.
     * A missing "reservationCode" gives a null productCode. A missing type falls back to 0, and a
     * missing id falls back to an empty string.
     */
    private val viewModel: ProductViewModel by viewModels(
        factoryProducer = {
            ProductViewModelFactory(
                SolroTorInteractor2(
                    accountRepository = RepositoryModule.provideAccountService(),
                    mapper = SolroTorMapper2(
                        ResourceHolder.provideStringProvider(),
                        DateServiceLocator.getDateService(),
                        HtmlTextFormatter(ContextHolder.contextProvider),
                        InfoListItemDtoMapper(DateServiceLocator.getDateService()),
                        AccommodationUtils(),
                        TransportUtils,
                    ),
                    bookingIdentifierRepository = BookingProviderFactory.createBookingProvider(),
                ),
                schedulerProvider = DefaultSchedulerProvider(),
                productCode = arguments?.getString("reservationCode"),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                iabBuilder = IabRoutingModule.provideIabRoute(),
                analytics = BookedAncillaryTracker(),
                productType = arguments?.itemType ?: 0,
                itemId = arguments?.itemId.orEmpty(),
            )
        },
    )

    /**
     * The adapter receives this listener at construction, and each row reports its clicks through
     * it.
     */
    private val buttonListener = object : ProductListingViewHolder.ProductListingListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            val productViewModel = viewModel
            // The target string is parsed as a Uri and turned back into a string. No body is sent,
            // and the second argument to openInAppBrowserWithId is null.
            productViewModel.routeFactory.openInAppBrowserWithId(
                productViewModel.iabBuilder.buildIab(
                    type = model.targetType,
                    url = Uri.parse(model.target).toString(),
                    headers = model.headers,
                    body = null,
                    style = model.layoutStyle,
                ),
                null,
            )
        }

        // Scrolls smoothly back to the first row. Nothing happens when the view is absent.
        override fun scrollToTop() {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    companion object {
        /**
         * The id is read from the arguments under the key "id".
         */
        private val Bundle.itemId: String by BundleProperty.StringBundleProperty("id")
        private val Bundle.itemType: Int by BundleProperty.IntBundleProperty()
    }
}
