/*
 * Shows an interim screen as a dialog holding a recycler list, with the screen type and data taken
 * from the fragment arguments. The view model is built from a loader, a tracker, an action handler
 * and schedulers. When the view is created, the fragment sets up the list, picks the toolbar title
 * from the type and observes two LiveData streams through InterimObserver. It then starts one Rx
 * load, which hands its results to the view model's consumers. Button clicks coming from the list
 * rows go to the view model to share links, open URLs, send emails and record analytics.
 */
package com.valraren.tda.components.interim.fragments

import app.hotelcheckin.interim.InterimActionHandler
import interim.analytics.InterimScreenTracker
import interim.analytics.RoomCountParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.utils.EmailHelperProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.models.api.booking.EmailFieldData
import com.valraren.tda.databinding.InterimDialogFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import convert.orZero
import app.di2.RepositoryModule
import factory.UtilsFactory
import highlights3.RxStepDispatcher
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.interim.InterimScreenLoader
import app.interim.InterimStepMapper
import cysatro.InterimRepository
import app.landetec.listadapter.ViewHolderListAdapter
import localization2.StringLoaderProvider
import mapper.InterimDataMapper
import app.network.client2.ApiProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.interim.viewmodel.dataLoadedConsumer
import app.interim.viewmodel.loadFailedConsumer
import app.interim.viewmodel.loadingStartedConsumer
import app.interim.viewmodel.InterimViewModel
import app.interim.viewmodel.InterimViewModelFactory

/**
 * Dialog fragment listing the interim screen for the type passed in its arguments.
 */
class InterimFragment : BaseDialogFragment() {

    /**
     * The trailing block detaches the adapter from the list, so the adapter, which is owned by the
     * fragment and created once, is not left referenced by a discarded view.
     */
    private val binding by viewBinding(InterimDialogFragmentBinding::bind) {
        recyclerView.adapter = null
    }

    /**
     * The adapter is lazy because buttonListener is declared further down and is still null while
     * the earlier initializers run; deferring creation until first use lets the adapter receive an
     * initialized listener.
     */
    val adapter: ViewHolderListAdapter by lazy {
        ViewHolderListAdapter(buttonListener)
    }

    /**
     * The factory block runs on the first access to viewModel and reads interimType at that
     * moment, so the arguments must already be set.
     */
    val viewModel: InterimViewModel by viewModels {
        InterimViewModelFactory(
            InterimScreenLoader(
                InterimRepository(
                    ApiProvider.api,
                    TdaApplication.roomDatabase.interimDao(),
                    StringLoaderProvider.createLoader(),
                ),
                interimType,
                RepositoryModule.provideAccountService(),
                InterimDataMapper(
                    ResourceHolder.getStringProvider(),
                    ServiceLocator.market,
                    HtmlTextFormatterFactory.create(),
                ),
                BookingProviderFactory.createBookingProvider(),
            ),
            InterimScreenTracker(interimType),
            InterimActionHandler(
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                UtilsFactory.createUtils(),
                EmailHelperProvider.createEmailHelper(),
            ),
            DefaultSchedulerProvider(),
        )
    }

