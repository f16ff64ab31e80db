package app.network.error

import app.errors2.NetworkErrorMapper
import com.valraren.network.models.error.NetworkError
import com.valraren.network.models.error.NetworkErrorModel

/**
 * Treats the text "null" in any letter case as absent, e.g. "NULL" gives null; a real null stays
 * null.
 */
fun String?.toNullIfLiteralNull() = if (this?.equals("null", true) == true) null else this

/**
 * Returns true if the error is HTTP 204 NoContent
 */
fun Throwable.isNoContent() =
    this is NetworkErrorModel && asNetworkError().status == 204

/**
 * Returns true if the error is HTTP 403 with [NetworkError.code] set to code 620
 */
fun Throwable.isCode620Forbidden() =
    asNetworkError().let {
        // Unlike the checks around it, there is no type test here, so any other throwable is
        // judged by the fallback error model.
        it.status == 403 && it.code == 620
    }

/**
 * Returns true if there is no network connection
 */
fun Throwable.isNoConnection(): Boolean =
    this is NetworkErrorModel && asNetworkError().status == -1

/**
 * Returns true if it is a server error, e.g. status == 500 | 503 | 504
 */
fun Throwable.isServerError() =
    this is NetworkErrorModel && when (asNetworkError().status) {
        500, 503, 504, 502, 504 -> true
        else -> false
    }

/**
 * Extracts the [NetworkError] model from the [Throwable]. If the [Throwable] is not a [NetworkError],
 * it returns the error model created by [NetworkErrorMapper] for the parsing failure
 */
fun Throwable.asNetworkError(): NetworkError =
    this as? NetworkError
        ?: NetworkErrorMapper.createErrorModel("Cannot parse Throwable to NetworkError -> [$this]")

/**
 * Extracts the error message from the [Throwable]. It uses the [Throwable.message] and as a
 * fallback the message of its [Throwable.cause]; a literal "null" message counts as missing
 */
fun Throwable.getErrorMessage(): String? =
    message.toNullIfLiteralNull() ?: cause?.message.toNullIfLiteralNull()
