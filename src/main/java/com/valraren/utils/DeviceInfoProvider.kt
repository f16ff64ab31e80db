package com.valraren.utils

/**
 * Provider which provides access to the initialized [DeviceInfo] instance.
 */
object DeviceInfoProvider {

    /**
     * Lazily initialized instance of a [DeviceInfo] implementation used across the application
     */
    val deviceInfo: Lazy<DeviceInfo> = lazy { DeviceInfoUtils }

    /**
     * Provides access to the initialized [DeviceInfo] instance outside this module.
     *
     * @return the DeviceInfo instance used across the application.
     */
    @JvmStatic
    fun getDeviceInfo(): DeviceInfo = deviceInfo.value
}
