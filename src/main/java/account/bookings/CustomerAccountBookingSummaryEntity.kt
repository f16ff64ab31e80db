/*
 * A Room row holding one list of a customer's booking summaries in a single column, which
 * CustomerAccountBookingsType converts to and from its stored form.
 */
package account.bookings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.booking.types.CustomerAccountBookingsType
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse

@Entity(tableName = "customer_account_booking_summaries")
@TypeConverters(CustomerAccountBookingsType::class)
data class CustomerAccountBookingSummaryEntity(
    @ColumnInfo(name = "bookings")
    val bookings: List<CustomerAccountBookingResponse>
) {
    /**
     * Not generated: every row keeps key 0 unless a caller assigns another, so rows left at the
     * default share the same primary key.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var rowId = 0
}
