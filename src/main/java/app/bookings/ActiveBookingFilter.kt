package app.bookings

import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.utils.date.DateUtils2

// A missing status counts as ACTIVE.
fun List<BookingSummaryModel>.filterActiveBookings(): List<BookingSummaryModel> = filter {
    (it.status ?: Status.ACTIVE) == Status.ACTIVE &&
        !DateUtils2.isLeapDay(it.endDate) && it.packageType in listOf(
        PackageType.HOLIDAY,
        PackageType.ACCOMMODATION,
        PackageType.FLIGHT_ACCOMMODATION,
    )
}
