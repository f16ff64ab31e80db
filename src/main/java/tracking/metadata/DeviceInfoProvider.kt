/*
 * Source of the device id string handed to AppEnvironment.
 */
package tracking.metadata

interface DeviceInfoProvider {
    val deviceId: String
}
