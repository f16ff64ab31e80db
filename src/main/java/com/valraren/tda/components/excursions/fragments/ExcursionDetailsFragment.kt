/*
 * Shows one excursion's details as a list, with a footer call-to-action button and a toolbar. The
 * view model is created on first use from the "id" argument and the optional extras. The listener
 * sends list item actions on to the view model, to analytics or to a reviews sheet. When the view
 * is created, the list is set up, a stream of shortlisted excursion data is subscribed to with its
 * first item handled separately, and four view model LiveData values are observed through the view
 * lifecycle. The binding clears the list's adapter when the view is destroyed, and wasVideoPlayed
 * is kept across recreation through the saved state.
 */
package com.valraren.tda.components.excursions.fragments

import app.di2.RepositoryModule
import app.di2.SettingsRepositoryModule
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.dynamiclink.DynamicLinks
import com.valraren.tda.components.excursions.adapters.ExcursionAdapter
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.components.excursions.models.ReviewUiModel
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.excursions.viewmodels.ExcursionDetailsConsumer
import com.valraren.tda.components.excursions.viewmodels.ExcursionDetailsViewModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionDetailsViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import databinding.ExcursionDetailsFragmentBinding
import factory2.ExcursionsMapperFactory
import factory2.InteractorFactory
import core.holder.IabRouteHolder
import app.network.client2.ApiProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import shortlist.ShortlistModule

class ExcursionDetailsFragment : BaseFragment(R.layout.excursion_details_fragment) {

    override fun shouldTrackAnalytics(): Boolean = false
    /**
     * Set after the video analytics event is sent, so that event is sent at most once per
     * fragment, including after recreation from saved state.
     */
    var wasVideoPlayed = false

    @ColorRes
    override fun getThemeColor(): Int {
        return R.color.status_bar_scrim_translucent_light
    }

