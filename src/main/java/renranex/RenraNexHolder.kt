/*
 * Holds a WorkManager and a BookingIdentifierRepository as read-only properties.
 */
package renranex

import androidx.work.WorkManager
import com.valraren.tda.data.auth.BookingIdentifierRepository

class RenraNexHolder(
    val workManager: WorkManager,
    val authRepository: BookingIdentifierRepository
)