    private val buttonListener = object : BaseViewHolder.Listener() {
        override fun onDismiss() {
            // Dismissing a row scrolls the list back to its first item.
            recyclerView.smoothScrollToPosition(0)
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            // Room-count analytics are sent only when cysaTro holds a value and the type is
            // HOTEL_CHECKIN; contextData is set before trackEvent so that the event carries it.
            // The link is shared in every case.
            viewModel.cysaTro.value?.let {
                with(viewModel.analytics) {
                    if (interimType == InterimType.HOTEL_CHECKIN) {
                        contextData = RoomCountParams(it.numberOfRooms)
                        trackEvent(AnalyticsEvents.roomCheckIn)
                    }
                }
            }
            viewModel.shareLink(model.targetType, model.target, model.title)
        }

        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            // A null model matches no number and falls to the else branch, which shares with an
            // empty target and an empty title.
            when (model?.slideButtonType) {
                2 -> {
                    viewModel.interimSharingUtils.openUrl(model.target)
                }
                1 -> {
                    // Any argument key that is missing, or missing arguments altogether, leaves
                    // that email field null.
                    val data = EmailFieldData(
                        arguments?.getString("additionalInfo"),
                        arguments?.getString("id"),
                        arguments?.getString("departureDate"),
                    )
                    viewModel.interimSharingUtils.sendEmail(interimType, model.target, data)
                }
                9 -> {
                    with(viewModel.analytics) {
                        // The context data is set before trackEvent so that it goes out with this
                        // event; the link is shared afterwards as in the default case.
                        contextData = mapOf(
                            "accommodationCta" to "Contact Us",
                            "screenName" to "accommodation_details_contact",
                        )
                        setEventData("Accommodation Details", "Contact Us", null)
                        trackEvent(AnalyticsEvents.accommodationDetails)
                    }
                    viewModel.shareLink(model.targetType, model.target, model.title)
                }
                else -> {
                    viewModel.shareLink(model?.targetType, model?.target.orEmpty(), model?.title.orEmpty())
                }
            }
        }
    }

    override fun setupDialog() {
        // Behaviors are initialized here; onViewCreated later looks them up by exact class.
        behaviors.initialize()
    }

    override fun onBecameVisible() {
        // Runs each time the dialog becomes visible, so the interim event can be tracked more than
        // once for one instance.
        viewModel.analytics.trackInterimEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.interim_dialog_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(recyclerView) {
            // The layout manager and the adapter are passed as factories that read the fragment
            // only when invoked.
            setupRecyclerView(
                LayoutManagerFactory(this@InterimFragment),
                AdapterProvider(this@InterimFragment),
                null
            )
        }
        // The match compares exact classes, so a subclass of ToolbarBehavior3 is not found; when
        // none is present, the safe calls below skip the title and the icon.
        val toolbarBehavior = behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        val value = interimType
        // Because the when is used as an expression it must cover every InterimType, so adding a
        // type requires adding a title here.
        val valueRes = when (value) {
            InterimType.EXCURSIONS -> R.string.menu_label_excursions_title
            InterimType.CONTACT -> R.string.menu_label_contact_us_title
            InterimType.HELPLOGIN -> R.string.authentication_add_a_booking_button_need_help_title
            InterimType.HOTEL_CHECKIN -> R.string.menu_label_hotel_resort_title
            InterimType.CLICKTOCALL -> R.string.contacts_call_center_page_title_label
        }
        toolbarBehavior?.setTitleWithStyle(
            title = stringProvider.getString(valueRes),
            contentDescriptionRes = R.string.interim_screen_nav_button,
        )
        toolbarBehavior?.setNavigationIcon(R.drawable.ic_cross_white, ClickDispatcher(this, 9), stringProvider.getString(R.string.interim_screen_title))

        // Branch numbers must match the LiveData types: 0 for cysaTro and 1 for loadingState.
        viewModel.cysaTro.observe(viewLifecycleOwner, InterimObserver(this, 0))
        viewModel.loadingState.observe(viewLifecycleOwner, InterimObserver(this, 1))
        // The data argument may be null; the screen-only path turns null into an empty string.
        val data = arguments?.getString(DATA)
        // A missing id becomes an empty string, and a blank id selects the screen-only path below.
        val bookingId = arguments?.getString("id").orEmpty()
        val interactor = viewModel.interactor
        // With a booking id the booking is fetched first, otherwise the screen is fetched directly
        @Suppress("UNCHECKED_CAST")
        val observable: Single<Any> = if (bookingId.isNotBlank()) {
            interactor.fetchBooking(bookingId)
                .flatMap(RxStepDispatcher(interactor, data, 15) as Function<Any, SingleSource<Any>>)
        } else {
            // The second argument is always empty on this path.
            interactor.fetchInterimScreen(data.orEmpty(), "")
                .map(InterimStepMapper(interactor, 0) as Function<Any, Any>)
        }
        // An error from either path is replaced by the source that InterimStepMapper(interactor,
        // 1) returns; only an error from that replacement reaches loadFailedConsumer.
        // doOnSubscribe signals loading as soon as the subscription starts. The disposable is kept
        // in the view model's disposables, so its lifetime follows the view model and not the
        // view, and every new view starts another load.
        observable.onErrorResumeNext(InterimStepMapper(interactor, 1) as Function<Throwable, SingleSource<Any>>)
            .applySingleSchedulers(viewModel.schedulerProvider)
            .doOnSubscribe(viewModel.loadingStartedConsumer())
            .subscribe(viewModel.dataLoadedConsumer(), viewModel.loadFailedConsumer())
            .also(viewModel.disposables::add)
    }

    /**
     * Valid only while the view binding is available.
     */
    val recyclerView: TuiRecyclerView
        get() = binding.baseRecyclerList

    /**
     * The string argument takes precedence. Without it, the int argument is used, and missing
     * arguments give 0 through orZero. For example, with no arguments at all the type comes from
     * fromRoutingInt(0). The value is recomputed on every access.
     */
    val interimType: InterimType
        get() = arguments
            ?.getString(INTERIM_TYPE)
            ?.let {
                InterimType.fromRoutingString(it)
            } ?: InterimType.fromRoutingInt(arguments?.getInt(INTERIM_TYPE_ID, 0).orZero())

    companion object {
        // Argument keys; "id", "additionalInfo" and "departureDate" are read as literals elsewhere
        // in this class.
        const val INTERIM_TYPE = "interimType"
        const val INTERIM_TYPE_ID = "interimTypeId"
        const val DATA = "data"
    }
}
