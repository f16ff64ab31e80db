/*
 * One LiveData observer class serves the tab fragment, and observerType picks the branch. With 0,
 * it fills the fragment's shared pager adapter from the tab list; with any other value, it reads
 * the value as UiState and passes its loading and error handlers to whenState. A null list is
 * ignored. Pages are added only while the adapter is empty, because the adapter is a lazy field of
 * the fragment and outlives view recreation, so a repeat emission would otherwise add the same
 * pages twice.
 */
package com.valraren.tda.components.veldelix.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setAdapterIfNotEmpty
import com.valraren.tda.components.excursions.models.VeldeLixModelTabType

// Observes the tab list when observerType is 0 and the UI state otherwise
class VeldeLixFragmentObserver(
    private val owner: VeldeLixTabFragment,
    private val observerType: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                value as List<VeldeLixModelTabType>? ?: return
                with(owner) {
                    if (!pagerAdapter.hasPages()) {
                        value.forEach { pagerAdapter.addPage(VeldeLixTabDataWithIcon(it)) }
                        pager.setAdapterIfNotEmpty(pagerAdapter, TabsRefreshAction(this))
                    }
                }
            }
            else -> {
                val state = value as UiState
                state.whenState(
                    onLoading = SetBehaviorEnabledCallback(owner),
                    onError = ErrorDialogAction(owner)
                )
            }
        }
    }
}
