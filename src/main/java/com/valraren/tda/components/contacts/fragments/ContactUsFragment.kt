/*
 * Drives the contact-us screen. A fragment-scoped ContactUsViewModel is built through a factory
 * that wires booking, account, complaint and hotel-service-level data sources. The fragment sets
 * up a linear recycler list backed by ContactsAdapter and attaches two ContactsChangeObserver
 * instances, type 0 for screen state and type 1 for list content. Taps inside list rows reach
 * contactListener, which forwards them to the view model, its analytics, its sharing utilities or
 * its route factory.
 */
package com.valraren.tda.components.contacts.fragments

import app.di2.RepositoryModule
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.client2.ApiProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseCollapsingFragment
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.contacts.viewmodel.ContactEmailConsumer
import com.valraren.tda.components.contacts.viewmodel.ContactUsViewModel
import com.valraren.tda.components.contacts.viewmodel.ContactUsViewModelFactory
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.hotel.servicelevel.mapper.TimeStringParser
import com.valraren.tda.components.hotel.uimodels.HotelServiceLevelUiModel
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import com.valraren.tda.components.utils.EmailHelperProvider
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.utils.date.DateServiceLocator
import app.factory3.RepositoryProvider
import app.contacts.adapter.ContactsAdapter
import app.analytics3.ContactUsAnalytics
import app.booking2.BookingDetailsInteractor
import app.contacts.di.ContactsMapperFactory
import data.garda.GardaDataSource
import app.hotel.servicelevel2.HotelServiceLevelRepository
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class ContactUsFragment : BaseCollapsingFragment(R.layout.contact_us_fragment) {

    companion object

    /**
     * Lazy because contactListener is declared further down and is set later in initialization
     * order. The adapter is first built from setupViews, after construction, so it receives the
     * listener; an eager initializer here would receive null.
     */
    private val adapterLazy = lazy {
        ContactsAdapter(contactListener)
    }

    /**
     * Scoped to this fragment's own viewModelStore. factoryProducer runs only when the view model
     * has to be created, so getReservationCode() is read at first access of viewModel and not at
     * construction. createContactsMapper is called twice: once for GardaDataSource and once for
     * the interactor.
     */
    private val viewModelLazy = createViewModelLazy(
        ContactUsViewModel::class,
        { viewModelStore },
        factoryProducer = {
            val mapperFactory = ContactsMapperFactory
            val reservationCode = getReservationCode()
            ContactUsViewModelFactory(
                BookingDetailsInteractor(
                    GardaDataSource(
                        ApiProvider.api,
                        mapperFactory.createContactsMapper(),
                        (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).gardaDao()
                    ),
                    RepositoryModule.provideAccountService(),
                    mapperFactory.createContactsMapper(),
                    RepositoryProvider.complaintsRepository(),
                    HotelServiceLevelRepository(
                        ApiProvider.api,
                        TimeStringParser(
                            DateServiceLocator.getDateService(),
                            WelcomeScheduleMapper(
                                DateServiceLocator.getDateService()
                            )
                        )
                    ),
                    BookingProviderFactory.createBookingProvider()
                ),
                ContactUsAnalytics(),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                reservationCode,
                IntentsFactory.createExternalIntents(),
                DateServiceLocator.getDateService(),
                EmailHelperProvider.createEmailHelper(),
                HotelServiceLevelAnalytics()
            )
        }
    )
    /**
     * Each access returns the same adapter held by adapterLazy.
     */
    val adapter: ContactsAdapter
        get() = adapterLazy.value

    /**
     * The first access creates the view model through the factory above, and later accesses reuse
     * it.
     */
    val viewModel: ContactUsViewModel
        get() = viewModelLazy.value

    override fun onFragmentVisible() {
        // Sends a screen event every time the fragment becomes visible, not only on the first
        // show.
        viewModel.analytics.trackScreen("contact_us")
    }

    override fun setupViews() {
        // When recyclerView is null, no layout manager or adapter is attached and the list stays
        // empty.
        recyclerView?.let {
            it.setupRecyclerView({ LinearLayoutManager(context) }, { adapter }, null)
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so updates stop when the view is destroyed.
     * The integer picks the role: 0 renders UiState and 1 renders the ContactUsContainer.
     */
    override fun loadData() {
        viewModel.stateProvider.observe(
            viewLifecycleOwner,
            ContactsChangeObserver(this, 0)
        )
        viewModel.containerProvider.observe(
            viewLifecycleOwner,
            ContactsChangeObserver(this, 1)
        )
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes the low-memory callback to the map view inside the adapter's map-info holder, if
        // one is currently held.
        adapter.mapInfoViewHolder?.let { it.binding.mapView.onLowMemory() }
    }

    /**
     * Receives row events from ContactsAdapter and routes each one to a view-model collaborator.
     */
    private val contactListener = object : BaseViewHolder.Listener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            viewModel.onActionClick(model)
        }

        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            // A null model sends a null target type and an empty target string.
            viewModel.raiseComplaints(model?.targetType, model?.target ?: "")
        }

        // action 1 is an e-mail contact, action 2 a phone contact
        override fun onContactAction(action: Int, contact: String) {
            // Action codes other than 1 and 2 are ignored.
            when (action) {
                2 -> {
                    viewModel.analytics.trackContactUsClick("contact_us_phone")
                    viewModel.sharingUtils.dialPhone(contact)
                }
                1 -> {
                    viewModel.analytics.trackContactUsClick("contact_us_mail")
                    val interactor = viewModel.interactor
                    // Loads the booking for the reservation code on the view model's schedulers.
                    // ContactEmailConsumer mode 0 handles success and mode 1 handles the error.
                    // The disposable is registered with the view model so the request ends with
                    // it.
                    viewModel.addDisposable(
                        interactor.getBookingDetails(viewModel.reservationCode)
                            .applySingleSchedulers(viewModel.scheduleProvider)
                            .subscribe(
                                ContactEmailConsumer(viewModel, contact, 0),
                                ContactEmailConsumer(viewModel, contact, 1)
                            )
                    )
                }
            }
        }

        override fun onMapInfoClick(model: MapInfoCardViewModel) {
            // The coordinates are passed as decimal strings, so a latitude of 41.5 becomes "41.5".
            viewModel
                .sharingUtils
                .openMapCoordinates(
                    model.isOnTapOpenMap,
                    model.locationLatLng.latitude.toString(),
                    model.locationLatLng.longitude.toString()
                )
        }

        override fun onBannerClick(model: InfoBannerUiModel) {
            // Banners pass null for the last two arguments, while chevron buttons pass their
            // layoutType and headers.
            viewModel.openButtonLink(model.actionType, model.actionTarget, null, null)
        }

        override fun onModelAction(model: BaseViewModel) {
            when (model) {
                is ChevronButtonUiModel -> {
                    viewModel.openButtonLink(
                        model.actionType,
                        model.actionTarget ?: "",
                        model.layoutType,
                        model.headers
                    )
                }
                is HotelServiceLevelUiModel -> {
                    // The view event is tracked on every tap, even when no page can open.
                    viewModel.hotelServiceLevelAnalytics.trackMeetTheTeamView()
                    val target = model.ctaUiModel?.target
                    // Opens the page only for a non-blank target, so both null and "  " are
                    // skipped.
                    if (!target.isNullOrBlank()) {
                        viewModel.routeFactory.openWebPage(target)
                    }
                }
                else -> {
                    // not applicable
                }
            }
        }

        override fun onLinkClick(linkTarget: String) {
            viewModel.routeFactory.openWebPage(linkTarget)
        }

        override fun onDismiss() {
            // Scrolls the list back to its first item when a row is dismissed.
            recyclerView?.smoothScrollToPosition(0)
        }
    }
}
