/*
 * Turns a Throwable from a network call into a NetworkErrorModel with a status code. fromThrowable
 * sorts exceptions by type and sends HTTP failures to mapHttpError. mapHttpError reads the error
 * body as the service's JSON error model, converts it through the aliased error factory, and
 * attaches the response headers and the nested error object found by parseErrorBody. When the body
 * is missing or unreadable, buildErrorModel falls back to the numeric status. Every model built
 * from an HttpException or from an unclassified throwable keeps that throwable as its cause.
 */
package app.network.errors2

import app.network.error.getErrorMessage
import app.errors2.NetworkErrorMapper as NetworkErrorFactory
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.utils.Logger2
import com.valraren.utils.serialization.JsonUtils
import okhttp3.Headers
import retrofit2.HttpException
import java.io.ByteArrayInputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import javax.net.ssl.SSLException

class NetworkErrorMapper(
    private val logUtils: Logger2,
    private val objectMapper: ObjectMapper,
) {

    private val errorFactory = NetworkErrorFactory

    /**
     * @param throwable [Throwable]
     * @return [NetworkErrorModel]
     */
    fun fromThrowable(throwable: Throwable): NetworkErrorModel {
        return when (throwable) {
            is HttpException -> {
                mapHttpError(throwable)
            }

            is SocketTimeoutException -> {
                // 504 is Gateway timeout
                NetworkErrorModel(status = 504)
            }

            is UnknownHostException, is ConnectException, is SSLException -> {
                // Host lookup, connection and TLS failures share status -1, so callers cannot tell
                // them apart by status alone.
                NetworkErrorModel(status = -1)
            }

            is NoSuchElementException -> {
                // An empty result surfaces as status 204, the HTTP code for no content.
                NetworkErrorModel(status = 204)
            }

            else -> {
                // Any other throwable gets status -2 and keeps its message, with the throwable
                // itself attached as the cause.
                NetworkErrorModel(
                    status = -2,
                    message = throwable.getErrorMessage(),
                ).also {
                    it.initCause(throwable)
                }
            }
        }
    }

    fun mapHttpError(e: HttpException): NetworkErrorModel {
        // Each of these values is null when the exception carries no response, so statusCode stays
        // nullable and goes to toStatusCode unchanged.
        val originalHeaders = e.response()?.headers()
        // bytes() drains the error body, which can be read only once, so the array is kept and
        // reused for both parsing steps below.
        val byteArray = e.response()?.errorBody()?.bytes()
        val statusCode = e.response()?.code()

        return if (byteArray == null) {
            buildErrorModel(
                convert.NumberUtils.toStatusCode(statusCode),
                originalHeaders, e, null,
            )
        } else {
            try {
                // The same bytes are parsed twice: here into the response-side error model, and
                // again by parseErrorBody for its nested error node.
                val responseError = JsonUtils.readFromStream(
                    ByteArrayInputStream(byteArray),
                    com.valraren.network.models.response.common.error.NetworkErrorModel::class.java,
                    true,
                )
                val networkErrorModel =
                    errorFactory.mapNetworkErrorModel(responseError)
                        ?: NetworkErrorFactory.createErrorModel("Error wrapping Retrofit Error")

                return networkErrorModel.copy(
                    headers = originalHeaders,
                    bodyError = parseErrorBody(byteArray = byteArray),
                ).also {
                    it.initCause(e)
                }
            } catch (exception: Exception) {
                // Any failure in reading or mapping is logged under the NETWORK_ERROR tag, and a
                // status-only model is returned that still carries the nested error if
                // parseErrorBody finds one.
                logUtils.logError(NETWORK_ERROR, exception)
                buildErrorModel(
                    convert.NumberUtils.toStatusCode(statusCode),
                    originalHeaders, e, parseErrorBody(byteArray),
                )
            }
        }
    }

    /**
     * Reads the nested error object of a JSON body; returns null when the body is not valid JSON.
     */
    fun parseErrorBody(byteArray: ByteArray?): NetworkErrorModel? {
        return try {
            val jsonNode = objectMapper.readTree(byteArray)
            // For example, the body {"error":{"status":400}} yields the node {"status":400}, which
            // is serialized again and read as a model; JSON with no top-level error key returns
            // null.
            val errorObjectNode = jsonNode?.get(ERROR_NODE_NAME_KEY) ?: return null
            objectMapper.readValue(
                errorObjectNode.toString(),
                NetworkErrorModel::class.java,
            )
        } catch (e: JsonMappingException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun buildErrorModel(
        status: Int,
        headers: Headers?,
        exception: HttpException,
        bodyModel: NetworkErrorModel?,
    ): NetworkErrorModel {
        return NetworkErrorModel(status = status, headers = headers, bodyError = bodyModel)
            .also {
                it.initCause(exception)
            }
    }

    companion object {
        const val ERROR_NODE_NAME_KEY = "error"
        private const val NETWORK_ERROR = "NetworkErrorWrapper"
    }
}
