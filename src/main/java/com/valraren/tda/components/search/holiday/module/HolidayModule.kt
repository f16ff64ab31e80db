/*
 * Supplies a new SelectionSummaryFormatter on each call, all wrapping one shared
 * SelectionLabelBuilder.
 */
package com.valraren.tda.components.search.holiday.module

import com.valraren.tda.components.search.holiday.utils.SelectionLabelBuilder
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.core.di.resources.ResourceHolder

object HolidayModule {
    /**
     * Built on the first provideUtils call and reused after that, so the string provider is read
     * only once.
     */
    private val utilsLazy = lazy {
        SelectionLabelBuilder(ResourceHolder.getStringProvider())
    }

    fun provideUtils() = SelectionSummaryFormatter(utilsLazy.value)

}
