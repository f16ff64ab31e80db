/*
 * Runs the bookings list screen: a presenter obtained through viewModels, whose factory is
 * assembled from static modules and locators plus this fragment and its arguments, does the
 * loading and decisions, while the fragment only renders. Card taps reach the presenter through
 * cardListener, which starts Rx chains on the presenter's booking interactor and keeps each
 * subscription in the presenter's disposables. Behaviors must be registered in onInitialize before
 * onViewCreated, because onViewCreated and the observers look them up by class. In onViewCreated
 * the list is set up and three presenter LiveData streams are observed, each through a
 * FragmentLiveDataObserver with its own case index.
 */
package com.valraren.tda.components.account.fragments

import app.account.di.AccountModule
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.di4.AuthModule
import com.sydalio.android.Sydalio
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.mapper.DefaultTimeBasedGroupMapper
import com.valraren.tda.components.account.presenters.GroupCardCallback
import com.valraren.tda.components.account.presenters.BookingListPresenter
import com.valraren.tda.components.account.presenters.SavedStateAccountViewModelFactory
import com.valraren.tda.components.account.presenters.PresenterCallback
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.components.excursions.mappers.IncludedTypeMapper
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.MarketProvider
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.AuthConfigHolder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import app.di2.CoreModule
import app.country2.CountryInfoHolder
import app.bookings.ExcursionDependencies
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.dialogs.DialogParams
import com.valraren.tda.components.account.model.BookingSummaryModel
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleMap
import account.viewholders.BookingCardListener
import app.booking3.BookingListMapperImpl
import app.booking3.MarketAuthConfig
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.BaseScreenBinding
import app.ui.binding.viewBinding

/**
 * Screen that shows the list of bookings.
 */
@StabilityInferred(parameters = 0)
class AccountFragment : BaseFragment(R.layout.base_toolbar_fragment) {

