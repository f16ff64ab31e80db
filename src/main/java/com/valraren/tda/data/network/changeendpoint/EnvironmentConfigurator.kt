/*
 * Applies an environment index to the app-wide network setup. It runs as a step of
 * EndpointChangeController's chain on the main scheduler, after the auth clear and before the
 * navigation reset. It replaces NetworkProvider's header config and ApiProvider.api, which
 * NetworkModule hands out afterwards. It then gives the auth manager a fresh booking tracker.
 */
package com.valraren.tda.data.network.changeendpoint

import app.header.HeaderConfig
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.auth.BrazeBookingTracker
import io.reactivex.functions.Action

/**
 * [EnvironmentConfigurator] stores the given environment index, rebuilds the [HeaderConfig]
 * with the environments of that index and recreates the api client of [ApiProvider]
 * with their endpoints
 */
internal class EnvironmentConfigurator(
    private val owner: EndpointChangeController,
    private val endpointId: Int,
) : Action {

    override fun run() {
        // This must stay before the key reads below, which are fetched only after the new index
        // has been stored.
        owner.environmentSettings.setEnvironmentIndex(endpointId)
        owner.networkClient
            .let { networkClient ->
                val apiEnv = owner.environmentSettings.getCurrentApiKeys()
                val awsEnv = owner.environmentSettings.getCurrentAwsKeys()
                // rebuild Headerconfig
                networkClient
                    .run {
                        // The old config is captured first so every device and session field
                        // carries over unchanged. Only appName, apiConfig and awsApiConfig take
                        // new values.
                        val headerConfig = networkClient.headerConfig
                        networkClient.headerConfig =
                            HeaderConfig(
                                appName = certificatesLazy.value.getHeaderAppName(),
                                appVersion = headerConfig.appVersion,
                                appLocale = headerConfig.appLocale,
                                bucket = headerConfig.bucket,
                                deviceOs = headerConfig.deviceOs,
                                deviceId = headerConfig.deviceId,
                                deviceSdk = headerConfig.deviceSdk,
                                deviceModel = headerConfig.deviceModel,
                                deviceCategory = headerConfig.deviceCategory,
                                deviceScreenHeight = headerConfig.deviceScreenHeight,
                                deviceScreenWidth = headerConfig.deviceScreenWidth,
                                deviceScreenDensity = headerConfig.deviceScreenDensity,
                                apiConfig = apiEnv,
                                awsApiConfig = awsEnv,
                                appMcvid = headerConfig.appMcvid,
                                atSessionId = headerConfig.atSessionId,
                            )
                        // This is called after the new headerConfig has been assigned and before
                        // the API client is rebuilt from the new endpoints.
                        initRetrofitModule()
                        // reset the api of [ApiProvider] for the new endpoints
                        ApiProvider.api =
                            createApiClient(apiEnv.endPoint, awsEnv.endPoint)
                    }
            }
        // Each run replaces the previous tracker with a new BrazeBookingTracker built from the app
        // component's Braze SDK.
        owner.authManager.brazeBookingHandler =
            BrazeBookingTracker(
                TdaApplication.appComponent.brazeSdk(),
            )
    }
}
