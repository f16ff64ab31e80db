package com.valraren.tda.components.pridevo.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * type goes straight to BaseViewModel as its view type. Subclasses fix it, for example 6 for rooms and 10 for
 * weather.
 */
abstract class PrideVoBaseUIModel(type: Int) : BaseViewModel(type) {
    class Markers {
        class Placeholder
    }
}
