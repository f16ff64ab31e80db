/*
 * Shows a filter dialog built with Compose and backed by FiltersViewModel. Loading starts in
 * onViewCreated from the fragment arguments and any saved filter list. The composable then redraws
 * from the view model's items and state LiveData and passes each radio, checkbox and back action
 * straight to the view model.
 */
package com.valraren.tda.components.search.filters.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.fragments.BaseComposeDialogFragment
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.search.excursion.screenactions.FilterScreenActions
import com.valraren.tda.components.search.filters.composeComponents.FilterScreenUI

class FiltersComposeFragment : BaseComposeDialogFragment(){

    private val viewModel: FiltersViewModel by viewModels { FiltersFactory.createFiltersViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null on a first launch, so loadFilterItems then gets null rather than an empty list.
        val items: Array<String>? = savedInstanceState?.getStringArray(FILTER_LIST)
        // Null arguments throw IllegalStateException with this message, while a missing
        // FILTER_TYPE key reads as 0 through the Bundle default.
        viewModel.loadFilterItems(
            checkNotNull(arguments) { "A screen type is needed for FilterFragment" }.getInt(FILTER_TYPE),
            items?.toList()
        )
    }

    /**
     * observeAsState makes each LiveData emission recompose the screen, and both values stay null
     * until the first emission. The back callback is remembered per dismissRequest, so a
     * recomposition does not build a new lambda.
     */
    override val uiScreen: @Composable (dismissRequest: () -> Unit) -> Unit = { dismissRequest ->
        val items = viewModel.items.observeAsState()
        val state =  viewModel.state.observeAsState()
        FilterScreenUI(
            baseFilterList = items.value,
            screenActions = FilterScreenActions(
                onRadioButtonSelected = { selectedItemId -> viewModel.onItemSelected(selectedItemId) },
                onCheckBoxClicked = { checkBoxItem -> viewModel.onCheckBoxClicked(checkBoxItem) },
                onNavigationIconClicked = remember(dismissRequest) { { dismissRequest() } }
            ),
            translate = stringResolver,
            viewState = state.value
        )
    }

    companion object {
        const val FILTER_TYPE = "FILTER_TYPE"
        /**
         * The stored key is "FILTERS_LIST" and not the constant's name, so readers must go through
         * this constant.
         */
        const val FILTER_LIST = "FILTERS_LIST"
    }

}
