/*
 * Hosts the settings screen: it inflates the preference XML, localizes it through Sydalio, and
 * shows the loading, error and content states that a fragment-scoped view model publishes.
 * onViewCreated adds the category divider decoration, registers the two observers and starts the
 * first load. Screen state reaches handleLoadingState and handleErrorState. A network failure
 * brings up the empty-state view, whose retry calls loadPreferences again, so later states come
 * back through the same observers. Link actions from listeners or tapped elements all end in the
 * view model's openLink.
 */
package com.valraren.tda.components.preferences.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.network.client2.ApiProvider
import com.sydalio.android.Sydalio
import com.sydalio.android.SydalioManager
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.analytics.AnalyticsTrackerFactory
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.components.preferences.ActionListener
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.components.preferences.viewModels.PreferenceViewModel
import com.valraren.tda.components.preferences.viewModels.PreferenceViewModelFactory
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.UrlHandlerImp
import com.valraren.tda.databinding.PrefScreenBinding
import convert.orZero
import app.ui.SectionDividerDecoration
import analytics.events4.MapEvent
import localization2.StringLoaderProvider
import app.localization.AppLog
import app.preferences.PreferencesMapper
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.settings.PreferenceGuard
import app.dialogs.controller.SnackbarHelper
import app.ui.binding.viewBinding

class PreferencesFragment : PreferenceFragmentCompat(), ActionListener {

    private val analyticsTracker by lazy { AnalyticsTrackerFactory.instance.createScreenTracker() }
    private val binding by viewBinding({ PrefScreenBinding.bind(it) }, { listView.adapter = null })
    private val lazyConfig by lazy { SnackbarHelper.instance }
    private val stringProvider by lazy { ResourceHolder.getStringProvider() }
    /**
     * One strategy instance per fragment, shared by every divider decoration that onViewCreated
     * adds for a new view.
     */
    private val dividerStrategy = CategoryDividerFilter()

