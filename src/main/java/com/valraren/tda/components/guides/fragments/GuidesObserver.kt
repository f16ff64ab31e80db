/*
 * Forwards observed values to DestinationGuidesFragment, with type deciding what each value is: 0
 * means a map of tabs to their contents, anything else a UiState. Tab updates set the title bar,
 * store the map on the fragment and rebind the tabs. State updates turn loading on or off through
 * LoadingHandler.
 */
package com.valraren.tda.components.guides.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.TabsBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.guides.utils.mapContents
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

class GuidesObserver(
    val fragment: DestinationGuidesFragment,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Type 0 observes the tab contents, any other type the UI state
            0 -> {
                // This cast is unchecked, and a null or differently typed value throws here, so
                // each observer must watch the source that matches its type.
                value as Map<TabUiModel, TabContentMappedData>
                fragment.run {
                    updateTitleBar(stringProvider.getString(R.string.menu_label_destination_guides_title), true)
                    tabContents = value
                    // The class is compared exactly, so a TabsBehavior subclass is not found. With
                    // no match, tabContents is still stored but no tabs are bound.
                    val tabsBehavior = behaviors.items.firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior
                    tabsBehavior?.run {
                        bindTabs(value.mapContents(), fragment)
                    }
                }
            }
            else -> {
                value as UiState
                fragment.run {
                    // The first lambda passes true and the second false, and each call builds a
                    // new LoadingHandler on the fragment.
                    value.whenState(
                        {
                            LoadingHandler(this)(true)
                        },
                        {
                            LoadingHandler(this)(false)
                        },
                    )
                }
            }
        }
    }
}
