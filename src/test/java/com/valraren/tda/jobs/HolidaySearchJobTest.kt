package com.valraren.tda.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4, the holiday search form (a class of its own: a results screen left by an earlier test disturbs its pickers). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class HolidaySearchJobTest {

    /** A holiday search typed into the form: Search marks the empty fields; filled in, it opens the results of that search. */
    @Test
    fun holidaySearchFormOpensTheResultsOfItsSearch() = open("tuitdamt://book_holiday_tab?id=holiday_search") { start ->
        val form = start.showing<ZendeRaFormFragment>()
        fun tap(name: String) = tapId(start, name)
        tap("primary_button")
        assertEquals(form.requireContext().getColor(R.color.tui_red), (view(form, "destination_hint") as TextView).currentTextColor)
        tap("holiday_search_form_destination")
        tapText(start, "Spain")
        tapText(start, "Done")
        // The picked destination is stored (after the backend's answer for it) before the next picker opens.
        repeat(100) { if ("Spain" !in texts(start)) settle(5) }
        tap("holiday_search_form_departure")
        tapText(start, "London Gatwick")
        tapText(start, "Done")
        // The departure date is picked in the calendar, scrolled down to its month: the day under the month's name.
        tap("holiday_date_container")
        val date = LocalDate.now().plusDays(30)
        val monthName = "${date.month.getDisplayName(TextStyle.FULL, Locale.UK)} ${date.year}"
        val calendar = roots(start).flatMap { views(it) }.filterIsInstance<RecyclerView>().first { it.isShown }
        fun cells() = views(calendar).filterIsInstance<TextView>().filter { it.isShown }
        while (cells().none { it.text.toString() == monthName }) calendar.scrollBy(0, 300).also { settle(2) }
        calendar.scrollBy(0, cells().first { it.text.toString() == monthName }.top - 10).also { settle(5) }
        val day = cells().dropWhile { it.text.toString() != monthName }.first { it.text.toString() == date.dayOfMonth.toString() }
        tapView(start) { it === day }
        tap("holiday_search_form_passengers")
        tapId(start, "pax_adults_add")
        tapId(start, "done_button")
        assertEquals("3 Adults", (view(form, "passengers_value") as TextView).text.toString())
        // Unchosen, the duration shows the default the search sends.
        assertEquals("7 nights", (view(form, "duration_value") as TextView).text.toString())
        // The results open, and show the search's holidays, once the backend has answered it.
        var shown = tap("primary_button")
        repeat(60) { if (AppStart.fragments(shown).none { it is ZendeRaResultsFragment && it.view != null && "Bahia Azul Family Resort" in it.texts() }) shown = follow(shown, 20) }
        val results = AppStart.fragments(shown).filterIsInstance<ZendeRaResultsFragment>().firstOrNull()?.texts()
            ?: throw AssertionError("no results: ${texts(shown)}")
        assertTrue(results.toString(), "Spain" in results && "Bahia Azul Family Resort" in results)
    }
}
