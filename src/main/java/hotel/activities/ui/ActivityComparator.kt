/*
 * Orders hotel activities by start date, earliest first; compareValues sorts null dates before any
 * real date.
 */
package hotel.activities.ui

import app.lanbero.HotelActivityDomain

internal class ActivityComparator : Comparator<HotelActivityDomain> {
    override fun compare(a: HotelActivityDomain, b: HotelActivityDomain): Int {
        return compareValues(a.startDate, b.startDate)
    }
}