    /**
     * Built on first access only. ViewModelProvider keeps the view model scoped to this fragment,
     * so if an instance is already stored, it is returned and the freshly built repository, guard
     * and factory are simply discarded.
     */
    private val viewModel: PreferenceViewModel by lazy {
        val repository = PreferencesRepository(
            ApiProvider.instance.getApi(),
            TdaApplication.roomDatabase.getPreferencesDao(),
            PreferencesMapper(ResourceHolder.getStringProvider()),
            StringLoaderProvider.instance.createLoader()
        )
        val preferenceGuard =
            PreferenceGuard(repository, UrlHandlerImp(ContextHolder.getContextProvider()))
        ViewModelProvider(
            this,
            PreferenceViewModelFactory(
                preferenceGuard,
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.instance.provideIabRoute(),
                AccountEvents.eventSource,
                ResourceHolder.getStringProvider(),
                MapEvent()
            )
        )[PreferenceViewModel::class.java]

    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_pref)
        val preferenceScreen = preferenceScreen
        // Sydalio localization of the inflated preferences
        Sydalio.isReady()
        val sydalio = SydalioManager.getInstance()
        val host: Any = this
        if (host is Context) {
            sydalio.setContext(if (host is Activity) host.applicationContext else host)
        }
        if (preferenceScreen is PreferenceGroup) {
            AppLog.info("localize Preferences!")
            sydalio.localizePreferenceGroup(preferenceScreen)
        } else {
            AppLog.info("localize SupportPreferences!")
            sydalio.localizeAppCompatPreferences(preferenceScreen)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both trackers record the screen on every resume, so coming back from another screen
        // counts as a new view.
        viewModel.analytics.trackScreen2("preference_settings")
        analyticsTracker.trackScreen(ScreenName.Settings.value)
        (activity as? NavigationHost)?.setBottomBarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.fitsSystemWindows = false
        binding.toolbar.toolbar.hide()
        binding.contentLoadingOverlay.setOverlayBackgroundColour(android.R.color.transparent)
        activity?.setStatusBarColor2(R.color.status_bar_scrim_translucent_light)

        // Added each time a view is created, so each new list carries one decoration whose drawing
        // is decided by dividerStrategy.
        listView.addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.preference_category_divider
                ),
                resources.getDimensionPixelOffset(R.dimen.dimen_12),
                resources.getDimensionPixelOffset(R.dimen.dimen_672),
                dividerStrategy
            )
        )

        // Observers are tied to the view lifecycle, so they are dropped with the view and
        // registered again with each new one.
        // Loading and errors arrive as the screen state; content also hides the empty-state view
        // (hideLoading), which clears an earlier network error after a retry.
        viewModel.uiState.observe(viewLifecycleOwner, PreferencesObserver(this, 0))
        viewModel.preferences.observe(viewLifecycleOwner, PreferencesObserver(this, 1))

        // Runs for every new view, including a return from the back stack, so the list is always
        // refetched rather than reused.
        viewModel.loadPreferences()
    }

    /**
     * Single exit point for link actions; element taps and listener callbacks both end here.
     */
    override fun onActionSelected(linkUrl: String) {
        viewModel.openLink(linkUrl)
    }

    /** A tapped element opens its target, as any other preference action does. */
    internal fun onPreferenceClicked(element: Element) {
        onActionSelected(element.targetURL)
    }

    /** The fragment's view model, for the preference click listeners built outside this class. */
    internal fun getViewModel(): PreferenceViewModel = viewModel

    /**
     * Only a network failure shows the error view. Its update is posted to the UI thread and is
     * skipped when no activity is attached. Any other error hides the empty-state view, so no
     * stale network message remains.
     */
    internal fun handleErrorState(state: ErrorState) {
        if (state is ErrorState.NetworkFailure) {
            val networkError = state.networkError
            activity?.runOnUiThread {
                showNetworkError(networkError)
            }
        } else {
            emptyStateView.hide()
        }
    }

    /**
     * The overlay simply follows the flag, which lets a later false from the same state stream
     * clear it.
     */
    internal fun handleLoadingState(isLoading: Boolean) {
        binding.contentLoadingOverlay.setLoadingVisible(isLoading)
    }

    /** Content is shown: the loading overlay and any earlier error view are hidden. */
    internal fun hideLoading() {
        binding.contentLoadingOverlay.setLoadingVisible(false)
        emptyStateView.hide()
    }

    /**
     * Hides the spinner first so it never covers the error view. The retry lambda reloads through
     * the view model, so a later success reaches hideLoading and removes this view again.
     */
    private fun showNetworkError(networkError: NetworkError) {
        binding.contentLoadingOverlay.setLoadingVisible(false)
        emptyStateView.show()
        emptyStateView.showNetworkError(networkError) {
            viewModel.loadPreferences()
        }
    }

    /**
     * Read through the binding on each access, so it is usable only while the fragment's view
     * exists.
     */
    private val emptyStateView: EmptyStateView get() = binding.emptyStateView.emptyStateView

    // Draws dividers above inner categories and above a trailing button container
    private class CategoryDividerFilter : SectionDividerDecoration.DividerStrategy() {
        /**
         * Dividers go above categories that are neither first nor last, and above a button
         * container only in the last row. With 5 items, a category gets one at positions 1, 2 or
         * 3, and a button container only at 4. Detached or animating rows with NO_POSITION, or a
         * null adapter (counted as 0 by orZero), get none.
         */
        override fun shouldDrawDivider(view: View, parent: RecyclerView): Boolean {
            val viewHolder = parent.getChildViewHolder(view)
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount.orZero()
            if (position == RecyclerView.NO_POSITION || itemCount == 0) {
                return false
            }
            val isCategory = viewHolder is PreferenceViewHolder &&
                    viewHolder.findViewById(R.id.category_title) != null
            val isButtonContainer = viewHolder is PreferenceViewHolder &&
                    viewHolder.findViewById(R.id.main_content_preference_button_container) != null
            return (isCategory && (position in 1..<itemCount - 1)) ||
                    (isButtonContainer && position == itemCount - 1)
        }
    }

    companion object
}
