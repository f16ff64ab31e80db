/*
 * Common supertype for the companion list models; the nested holder classes are empty.
 */
package com.valraren.tda.components.account.norbetia.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class NorbeTiaBaseUiModel : BaseViewModel(0) {
    class BaseUiModelHolder {
        class BaseUiModelEmptyHolder
    }
}
