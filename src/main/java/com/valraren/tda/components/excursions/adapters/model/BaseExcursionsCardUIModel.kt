/*
 * Base for the excursion list rows: each subclass passes one Types constant up to BaseViewModel as
 * its view type and must supply a title.
 */
package com.valraren.tda.components.excursions.adapters.model

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseExcursionsCardUIModel(viewType: Int) : BaseViewModel(viewType) {
    abstract val title: String

    class Types {
        companion object {
            const val EXCURSION_TITLE = 0
            const val EXCURSIONS_HEADER = 1
            const val EXCURSION = 2
        }
    }
}
