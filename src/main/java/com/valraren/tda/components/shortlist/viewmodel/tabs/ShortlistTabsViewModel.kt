/*
 * Builds the tab list for the shortlist screen from optional fragment extras. The result is either
 * one selected Holidays or Excursions tab, or both tabs with the matching one selected. It is
 * computed once, on the first read of tabList, which also stores the selected tab's index in the
 * saved state handle.
 */
package com.valraren.tda.components.shortlist.viewmodel.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.ShortlistTabModel
import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras

class ShortlistTabsViewModel(
    internal val stringProvider: StringProvider,
    internal val extras: ShortListFragmentExtras?,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val tabs = MutableLiveData<List<ShortlistTabModel>>()

    /**
     * The work runs inside lazy, so the LiveData value and the saved index are set only on first
     * access, which must be on the main thread.
     */
    val tabList: LiveData<List<ShortlistTabModel>> by lazy {
        val tabs = mutableListOf<ShortlistTabModel>()

        val doNotShowShortlistTabs = readFlag(extras).not()
        // Missing extras or a null type fall back to Holidays, so with no extras there is one
        // selected Holidays tab at index 0.
        val parsedTypeName: String = extras?.type ?: ShortlistType.Holidays.typeName
        val parsedType: ShortlistType =
            ShortlistType.findByTypeName(parsedTypeName)

        if (doNotShowShortlistTabs && parsedType == ShortlistType.Holidays) {
            tabs.add(
                ShortlistTabModel(
                    stringProvider.getString(R.string.centralised_shortlist_holidays_tab),
                    isSelected = true,
                    shortlistType = ShortlistType.Holidays
                )
            )
        } else if (doNotShowShortlistTabs && parsedType == ShortlistType.Excursions) {
            tabs.add(
                ShortlistTabModel(
                    stringProvider.getString(R.string.centralised_shortlist_excursions_tab),
                    isSelected = true,
                    shortlistType = ShortlistType.Excursions
                )
            )
        } else {
            // Reached when tabs are shown; showTabs true with type Excursions gives Excursions
            // selected at index 1. A parsedType matching neither tab leaves none selected and
            // saves -1.
            tabs.add(
                ShortlistTabModel(
                    stringProvider.getString(R.string.centralised_shortlist_holidays_tab),
                    isSelected = parsedType == ShortlistType.Holidays,
                    shortlistType = ShortlistType.Holidays
                )
            )

            tabs.add(
                ShortlistTabModel(
                    stringProvider.getString(R.string.centralised_shortlist_excursions_tab),
                    isSelected = parsedType == ShortlistType.Excursions,
                    shortlistType = ShortlistType.Excursions
                )
            )
        }
        val index = tabs.indexOfFirst { it.isSelected }
        savedStateHandle[SAVED_STATE_SELECTED_TAB_POSITION] = index
        // this.tabs names the field, because the local list of the same name shadows it.
        this.tabs.value = tabs
        this.tabs
    }

    internal fun readFlag(
        extras: ShortListFragmentExtras?
    ): Boolean {
        // Null extras read as false, which hides the tabs.
        return extras?.showTabs ?: false
    }

    companion object {
        private const val SAVED_STATE_SELECTED_TAB_POSITION = "selected_shortlist_tab_position"
    }
}
