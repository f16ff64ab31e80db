/*
 * Abstract base, extending BaseViewModel, that the UI models here share as a common type.
 */
package com.valraren.tda.components.obdetra.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class ObdeTraBaseUiModel : BaseViewModel() {

    class StabilityMarker {
        companion object
    }
}
