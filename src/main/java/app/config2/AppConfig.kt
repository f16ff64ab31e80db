/*
 * Holds app and device version details as a read-only value compared by content. Two instances are
 * equal only when all five properties match, and hashCode mixes the same five fields so that equal
 * instances hash alike.
 */
package app.config2

import android.os.Build

class AppConfig {
    val appVersion: String?
    val systemVersion: String?
    val deviceManufacturer: String?
    val  deviceModel: String?
    val  isDebug: Boolean

    /**
     * The no-argument form leaves all four strings null and isDebug false, so its hashCode is 0.
     */
    constructor() {
        this.appVersion = null
        this.systemVersion = null
        this.deviceManufacturer = null
        this.deviceModel = null
        this.isDebug = false
    }

    // The values are taken from the arguments as given.
    constructor(
        appVersion: String?,
        systemVersion: String?,
        deviceManufacturer: String?,
        deviceModel: String?,
        isDebug: Boolean
    ) {
        this.appVersion = appVersion
        this.systemVersion = systemVersion
        this.deviceManufacturer = deviceManufacturer
        this.deviceModel = deviceModel
        // isDebug comes from the caller.
        this.isDebug = isDebug
    }

    override fun toString(): String {
        // String concatenation writes a null property as the text "null".
        return "AppConfig(appVersion=" + appVersion + ", systemVersion=" + systemVersion +
            ", deviceManufacturer=" + deviceManufacturer + ", deviceModel=" + deviceModel +
            ", isDebug=" + isDebug + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also accepts subclass instances.
        if (other !is AppConfig) return false
        if (appVersion != other.appVersion) return false
        if (systemVersion != other.systemVersion) return false
        if (deviceManufacturer != other.deviceManufacturer) return false
        if (deviceModel != other.deviceModel) return false
        return isDebug == other.isDebug
    }

    override fun hashCode(): Int {
        // Each null field adds 0 and isDebug adds 1 or 0, with 31 as the multiplier. For example,
        // all strings null with isDebug true gives 0, 0, 0, 0 and then 0*31+1 = 1.
        var result = appVersion?.hashCode() ?: 0
        result = result * 31 + (systemVersion?.hashCode() ?: 0)
        result = result * 31 + (deviceManufacturer?.hashCode() ?: 0)
        result = result * 31 + (deviceModel?.hashCode() ?: 0)
        result = result * 31 + (if (isDebug) 1 else 0)
        return result
    }
}
