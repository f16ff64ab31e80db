/*
 * Shows the account details screen as a list of group cards, with a toolbar edit action, a loading
 * overlay and an empty-state view, all driven by a ProfileViewModel2 built lazily from module
 * providers. onCreate subscribes the view model to account status events. onViewCreated configures
 * the toolbar, the list and its scroll listener, then observes the view model's items and uiState
 * before asking it to load. List content flows from viewModel.items into the GroupCardItem
 * adapter, while uiState is routed through AccountInfoObserver. The binding comes from a
 * hand-written binder that throws when any required child view is absent.
 */
package com.valraren.tda.components.account.fragments

import groupcard.GroupCardItem
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.mapper.ProfilePairMapper
import com.valraren.tda.components.account.viewmodels.ProfileViewModel2
import com.valraren.tda.components.account.viewmodels.ProfileViewModelFactory2
import com.valraren.tda.components.account.viewmodels.SecondaryProfileConsumer
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import convert.orZero
import functions.ActionConsumer
import databinding.ProfileFragmentBinding
import app.ui.binding3.ToolbarBinding2
import app.ui.SectionDividerDecoration
import app.di2.LogoutModule
import app.locale4.LocaleManager
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

class AccountInfoFragment : BaseFragment(R.layout.profile_fragment) {

    /**
     * Built by ProfileBinder, so a layout missing any required view fails here with a
     * NullPointerException naming that view.
     */
    val binding by viewBinding(ProfileBinder)

    /**
     * Lazy so tertiaryButtonListener, declared further down, is already initialized when the
     * adapter is first built; an eager initializer would read it before its own initializer runs.
     */
    internal val groupCardItem by lazy {
        GroupCardItem(tertiaryButtonListener)
    }

