package com.valraren.tda.components.search.common.utils.datepicker.view

import app.date.selection.DateRangeSelection
import com.valraren.tda.components.search.common.model.DatePickerData
import com.valraren.utils.date.DateUtils2
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

/** Which days the search calendar lets a user pick. */
class CalendarConfigFactoryTest {
    /** A return flight with no date picked yet and only return dates known: those return dates can be picked. */
    @Test
    fun rangeWithOnlyReturnDatesKnownLetsThemBePicked() {
        val returnDate = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10))
        val config = CalendarConfigFactory(DateUtils2).createConfig(
            DatePickerData(isSingleMode = false, passengerList = emptyList()),
            DateRangeSelection(null, null, emptyList(), listOf(returnDate)),
            true
        )
        assertTrue(config.selectableDateFilter!!.isSelectable(returnDate))
    }
}
