package app.locale3

import locale.time.relative.YesterdayFormatter
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Date
import java.util.GregorianCalendar

/** The transfer's "updated" label: the first rule, in the map's order, that the update's time matches. */
class TransferFormattersTest {

    private fun labelFor(then: Date, now: Date) =
        TransferFormatters.updatedFormatters.entries.first { it.key.test(then, now) }.value

    @Test
    fun onlyAnUpdateOfTheDayBeforeIsLabelledYesterday() {
        val now = GregorianCalendar(2024, 5, 12, 10, 0).time
        assertSame(YesterdayFormatter, labelFor(GregorianCalendar(2024, 5, 11, 8, 0).time, now))
        assertNotSame(YesterdayFormatter, labelFor(GregorianCalendar(2024, 5, 10, 8, 0).time, now))
    }
}
