package com.valraren.tda.components.pridevo.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * viewType goes straight to BaseViewModel. Subclasses fix it, for example 6 for rooms and 10 for
 * weather.
 */
abstract class PrideVoBaseUIModel(viewType: Int) : BaseViewModel(viewType) {
    class Markers {
        class Placeholder
    }
}
