/*
 * Groups app, device and session values with two ApiConfig instances. appLocale, deviceId,
 * appMcvid and atSessionId are var, so they can change after construction while the rest stay
 * fixed.
 */
package app.header

import app.config.ApiConfig

data class HeaderConfig(

    val appName: String,
    val appVersion: String,
    var appLocale: String,
    val bucket: String,
    val deviceOs: String,
    var deviceId: String,
    val deviceSdk: String,
    val deviceModel: String,
    val deviceCategory: String,
    val deviceScreenHeight: String,
    val deviceScreenWidth: String,
    val deviceScreenDensity: String,
    val apiConfig: ApiConfig,
    val awsApiConfig: ApiConfig,
    var appMcvid: String,
    var atSessionId: String
)
