/*
 * VeldeLixCallback supplies the steps of the RxJava Single built in VeldeLixTabViewModel.loadTabs,
 * serving as both Function and Consumer, and the int kind picks its role. With kind 0, apply turns
 * the fetched token into the repository's tabs request and accept records the default tab
 * position. With kind 1, apply turns SearchTabs into tab types and accept reports a failed load.
 * All state is read from and written to the view model's public fields, so loadTabs must set
 * bookingType before the stream runs.
 */
package com.valraren.tda.components.veldelix.viewmodels

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.veldelix.model.SearchTabs
import com.valraren.tda.components.veldelix.model.SearchTabsTopPanel
import com.valraren.tda.components.excursions.models.VeldeLixModelTabType
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.dataingestion.performance.PerformanceAttributeName
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.search.model.SearchTabUiModel

/**
 * Callbacks of the search tabs stream.
 * Kind 0: loads the tabs for the token and remembers the default tab.
 * Any other kind: maps the tabs to UI tab types and handles a failed load.
 */
class VeldeLixCallback(
    private val viewModel: VeldeLixTabViewModel,
    private val kind: Int,
) : Function<Any, Any?>, Consumer<Any> {

    /**
     * The cast decides the input: kind 0 expects a String and every other kind expects SearchTabs,
     * so a value of the wrong type throws ClassCastException inside the stream.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> {
                val bookingType = t as String
                // The first argument is the view model's bookingType and the second is the
                // incoming token; an empty token is sent as null, so "" becomes null while "abc"
                // stays "abc".
                viewModel.searchTabsRepository.getSearchTabs(
                    viewModel.bookingType,
                    if(bookingType.isEmpty()) null else bookingType
                )
            }

            else -> {
                val result: SearchTabs = t as SearchTabs
                val stringProvider = viewModel.tabsUiMapper.stringProvider
                val uiModels = ArrayList<SearchTabUiModel>()
                // Top panel entries keep their order and become UI models; a missing disclaimer
                // becomes an empty string.
                uiModels.addAll(result.topPanel.map { panel ->
                    SearchTabUiModel(
                        DrawableMapper.nameToIconResourceStrict(panel.icon),
                        stringProvider.getString(panel.title),
                        panel.target,
                        panel.isDefault,
                        panel.disclaimer ?: "",
                        panel.isOpenDirect
                    )
                })
                // The optional more tab is appended last with a null target, so it reaches the
                // null branch below and becomes a BookMoreTab with an empty link.
                result.moreTab?.let { moreTab ->
                    SearchTabUiModel(
                        DrawableMapper.nameToIconResourceStrict(moreTab.icon),
                        stringProvider.getString(moreTab.title),
                        null,
                        null,
                        null,
                        false
                    )
                }?.let { uiModels.add(it) }
                // Entries whose path matches no module name map to null and are dropped, so
                // indexes in this list can differ from the topPanel indexes used by accept.
                uiModels.mapNotNull {
                    val path = it.target
                        ?.replace("${stringProvider.getString(R.string.app_config_scheme)}://", "")
                        ?.substringBefore("?")
                    when (path) {
                        stringProvider.getString(R.string.module_config_name_holiday_search) ->
                            VeldeLixModelTabType.VeldeLixTab(it.title, it.icon, path)
                        stringProvider.getString(R.string.module_config_name_flight_search) ->
                            VeldeLixModelTabType.VeldeLixFlightTab(it.title, it.icon, path)
                        stringProvider.getString(R.string.module_config_name_excursion_search) ->
                            VeldeLixModelTabType.BookExcursionTab(it.title, it.icon, path)
                        stringProvider.getString(R.string.module_config_name_accommodation) ->
                            VeldeLixModelTabType.BookAccommodationTab(it.title, it.icon, path)
                        // Unlike the other tabs, the browser tab keeps the full target, including
                        // its query, as its link.
                        stringProvider.getString(R.string.module_config_name_inappbrowser) ->
                            VeldeLixModelTabType.VeldeLixBrowserTab(
                                it.title,
                                it.icon,
                                it.disclaimer,
                                it.target ?: "",
                                it.isOpenDirect
                            )
                        // The path is null only when the target is null, which is true of the more
                        // tab and of any top panel entry without a target.
                        null -> VeldeLixModelTabType.BookMoreTab(it.title, it.icon, "")
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Kind 0 runs as doOnSuccess and kind 1 as the error consumer, where t is the Throwable, which
     * is not read.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val tabs: List<SearchTabsTopPanel> = (t as SearchTabs).topPanel
                // The first default entry wins. If no entry is default, selectedTabPosition keeps
                // its previous value.
                tabs.firstOrNull { it.isDefault }?.let { activeTab ->
                    viewModel.selectedTabPosition = tabs.indexOf(activeTab)
                }
            }
            else -> {
                // Every failure gets the same generic error state, and the shared search trace is
                // stopped as a failure.
                viewModel.uiState.value = UiState.ErrorUiState(ErrorState.CodeError(R.string.core_error_unknown_title))
                viewModel.performanceTracker.stopTraceWithAttribute(
                    VeldeLixTabViewModel.searchTrace,
                    PerformanceAttributeName.STATUS,
                    "failure"
                )
            }
        }
    }
}
