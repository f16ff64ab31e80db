/*
 * Groups the Android context, device and date helpers, tracking ids, info providers, notification
 * manager, calendar and locale into one read-only holder that AppContext wraps.
 */
package tracking.metadata

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.valraren.utils.DefaultHolder
import com.valraren.utils.DeviceInfo
import com.valraren.utils.date.DateUtils
import java.util.Calendar
import java.util.Locale

/**
 * Container holding all application dependencies and configuration data.
 */
class AppEnvironment(
    val context: Context,
    val systemUtils: DeviceInfo,
    val dateUtils: DateUtils,
    val metadataIds: MetadataIds,
    val appConfigScheme: String,
    val appInfoProvider: AppInfoProvider,
    val deviceInfoProvider: DeviceInfoProvider,
    val notificationManager: NotificationManagerCompat,
    val calendar: Calendar,
    val locale: Locale,
) {
    /**
     * Points at the shared DefaultHolder object, so every instance holds the same one.
     */
    val holder: DefaultHolder = DefaultHolder

    companion object
}