    /**
     * ViewModelProvider returns the instance already held for this fragment if one exists, so the
     * factory and its dependencies are only used the first time.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            ProfileViewModelFactory2(
                schedulerProvider = DefaultSchedulerProvider(),
                interactor = LogoutModule.provideLogoutHandler(),
                mapper = ProfilePairMapper(
                    stringProvider = ResourceHolder.getStringProvider(),
                    dateUtils = DateServiceLocator.getDateService(),
                    countryProvider = CountryModule.getCountryProvider(),
                    profileAvatarMapper = LogoutModule.provideLogoutMapper()
                ),
                analytics = ProfileAnalytics(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                profileEventsObserver = AccountEvents.statusRelay,
                crashlyticsHandler = CrashReporterProvider.getCrashReporter()
            )
        )[ProfileViewModel2::class.java]
    }

    private val localeManager: LocaleManager = ConfigHolder.localeConfig

    /**
     * A tertiary button tap in any card logs the user out, whatever model the card passes in.
     */
    private val tertiaryButtonListener = object : BaseViewHolder.Listener() {
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            viewModel.logout()
        }
    }

    private val dividerStrategy = GroupCardDividerStrategy()

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        // Tracked on every visibility change, not only on first creation.
        viewModel.analytics.trackScreen("group_customer_account_my_details")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is handed to the view model to hold, rather than to the fragment's view
        // lifecycle, so it is not tied to view recreation.
        viewModel.addDisposableUnchecked(
            viewModel.profileEventsObserver.getStatuses()
                .applyObservableSchedulers(viewModel.schedulerProvider)
                .subscribe(SecondaryProfileConsumer(viewModel, 3))
        )
    }

    @Suppress("LongMethod", "CognitiveComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the exact class, so a subclass of ToolbarBehavior3 is not picked up; if no match
        // is found, toolbar setup is skipped without error.
        behaviors
            .items
            .find { it.javaClass == ToolbarBehavior3::class.java }
            ?.let { behavior ->
                (behavior as? ToolbarBehavior3)?.apply {
                    val headerText = getStringProvider().getString(R.string.customer_account_mydetails_header)
                    setTitleWithStyle(headerText, R.string.profile_page_title)
                    inflateMenu(R.menu.profile_edit_menu, null)
                    // The edit title is upper-cased with the app's current locale rather than the
                    // device default, so locale-specific case rules apply.
                    setMenuItemTitle(
                        id = R.id.edit_profile_page,
                        title = getStringProvider().getString(
                            R.string.customer_account_mydetails_cta_edit
                        ).uppercase(localeManager.getCurrentLocale()),
                        contentDescription = getStringProvider().getString(
                            R.string.profile_page_edit_menu
                        ),
                        consumer = ActionConsumer<Unit> {
                            viewModel.routeToProfileEdit()
                        }
                    )
                    // Reuses the header text as the navigation icon's content description; tapping
                    // it calls logoutWebCancel instead of a plain back action.
                    setNavigationIcon(
                        contentDescription = headerText,
                        listener = { viewModel.logoutWebCancel() }
                    )
                }
            }
        // Installs the layout manager, the groupCardItem adapter and the divider decoration in one
        // call.
        binding.profileList.setupRecyclerView(
            LinearLayoutManagerFactory2(this),
            { groupCardItem },
            DividerDecorationInitializer(this)
        )
        binding.profileList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Relies on the adapter installed above being a GroupCardItem; any other adapter
                // would make this cast throw.
                val groupCardAdapter = recyclerView.adapter as GroupCardItem
                groupCardAdapter.onScrollStateChanged(newState)
            }
        })
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, even though the
        // fragment lives on.
        viewModel.items.observe(viewLifecycleOwner) { groupCardItem.submitList(it) }
        viewModel.uiState.observe(viewLifecycleOwner, AccountInfoObserver(this))
        // Called only after both observers are registered.
        viewModel.loadBookings()
    }

    fun toggleLoading(isLoading: Boolean) {
        binding.progressOverlay.setLoadingVisible(isLoading)
    }

    /**
     * Draws a divider only under the rows at itemCount minus 6 and itemCount minus 3. With 9 items
     * these are positions 3 and 6. With 4 items only position 1 qualifies, because 4 minus 6 is
     * negative. With fewer than 3 items no position matches.
     */
    class GroupCardDividerStrategy : SectionDividerDecoration.DividerStrategy() {
        override fun shouldDrawDivider(child: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(child)
            // A missing adapter counts as zero items, which the check below rejects.
            val itemCount = parent.adapter?.itemCount.orZero()
            return (position != RecyclerView.NO_POSITION && itemCount != 0) &&
                    (
                            position == itemCount.minus(GROUP_CARD_SET_SIZE) ||
                                    position == itemCount.minus(NUMBER_OF_ROWS)
                            )
        }
    }

    companion object {

        const val NUMBER_OF_ROWS = 3
        const val GROUP_CARD_SET_SIZE = 6

        /**
         * Looks up the progress overlay, empty-state view, list and toolbar in that order,
         * stopping at the first missing one. The root view must be a ConstraintLayout, or the cast
         * throws.
         */
        private object ProfileBinder : (View) -> ProfileFragmentBinding {
            override fun invoke(view: View): ProfileFragmentBinding {
                // Tracks the id of the view currently looked up, for the error message.
                var id = R.id.content_loading_progress
                val progressOverlay = ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(
                    view,
                    R.id.content_loading_progress
                )
                if (progressOverlay != null) {
                    id = R.id.empty_state_view
                    val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(
                        view,
                        R.id.empty_state_view
                    )
                    if (emptyStateView != null) {
                        id = R.id.profile_list
                        val profileList = ViewBindings.findChildViewById<TuiRecyclerView>(
                            view,
                            R.id.profile_list
                        )
                        if (profileList != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbar != null) {
                                ToolbarBinding2.bind(toolbar)
                                return ProfileFragmentBinding(
                                    view as ConstraintLayout,
                                    progressOverlay,
                                    emptyStateView,
                                    profileList
                                )
                            }
                        }
                    }
                }
                // The full resource name makes the exception message identify the missing view.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
