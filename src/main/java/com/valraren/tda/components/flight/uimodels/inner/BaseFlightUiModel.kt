package com.valraren.tda.components.flight.uimodels.inner

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Base type for section-level flight UI models.
 */
abstract class BaseFlightUiModel(
    viewType: Int
) : BaseViewModel(viewType) {

    /**
     * Subclasses pass their view type ids as literals: 2, 6, 10, 11, 15, 16.
     */
    class ViewTypes {
        class Holder
    }
}
