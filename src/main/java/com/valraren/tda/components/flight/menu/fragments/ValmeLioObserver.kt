/*
 * Holds three LiveData observers for the products fragment. One routes UI state to the error and
 * loading handlers, one submits product rows to the list adapter, and one rebuilds the category
 * tabs. A rebuild clears both the tab layout and its tabCache, then adds one tab per category
 * keyed by categoryId, so the cache matches the new tabs after each update.
 */
package com.valraren.tda.components.flight.menu.fragments

import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI

/**
 * Invoked from [ValmeLioProductsFragment]
 */
class ValmeLioObserver(
    private val fragment: ValmeLioProductsFragment
) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        // New handler objects are created on every state change. Each holds only the fragment
        // reference.
        value.whenState(
            onError = ErrorDialogHandler(fragment),
            onLoading = LoadingStateHandler(fragment)
        )
    }
}

class ValmeLioListObserver(
    private val fragment: ValmeLioProductsFragment
) : Observer<List<ValmeLioProductsUI>?> {
    override fun onChanged(value: List<ValmeLioProductsUI>?) {
        // A null list is passed to submitList as it is.
        fragment.adapter.submitList(value)
    }
}

class ValmeLioCategoryUpdateObserver(
    private val fragment: ValmeLioProductsFragment
) : Observer<List<ValmeLioProductsUI.CategoryUIModel>> {
    override fun onChanged(value: List<ValmeLioProductsUI.CategoryUIModel>) {
        with(fragment.categoryFilterLayout) {
            val onCategoryClick = CategoryScrollAction(fragment)
            removeAllTabs()
            tabCache.clear()

            // For a duplicated categoryId, associate keeps only the last tab in the map, but every
            // tab is still added to the layout.
            val categoryEntries = value.associate { categoryUIModel ->
                categoryUIModel.categoryId to newTab().apply {
                    text = categoryUIModel.categoryName
                    contentDescription = categoryUIModel.contentDescription
                    view.setOnClickListener { onCategoryClick(categoryUIModel) }
                    // position is read inside doOnLayout, after addTab has placed the tab. With
                    // three categories, tab 0 gets a full start margin and half end margin, tab 1
                    // gets half margins on both sides, and tab 2 gets a half start and full end
                    // margin.
                    val lastIndex = value.lastIndex
                    // Outer tabs keep the full edge margin, inner tabs share it in halves
                    view.doOnLayout { tabView ->
                        (tabView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                            if (position == 0) tabPaddingStart else tabPaddingStart / 2,
                            tabPaddingTop,
                            if (position == lastIndex) tabPaddingEnd else tabPaddingEnd / 2,
                            tabPaddingBottom
                        )
                        // The margins changed in place apply only on a new layout, which can't be
                        // requested during this one.
                        tabView.post { tabView.requestLayout() }
                    }
                    addTab(this)
                }
            }
            tabCache.putAll(categoryEntries)
        }
    }
}
