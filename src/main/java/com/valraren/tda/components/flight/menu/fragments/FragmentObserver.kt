package com.valraren.tda.components.flight.menu.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.components.flight.menu.adapter.ValmeLioCategoryAdapter
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

/**
 * Observer of [ValmeLioCategoryFragment]: type 0 handles the transient state,
 * any other type submits the category list.
 */
class FragmentObserver(
    private val owner: ValmeLioCategoryFragment,
    private val type: Int
) : Observer<Any> {

    /**
     * Type 0 expects a UiState. Any other type expects a List<ValmeLioProductsUI>, and
     * categoryAdapter.value must be a ValmeLioCategoryAdapter. A mismatch throws
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                (value as UiState).whenState(
                    ErrorHandler(owner),
                    LoadingVisibilityHandler(owner),
                    RefreshAction(owner),
                )
            }

            else -> {
                @Suppress("Unchecked_cast")
                owner.categoryAdapter
                    .submitList(value as List<ValmeLioCategoryUIModel>)
            }
        }
    }
}
