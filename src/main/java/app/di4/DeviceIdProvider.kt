/*
 * Supplies a device identifier string through its single method.
 */
package app.di4

interface DeviceIdProvider {
    fun getDeviceId(): String
}
