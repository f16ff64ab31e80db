/*
 * Abstract view model that passes its view type up to BaseViewModel and nests empty Section and
 * Item classes.
 */
package com.valraren.tda.components.hotel.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class SybeNoViewModel(viewType: Int) : BaseViewModel(viewType) {

    class Section {
        class Item
    }
}
