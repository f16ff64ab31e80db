/*
 * Immutable value type holding the app version plus device locale, OS, model, screen size and time
 * zone.
 */
package tracking.metadata

data class TdaMetadataParams(
    val appVersion: String,
    val deviceLocale: String,
    val deviceOS: String,
    val deviceOSVersion: String,
    val deviceType: String,
    val deviceModel: String,
    val deviceScreenWidth: Int,
    val deviceScreenHeight: Int,
    val deviceTimeZone: Int
)
