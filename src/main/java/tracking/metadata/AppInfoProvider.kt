/*
 * Source of the app version string handed to AppEnvironment.
 */
package tracking.metadata

interface AppInfoProvider {
    val appVersion: String
}
