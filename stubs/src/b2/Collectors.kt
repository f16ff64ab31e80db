// Part of the stand-in for the Tealium Kotlin SDK, which no registry serves: its data collectors,
// which R8 moved into package b2, each with its factory, as the app's TealiumSetup names them. Each
// one gives one of the SDK's kinds of data: the app (AppDataCollector), the connection
// (ConnectivityDataCollector), the device (DeviceDataCollector), the time (TimeCollector) and the
// Tealium instance (TealiumCollector).
package b2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.tealium.core.Collector
import com.tealium.core.CollectorFactory
import com.tealium.core.TealiumConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class AppDataCollector(private val config: TealiumConfig) : Collector {
    override val name = "AppData"

    override fun collect(): Map<String, Any?> {
        val app = config.application
        val info = runCatching { app.packageManager.getPackageInfo(app.packageName, 0) }.getOrNull()
        return mapOf(
            "app_rdns" to app.packageName,
            "app_name" to app.applicationInfo.loadLabel(app.packageManager).toString(),
            "app_version" to info?.versionName,
            "app_build" to info?.let { androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(it).toString() },
        )
    }

    companion object {
        @JvmField
        val factory = CollectorFactory { AppDataCollector(it) }
    }
}

class ConnectivityDataCollector(private val config: TealiumConfig) : Collector {
    override val name = "ConnectivityData"

    @Suppress("DEPRECATION")
    override fun collect(): Map<String, Any?> {
        val manager = config.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = runCatching { manager?.activeNetworkInfo }.getOrNull()
        return mapOf(
            "connection_type" to (network?.typeName?.lowercase() ?: "unknown"),
            "device_connected" to (network?.isConnected == true),
        )
    }

    companion object {
        @JvmField
        val factory = CollectorFactory { ConnectivityDataCollector(it) }
    }
}

class DeviceDataCollector(private val config: TealiumConfig) : Collector {
    override val name = "DeviceData"

    override fun collect(): Map<String, Any?> {
        val metrics = config.application.resources.displayMetrics
        return mapOf(
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "device_manufacturer" to Build.MANUFACTURER,
            "device_model" to Build.MODEL,
            "device_os_version" to Build.VERSION.RELEASE,
            "device_resolution" to "${metrics.widthPixels}x${metrics.heightPixels}",
            "device_language" to Locale.getDefault().toLanguageTag(),
            "platform" to "android",
        )
    }

    companion object {
        @JvmField
        val factory = CollectorFactory { DeviceDataCollector(it) }
    }
}

class TimeCollector(private val config: TealiumConfig) : Collector {
    override val name = "TimeCollector"

    override fun collect(): Map<String, Any?> {
        val now = Date()
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val local = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        return mapOf(
            "timestamp" to utc.format(now),
            "timestamp_local" to local.format(now),
            "timestamp_offset" to (TimeZone.getDefault().getOffset(now.time) / 3_600_000.0).toString(),
            "timestamp_unix" to now.time / 1000,
            "timestamp_unix_milliseconds" to now.time,
        )
    }

    companion object {
        @JvmField
        val factory = CollectorFactory { TimeCollector(it) }
    }
}

class TealiumCollector(private val config: TealiumConfig) : Collector {
    override val name = "TealiumCollector"

    private val visitorId: String by lazy {
        val prefs = config.application.getSharedPreferences("tealium.standin", Context.MODE_PRIVATE)
        prefs.getString("visitor_id", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("visitor_id", it).apply()
        }
    }

    /**
     * Only the environment, library name, visitor id and random number are given here; the Tealium
     * SDK's collector also reports the account, profile, data source and library version.
     */
    override fun collect(): Map<String, Any?> = mapOf(
        "tealium_environment" to config.environment.environment,
        "tealium_library_name" to "android-kotlin",
        "tealium_visitor_id" to visitorId,
        "tealium_random" to (Math.random() * 1e16).toLong().toString().padStart(16, '0'),
    )

    companion object {
        @JvmField
        val factory = CollectorFactory { TealiumCollector(it) }
    }
}
