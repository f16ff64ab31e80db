/*
 * Shows a description and one search button that opens a web link, with all inputs read from the
 * arguments bundle or the saved state. onCreate restores the four fields and onSaveInstanceState
 * writes them back under the same keys. onViewCreated observes the view model's uiState and then
 * sets it: an error state when there is no link, otherwise content. handleState either fills the
 * empty-state behavior with an error message or hides it and binds the text and the button. The
 * button's click sends an analytics event and then opens the link.
 */
package com.valraren.tda.components.veldelix.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import analytics.events.AnalyticsEvent
import routing.IabRoutingModule
import routing.RouteFactoryModule
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.veldelix.viewmodels.WebSearchViewModel
import com.valraren.tda.components.veldelix.viewmodels.WebSearchViewModelFactory
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.databinding.WebSearchFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class WebSearchFragment : BaseFragment(R.layout.web_search_fragment) {
    private val binding by viewBinding(WebSearchFragmentBinding::bind)

    /**
     * Set in onCreate, and an empty string when the key is missing; it stays unset when there is
     * neither a saved state nor an arguments bundle.
     */
    lateinit var descriptionText: String
    /**
     * The link opened by the button; null or empty chooses the error state in onViewCreated.
     */
    private var buttonAction: String? = null
    /**
     * Used only for analytics: it is turned into a name by DrawableMapper; 0 when absent.
     */
    private var tabIconId: Int = 0
    private var tabIndex: Int = 0

    /**
     * Built lazily on first use in onViewCreated. ViewModelProvider returns the instance already
     * held for this fragment if there is one, so the factory runs only when none exists.
     */
    private val viewModel: WebSearchViewModel by lazy {
        ViewModelProvider(
            this,
            WebSearchViewModelFactory(
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                AnalyticsEvent()
            )
        )[WebSearchViewModel::class.java]
    }

    private val primaryButton get() = binding.primaryButton.primaryButton
    private val descriptionView get() = binding.webSearchDescription

    companion object {
        private const val DESCRIPTION_TEXT = "descriptionText"
        private const val BUTTON_ACTION = "buttonAction"
        private const val TAB_ICON = "tabIconId"
        private const val TAB_INDEX = "tabIndex"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            descriptionText = it.getString(DESCRIPTION_TEXT, "")
            buttonAction = it.getString(BUTTON_ACTION)
            tabIconId = it.getInt(TAB_ICON)
            tabIndex = it.getInt(TAB_INDEX)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(DESCRIPTION_TEXT, descriptionText)
        outState.putString(BUTTON_ACTION, buttonAction)
        outState.putInt(TAB_ICON, tabIconId)
        outState.putInt(TAB_INDEX, tabIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the value set below reaches handleState once the view is
        // active, and the observer is removed with the view.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }

        if (buttonAction.isNullOrEmpty()) {
            // The message id in DataError is not shown, because the onError branch below always
            // uses its own subtitle.
            viewModel.uiState.value = UiState.ErrorUiState(ErrorState.DataError(R.string.core_error_noavailability))
        } else {
            viewModel.uiState.value = UiState.ContentUiState
        }
    }

    internal fun handleState(
        state: UiState
    ) = state.whenState(
        onError = {
            // Only a behavior of exactly this class, not of a subclass
            (behaviors.behaviorList.firstOrNull { behavior ->
                behavior::class == EmptyStateBehavior::class
            } as? EmptyStateBehavior)?.apply {
                // The null button text and null action mean this error has no retry.
                showError(R.string.core_error_unknown_flightsearch_subtitle, null, null)
                show()
            }
        },
        onDisplayData = {
            (behaviors.behaviorList.firstOrNull { behavior ->
                behavior::class == EmptyStateBehavior::class
            } as? EmptyStateBehavior)?.apply {
                // The empty state is hidden first, so it does not stay over the content after an
                // earlier error.
                hide()
            }
            Sydalio.setText(descriptionView, stringProvider.getString(descriptionText))
            Sydalio.setText(primaryButton, stringProvider.getString(R.string.search_panel_search_CTA))
            primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                viewModel.analytics.apply {
                    // For example, if DrawableMapper returns "hotel" for tabIconId, this sends
                    // searchPreWeb = "hotel_web" with iconPosition = tabIndex.
                    contextData = mapOf(
                        "searchPreWeb" to DrawableMapper.iconResourceToName(tabIconId) + "_web",
                        "iconPosition" to tabIndex
                    )
                    trackEvent(AnalyticsEvents.searchCtaWeb)
                }
                // orEmpty only satisfies the nullable type, since content is reached from
                // onViewCreated only when the link is non-empty.
                viewModel.openLink(buttonAction.orEmpty())
            }
            descriptionView.show()
            primaryButton.show()
        },
    )
    override fun onInitialize() = behaviors.initialize()
    override fun onFragmentVisible() {}
}
