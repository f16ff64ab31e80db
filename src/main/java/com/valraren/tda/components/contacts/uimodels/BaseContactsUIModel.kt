/*
 * Common parent that forwards each subclass's view type integer to the base model as its model
 * type.
 */
package com.valraren.tda.components.contacts.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseContactsUIModel(viewType: Int) : BaseViewModel(modelType = viewType) {
    class StabilityMarker {
        class Marker
    }
}
