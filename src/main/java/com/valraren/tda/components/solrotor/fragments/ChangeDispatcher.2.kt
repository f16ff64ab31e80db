package com.valraren.tda.components.solrotor.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.solrotor.uimodels.containers.ProductMappedData

/**
 * One observer serves two streams, selected by `type`. The value is cast without a check, so a
 * mismatched type throws ClassCastException.
 */
class ChangeDispatcher(
    val fragment: SolroTorFragment2,
    val type: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // 0 handles UI state updates, any other type handles mapped product data
        when (type) {
            0 -> {
                val state = value as UiState
                val onLoading = LoadingStateAction(fragment)
                val onError = ErrorStateAction(fragment)
                whenState(state, DataStateAction(fragment), onLoading, onError)
            }
            else -> {
                // The list is submitted before the carousel and titles are set.
                val data = value as ProductMappedData
                fragment.adapter.submitList(data.list)
                fragment.setCarousel(data.carouselImages)
                fragment.setTitles(data.headerTitle, data.subTitle)
            }
        }
    }
}
