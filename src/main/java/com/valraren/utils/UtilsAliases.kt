package com.valraren.utils

/** The app logger under the names helper classes use for it. */
typealias LogUtils = Logger2

typealias Logger = Logger2

/** Device and system information. */
typealias SystemUtils = DeviceInfo

/** The holder of the device information. */
typealias DeviceInfoLocator = DeviceInfoProvider

/** The shared device information. */
fun getDeviceInfo(): DeviceInfo = DeviceInfoProvider.getDeviceInfo()
