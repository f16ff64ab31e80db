/*
 * Passes each emitted UiState to whenState with the fragment's error and loading handlers; any
 * other value type fails the cast.
 */
package com.valraren.tda.components.alrania.fragments.content

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

class StateObserver<T>(private val fragment: DestinationTabsFragment) : Observer<T> {

    override fun onChanged(data: T) {
        (data as UiState).whenState(OnErrorFunction(fragment), OnLoadingFunction(fragment))
    }
}