    /**
     * The presenter, created by [BookingListViewModelFactory].
     */
    internal val presenter: BookingListPresenter by viewModels {
        // The viewModels factory lambda runs lazily on the first read of presenter, so the
        // arguments are read at that moment; the factory is only used when no presenter exists yet
        // in the fragment's ViewModelStore.
        val args = arguments
        SavedStateAccountViewModelFactory(
            AccountModule.createTypedAccountRepository(),
            CoreModule.provideCoreRepository(),
            DefaultSchedulerProvider(),
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabRoute(),
            BookingProviderFactory.createBookingProvider(),
            AuthConfigHolder(),
            BookingListMapperImpl(
                ExcursionDependencies(
                    IncludedTypeMapper(ResourceHolder.getStringProvider(), ConfigHolder.instance.localeConfig),
                    CountryInfoHolder(CountryModule.getCountryProvider())
                ),
                ResourceHolder.getStringProvider(),
                DateServiceLocator.getDateService(),
                DefaultTimeBasedGroupMapper(DateServiceLocator.getDateService()),
                IabRoutingModule.provideIabNavigator()
            ),
            ResourceHolder.getStringProvider(),
            AccountEvents.eventSource,
            MarketAuthConfig(
                ResourceHolder.getStringProvider(),
                ServiceLocator.instance.getMarket()
            ),
            AuthModule.provideLocalStorage(),
            MarketProvider.instance.createMarket(),
            this,
            args,
            CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * Binding of the toolbar layout; the list adapter is detached when the binding is released.
     */
    val binding by viewBinding(
        { BaseScreenBinding.bind(it) },
        { binding ->
            binding.recyclerView?.adapter = null
        }
    )

    companion object AccountCompanion

    /**
     * Forwards group card events to the presenter.
     */
    val cardListener: BookingCardListener = object : BookingCardListener() {

        // Asks two questions about the booking in parallel, whether it can be cancelled and
        // whether it is enabled; zip emits only when both Singles succeed, and any failure from
        // either one becomes the error of the whole chain.
        override fun onModelSecondary(viewModel: BaseViewModel) {
            val bookingListPresenter = presenter
            // Callers must pass a GroupCardUiModel; any other BaseViewModel type makes this cast
            // throw ClassCastException.
            val model = viewModel as GroupCardUiModel
            // The combined result goes to GroupCardCallback with index 0 after scheduling and
            // error logging; the Disposable returned by subscribe is kept by the presenter rather
            // than by the fragment.
            bookingListPresenter.addDisposable(
                Single.zip(
                    bookingListPresenter.bookingInteractor.canCancelBooking(
                        BookingIdentifier(model.bookingReference, model.reservationCode),
                        model.packageType,
                        null
                    ),
                    bookingListPresenter.bookingInteractor.isEnabledFor(
                        BookingIdentifier(model.bookingReference, model.reservationCode)
                    ),
                    RxLambdaAdapter.singleton3 as BiFunction<Boolean, Boolean, Any>
                )
                    .applySingleSchedulers(bookingListPresenter.appSchedulerProvider)
                    .logSingleErrors(bookingListPresenter.crashlyticsHandler)
                    .subscribe(GroupCardCallback(bookingListPresenter, model, 0), Functions.ON_ERROR_MISSING)
            )
        }

        // Loads the summaries for the card's booking reference, turns a successful load into
        // dialog parameters, and hands them to GroupCardCallback with index 2, while errors go to
        // PresenterCallback with index 7.
        override fun onModelTertiary(model: BaseViewModel) {
            val bookingListPresenter = presenter
            val viewModel = model as GroupCardUiModel
            val single = bookingListPresenter.bookingInteractor.getBookingSummariesByGardaReference(viewModel.bookingReference)
            // The loaded list is ignored; only a successful load matters, and the dialog
            // parameters are built from the card's view model alone.
            val mapper = Function<List<BookingSummaryModel>, DialogParams> { bookingListPresenter.removeDialogParams(viewModel) }
            // Building SingleMap directly does the same as calling map(mapper) on the source
            // Single.
            val scheduled = SingleMap(single, mapper)
                .applySingleSchedulers(bookingListPresenter.appSchedulerProvider)
                .logSingleErrors(bookingListPresenter.crashlyticsHandler)
            // ConsumerSingleObserver is itself a Disposable, which is why the observer can be
            // stored in the presenter's disposables after subscribing.
            val observer = ConsumerSingleObserver(
                GroupCardCallback(bookingListPresenter, viewModel, 2),
                PresenterCallback(bookingListPresenter, 7)
            )
            scheduled.subscribe(observer)
            bookingListPresenter.disposables.add(observer)
        }

        // The "add another booking" action takes no model and goes straight to the presenter.
        override fun onBookingSelected() {
            presenter.onAddAnotherBookingClicked()
        }
    }

    override fun getScreenName(): String = ScreenName.BookingsList.value

    /**
     * The content description joins two strings with an underscore, for example "prefix" and
     * "progress" give "prefix_progress"; nothing happens when the layout has no progress view.
     */
    override fun onPreStart() {
        binding.progress?.contentDescription =
            Sydalio.getStringFrom(resources, R.string.account_header_prefix) + "_" +
                Sydalio.getStringFrom(resources, R.string.master_progress)
    }

    /**
     * Later lookups compare exact classes with it::class ==, so a subclass of LoadingBehavior or
     * ToolbarBehavior3 would not be found.
     */
    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addLoadingBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Read from the binding on each access and null when the layout has no recycler view, so every
     * caller uses a safe call.
     */
    val recyclerView: RecyclerView?
        get() = binding.recyclerView

    override fun onFragmentVisible() {
        // Required empty implementation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each helper keeps a reference to this fragment, so the layout manager and adapter are
        // created from the fragment when setupRecyclerView calls them.
        recyclerView?.setupRecyclerView(
            LinearLayoutManagerFactory(this),
            CreateAdapterAction(this),
            SetupRecyclerView(this)
        )

        // A color resource passed to getDrawable yields a ColorDrawable filled with that color.
        binding.container?.background = ContextCompat.getDrawable(
            requireContext(),
            R.color.background_grey
        )

        (behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            // If no behavior of exactly ToolbarBehavior3 is registered, the title is silently not
            // set.
            this.setTitle(stringProvider.getString(R.string.booking_list_header))
        }

        val bookingListPresenter = presenter

        // Index 0 treats values as DialogAction, index 1 as UiState, and index 2 as the list of
        // card models; using viewLifecycleOwner removes these observers when the view is
        // destroyed, so a new view does not stack duplicates.
        bookingListPresenter.navigationEvents.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))
        bookingListPresenter.viewState.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 1))
        // Reading value of the lazy creates the initial-state LiveData on first access and returns
        // the same instance afterwards.
        bookingListPresenter
            .lazyInitialState
            .value
            .observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 2))
    }
}
