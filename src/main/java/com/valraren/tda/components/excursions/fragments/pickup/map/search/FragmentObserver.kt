/*
 * Routes LiveData emissions to the search fragment by a fixed mode. Mode 0 casts the value to
 * UiState and runs the loading and error actions. Any other mode submits the value as the
 * adapter's item list.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

internal class FragmentObserver(private val fragment: PickUpMapSearchFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> (t as UiState).whenState(
                onLoading = FetchFiltersAction(fragment),
                onError = ErrorStateAction(fragment)
            )
            else -> fragment.adapter.submitList(t as List<PickUpMapItemUiModel>)
        }
    }
}
