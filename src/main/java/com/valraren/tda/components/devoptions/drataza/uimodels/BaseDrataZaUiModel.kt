/*
 * Base for these UI models that fixes the inherited modelType when the object is built; the three
 * constants are the type codes that subclasses pass in.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseDrataZaUiModel(final override val modelType: Int) : BaseViewModel() {
    companion object {
        const val BOOKING_TOOL_HEADER_MODEL = 15002
        const val BOOKING_TOOL_DETAIL_MODEL = 15003
        const val BOOKING_TOOL_MODEL = 15001
    }
}
