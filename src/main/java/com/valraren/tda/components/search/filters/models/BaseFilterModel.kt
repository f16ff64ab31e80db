/*
 * Abstract base for filter row models, requiring an id, a title and an order, plus integer codes
 * for each kind of filter.
 */
package com.valraren.tda.components.search.filters.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseFilterModel : BaseViewModel() {
    abstract val itemId: String?
    abstract val title: String?
    abstract val order: Int

    class Types {
        companion object {
            /**
             * NOT_SET and SWITCH are negative; the other kinds run from 0 to 3.
             */
            const val NOT_SET = -1
            const val SWITCH = -2
            const val CHECKBOX = 0
            const val SLIDER = 1
            const val RADIOBUTTON = 2
            const val RATING = 3
        }
    }
}
