package com.valraren.tda.data.network

import app.network.client2.ApiProvider
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A call through the app's gateway as its start-up builds it (NetworkProvider, environment slot 4)
 * reaches the stand-in backend with the app's headers and comes back mapped into the app's model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class GatewayTest {
    @Test
    fun settingsComeBackFromTheBackend() {
        BackendServer.start(9999).use {
            AppStart.start()
            assertEquals("http://localhost:9999", NetworkProvider.headerConfig.apiConfig.endPoint.trimEnd('/'))
            val settings = ApiProvider.api.getSettings().blockingGet()
            assertTrue(settings.carriers.orEmpty().isNotEmpty())
            assertTrue(settings.weblinks != null)
        }
    }
}
