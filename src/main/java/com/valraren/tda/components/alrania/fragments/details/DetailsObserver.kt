/*
 * A single observer class serves two streams of a DestinationDetailsFragment, and type selects how
 * the untyped value is read. 0 treats it as a UiState for the error and loading handlers. Any
 * other value treats it as a DestinationDetailsUiModel2 for the adapter list and the toolbar
 * title.
 */
package com.valraren.tda.components.alrania.fragments.details

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.alrania.adapters.AlraNiaAdapter
import app.destinations.model.DestinationDetailsUiModel2

@Suppress("UNCHECKED_CAST")
class DetailsObserver(
    val fragment: DestinationDetailsFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type){
            0 -> {
                // A mismatched type or a null value makes this cast throw.
                val obsValue = value as UiState
                obsValue.whenState(
                    OnErrorReference(fragment),
                    OnLoadingReference(fragment)
                )
            }
            else -> {
                val obsValue = value as DestinationDetailsUiModel2
                fragment.adapterLazy.value.submitList(obsValue.content)
                fragment.setToolbarTitle(obsValue.toolbarTitle)
            }
        }
    }
}
