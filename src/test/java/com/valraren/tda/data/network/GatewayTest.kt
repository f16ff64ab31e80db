package com.valraren.tda.data.network

import app.network.client2.ApiProvider
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.stub.backend.BackendServer
import app.network.errors2.NetworkErrorMapper
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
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

    /** An error answer whose JSON body has no "error" object (a gateway's own answer) maps to its status. */
    @Test
    fun anErrorAnswerWithoutItsErrorObjectMapsToItsStatus() {
        val answer = retrofit2.Response.error<Any>(503, "{}".toResponseBody("application/json".toMediaType()))
        val error = NetworkErrorMapper(LoggerProvider.getLogger(), JsonUtils.getMapper(false)).mapHttpError(retrofit2.HttpException(answer))
        assertEquals(503, error.status)
    }
}
