/*
 * Abstract UI-model base that hands its view type to BaseViewModel and nests two empty classes.
 */
package com.valraren.tda.components.alrania.uimodels.base

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class DestinationBaseUiModel(viewType: Int): BaseViewModel(viewType) {

    class DestinationStabilityMarker {
        class DestinationStabilityPlaceholder
    }

}
