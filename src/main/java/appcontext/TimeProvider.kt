package appcontext

import java.util.Calendar
import java.util.Date

/**
 * Reads the clock on every call; tests pass a subclass with a fixed time.
 */
open class TimeProvider {

    open val now: Date
        get() = Date(currentTimeMillis())

    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    open fun currentDate(): Date = now

    /**
     * True while [timeStamp] is not older than the last time the clock passed [hour]:00, so a
     * cached value expires once a day at that hour (0 = midnight).
     */
    open fun timeAtACertainHourWindow(timeStamp: Long, hour: Int): Boolean {
        val boundary = Calendar.getInstance().apply {
            timeInMillis = currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (boundary.timeInMillis > currentTimeMillis()) {
            boundary.add(Calendar.DAY_OF_YEAR, -1)
        }
        return timeStamp >= boundary.timeInMillis
    }
}