    /**
     * Created on first access. ViewModelProvider returns the view model already stored for this
     * fragment if there is one, so the factory and its arguments are used only when none exists
     * yet. A missing id argument is passed on as an empty string.
     */
    val viewModel: ExcursionDetailsViewModel by lazy {
        val id = arguments?.getString("id").orEmpty()

        // roomDatabase is cast to TdaRoomDatabase_Impl to reach the DAO; a database of any other
        // type fails with ClassCastException.
        ViewModelProvider(
            this,
            ExcursionDetailsViewModelFactory(
                ExcursionShortlistInteractor(
                    ExcursionDetailsRepository(
                        ApiProvider.instance.getApi(),
                        (TdaApplication.roomDatabase as TdaRoomDatabase_Impl)
                            .getExcursionDetailsDao(),
                        ExcursionsMapperFactory.instance.provideExcursionMapper(),
                    ),
                    ExcursionsMapperFactory.instance.provideExcursionMapper(),
                    ShortlistModule.shortlistRepository(),
                    RepositoryModule.provideAccountService(),
                    IabRouteHolder(IabRoutingModule.instance.provideIabNavigator()),
                ),
                DefaultSchedulerProvider(),
                ExcursionsMapperFactory.instance.provideExcursionMapper(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.instance.provideIabRoute(),
                InteractorFactory.instance.provideAnalyticsInteractor(),
                DynamicLinks.repository,
                ResourceHolder.getStringProvider(),
                IntentsFactory.createExternalIntents(),
                id,
                extras,
                SettingsRepositoryModule.provideSettingsRepository(),
                CrashReporterProvider.getCrashReporter(),
            ),
        ).get(ExcursionDetailsViewModel::class.java)
    }

    /**
     * Created with the fragment, before any view exists; it touches views only when one of its
     * callbacks runs.
     */
    val detailsListener = object : ExcursionListener() {

        override fun onExpandedChanged(expandedViewId: String, isExpanded: Boolean) {

            if (isExpanded) {
                // The expanded item is found by matching its title against expandedViewId, and
                // indexOfFirst gives -1 when nothing matches.
                val index = excursionDetailsAdapter.currentList.indexOfFirst {
                    it is GenericContentUIModel && it.title == expandedViewId
                }
                // The range check skips scrolling when nothing matched; for example, index -1
                // falls outside 0..lastIndex.
                if (index in 0..excursionDetailsAdapter.currentList.lastIndex) {
                    itemsRecyclerView.scrollToPosition(index)
                }
            }
        }

        override fun onSecondaryButtonClick(model: SecondaryButtonViewModel) {

            // The "show all reviews" button; its target is the excursion whose reviews open.
            // Tracking and routing happen only when the button has a target.
            model.target?.let { target ->
                with(viewModel) {
                    // The whole context map is replaced, not merged, before the event is tracked.
                    excursionsAnalytics.contextData = mapOf("ctaTap" to "selected")
                    excursionsAnalytics.trackEvent(AnalyticsEvents.excursionAvailability)
                    routeFactory.openRatingReviews(target)
                }
            }
        }

        override fun onShareClicked() {

            // true marks a share from the list; the toolbar's share passes false.
            viewModel.shareExcursion(isExpanded = true)
        }

        override fun onShortlistClicked(itemId: Long) {
            viewModel.toggleShortlist(itemId)
        }

        override fun onVideoClicked(url: String) {
            viewModel.requestExcursion(url, "")
        }

        override fun onPickupsClicked() {

            with(viewModel.excursionsAnalytics) {
                contextData = mapOf("excursionReadExpand" to "Read more")
                trackEvent(AnalyticsEvents.excursionReadMore)
            }
        }

        override fun onReviewClicked(item: ReviewUiModel) {

            val title = stringProvider.getString(R.string.total_reviews_one)
            // A new sheet is created on each click, with the review and title passed as its
            // arguments.
            val reviewsFragment = ExcursionComposeFragment()
            reviewsFragment.arguments = Bundle().apply {
                putParcelable(ExcursionComposeFragment.fragmentExtrasKey, item)
                putString(ExcursionComposeFragment.titleScreenKey, title)
            }
            // The sheet is not shown when fragmentManager is null.
            fragmentManager?.let {
                reviewsFragment.show(it, ExcursionComposeFragment::class.java.simpleName)
            }
        }

        override fun onShowAllReviews() {

            // The video event is sent only the first time; after that, wasVideoPlayed blocks
            // repeats.
            if (!wasVideoPlayed) {
                with(viewModel.excursionsAnalytics) {
                    contextData = mapOf("excursionVideoPlay" to "Video play")
                    trackEvent(AnalyticsEvents.excursionVideo)
                }
                wasVideoPlayed = true
            }
        }

    }

    /**
     * The adapter is created lazily on the fragment and outlives each view, so it is detached when
     * the view is destroyed to keep the old recycler view from holding it.
     */
    val binding: ExcursionDetailsFragmentBinding by viewBinding(
        ExcursionDetailsBindingFactory,
        onViewDestroyed = { itemsRecyclerView.adapter = null },
    )

    /**
     * Reads through binding, so it can be used only while the view exists.
     */
    val itemsRecyclerView: TuiRecyclerView
        get() = binding.excursionDetailsItemsRv

    /**
     * Null when no extras were passed. fromPrideVo is then treated as false.
     */
    val extras: ExcursionsFragmentExtras?
        get() = arguments?.getParcelable("fragment_extras")

    /**
     * Resolved through DefaultCoreUtilsProvider on first access, then cached for the fragment's
     * lifetime.
     */
    val market by lazy(DefaultCoreUtilsProvider)

    /**
     * One adapter for each fragment instance, reused when the view is created again.
     */
    val excursionDetailsAdapter: ExcursionAdapter by lazy { ExcursionAdapter(detailsListener) }

    val footer: ConstraintLayout
        get() = binding.footer

    /**
     * The primary button of the cta button pair in the footer.
     */
    val ctaButton: MaterialButton
        get() = binding.cta.primaryButton

    /**
     * Reads views through binding, so it needs the view to exist when it is called.
     */
    override fun onPreStart() {
        ctaButton.setContentDescriptionRes(R.string.excursion_details_confirmation_button)
        footer.setContentDescriptionRes(R.string.excursion_details_cta_container)
    }

    override fun getScreenName(): String
        = "Excursion Details"

    /**
     * Adds the header, loading, error and snackbar behaviors to the fragment's behavior list.
     */
    override fun onInitialize() {
        behaviors.apply {
            addCarouselHeaderBehavior()
            addLoadingBehavior()
            addErrorBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onFragmentVisible() {
        with(viewModel.excursionsAnalytics) {
            setCurrentScreen("excursions_product_detail")
            trackScreenView("excursions_product_detail", "Bookflow", "Excursions")
        }
    }

    /**
     * Returns early, changing nothing, when no ToolbarBehavior2 is registered.
     */
    fun updateToolbar(toolbarUiModel: ToolbarUiModel, showPreCreate: Boolean) {
        // Only a behavior of exactly this class is used, not a subclass.
        val toolbarBehavior =
            (behaviors.behaviors.find {
                it::class == ToolbarBehavior2::class
            } as? ToolbarBehavior2) ?: return

        // With showPreCreate, the toolbar stays transparent and its alpha follows scrolling;
        // otherwise the app bar is hidden.
        if (showPreCreate) {
            toolbarBehavior.hideToolbarTransparent(requireContext())
            toolbarBehavior.bindAlphaOnScroll()
        } else {
            toolbarBehavior.hideAppBar()
        }

        toolbarBehavior.apply {
            setHeartVisible(toolbarUiModel.shortlistable) {

                // When no item is selected, -1 is passed as the id to toggle.
                val id = viewModel.selectedShortlistItemId.value ?: -1L
                viewModel.toggleShortlist(id)
            }
            setShareVisible(toolbarUiModel.shareable) {
                viewModel.shareExcursion(isExpanded = false)
            }
            setTitle(toolbarUiModel.title)
            // A cross icon when the extras set fromPrideVo, otherwise the back arrow.
            setNavigationIcon(
                if (extras?.fromPrideVo == true) {
                    R.drawable.ic_cross_white
                } else {
                    R.drawable.ic_arrow_back
                },
                ExcursionViewClickListener(0, this@ExcursionDetailsFragment),
            )
            addOffsetListener()
        }
    }

    override fun onPause() {

        // Every step is null-safe, so no pause event is sent when there is no video holder,
        // binding, video view or emitter. The video is paused before super.onPause runs.
        excursionDetailsAdapter.videoHolder?.binding?.videoView
            ?.eventEmitter?.emit(
                "pause"
            )
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that onViewStateRestored can bring the flag back after recreation.
        outState.putBoolean(WAS_VIDEO_PLAYED, wasVideoPlayed)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemsRecyclerView.setupRecyclerView(
            LinearLayoutManagerFactory2(this),
            ExcursionSummaryAdapterProvider(this),
            ExcursionListInitLambda(this),
        )

        // The first item reaches both ExcursionDetailsConsumer 0 and ExcursionDetailsConsumer 1.
        // Once take(1) completes, concatWith subscribes to source a second time, so every item
        // from that second subscription, including its first, goes only to consumer 1.
        with(viewModel) {
            // The first emission gets its own handling, then the shared source is followed.
            val source = interactor.getShortlistedExcursions(excursionId).onBackpressureLatest()
            val details = source.take(1)
                .doOnNext(ExcursionDetailsConsumer(this, 0))
                .concatWith(source)
            val disposable = details
                .applyFlowableSchedulers(schedulerProvider)
                .logFlowableErrors(crashlyticsHandler)
                .subscribe(
                    ExcursionDetailsConsumer(this, 1),
                    TdaConsumers.consumeOnError,
                )
            // Each view creation starts a new subscription and adds it to disposables.
            disposables.add(disposable)
        }

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again each time the view is created. Each ExcursionObserver gets a
        // distinct number from 0 to 3 together with the fragment.
        with(viewModel) {
            lazyDetails.observe(
                viewLifecycleOwner,
                ExcursionObserver(0, this@ExcursionDetailsFragment),
            )
            uiState.observe(
                viewLifecycleOwner,
                ExcursionObserver(1, this@ExcursionDetailsFragment),
            )
            shortlistItemEvent.observe(
                viewLifecycleOwner,
                ExcursionObserver(2, this@ExcursionDetailsFragment),
            )
            selectedShortlistItemId.observe(
                viewLifecycleOwner,
                ExcursionObserver(3, this@ExcursionDetailsFragment),
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state, the elvis return exits before the assignment, so the current value
        // is kept. With saved state, a missing key reads as false.
        wasVideoPlayed = savedInstanceState?.getBoolean(WAS_VIDEO_PLAYED) ?: return
    }

    companion object {
        private const val WAS_VIDEO_PLAYED = "was_video_played"
    }
}
