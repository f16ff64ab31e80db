/*
 * Abstract base for the auth UI models that forwards an id, -1 by default, to BaseViewModel.
 */
package com.valraren.tda.components.auth.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class AuthBaseUiModel(
    id: Int = -1
) : BaseViewModel(id = id) {

    class ViewModelMarkers {
        class ViewModelMarker
    }
}
