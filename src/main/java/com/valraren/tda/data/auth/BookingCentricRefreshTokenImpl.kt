/*
 * Refreshes a booking-centric middleware token by sending the stored token params to
 * requestAccessToken in a loop until it can return. A successful response yields the "mw-token"
 * header and its parsed expiry, or a 500 failure when the token is blank. A failed response either
 * ends the loop, with an error mapped from the body or from the HTTP code, or waits five seconds
 * and tries again. Only a 403 body with code 620 and error details is handed to errorMapper for a
 * booking status update.
 */
package com.valraren.tda.data.auth

import app.auth.AuthenticationResult
import app.auth.FailedAuthentication
import app.auth.isRetryableStatus
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.network.models.response.common.error.NetworkErrorModel
import com.valraren.tda.data.models.api.auth.TokenData
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import com.valraren.utils.rx.retry.RetryHandler
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException
import kotlinx.coroutines.delay

internal class BookingCentricRefreshTokenImpl(
    private val networkApi: TuiNetworkApi,
    private val dateUtils: DateUtils,
    private val errorMapper: ReAuthErrorHandler<RequestTokenResponse>,
) : BookingCentricRefreshToken {

    private val retryPolicy: RetryHandler = RetryHandler.NoOpRetryHandler
    override suspend fun refresh(
        tokenData: TokenData?,
        tokenIdentifier: String,
        attempt: Int,
    ): AuthenticationResult? {
        // Without stored token data no request is made and a 401 failure is returned.
        val tokenData = tokenData ?: return AuthenticationResult.ErrorResult(FailedAuthentication(401, null))
        var tryCount = attempt
        while (true) {
            val response = networkApi.requestAccessToken(tokenData.params)
            if (response.isSuccessful) {
                val mwToken = response.headers().get("mw-token")
                val mwTokenExpiry = response.headers().get("mw-token-expiry")
                // An absent or unparseable expiry header gives a null expiry, but the token is
                // still returned as a success.
                val expiryTime = dateUtils.parseDateOrNull(mwTokenExpiry, TuiDateFormat.FORMAT_API_ZONE_TIMESTAMP)?.time
                if (mwToken != null && mwToken.isNotBlank()) {
                    return AuthenticationResult.MiddleWareReAuthenticationResult(tokenIdentifier = tokenIdentifier, mwToken = mwToken, mwTokenExpireTime = expiryTime)
                } else {
                    return AuthenticationResult.ErrorResult(
                        FailedAuthentication(
                        500, null),
                    )
                }
            }
            retryPolicy.onStop()

            // With the default attempt of 1, a retryable failure is tried at attempts 1, 2 and 3
            // before the final else returns. This branch runs when a caller passes attempt
            // above 3 or when the status is not retryable.
            if (tryCount > 3 || !response.code().isRetryableStatus()) {
                val errorBody = response.errorBody()
                val myErrorModelDomain = errorBody?.let {
                    try {
                        // An IOException while reading the body leaves the mapped model null, so
                        // the plain HTTP-code failure below is returned.
                        JsonUtils.readFromStream(it.byteStream(), NetworkErrorModel::class.java, true)?.let {
                            errorMapper.errorMapper.mapNetworkErrorModel(it)
                        }
                    } catch (e: IOException) {
                        null
                    }
                }

                if (myErrorModelDomain != null && myErrorModelDomain.status == 403 && myErrorModelDomain.code == 620 && myErrorModelDomain.errorDetails != null) {
                    return errorMapper.updateBookingStatusCoroutines(myErrorModelDomain)
                } else {
                    return AuthenticationResult.ErrorResult(FailedAuthentication(response.code(), null))
                }
            }
            retryPolicy.onStop()



            // Here the response has failed with a retryable status and tryCount is at most 3.
            // Starting from 1, the requests at tryCount 1 and 2 each wait 5000 ms. The request at
            // tryCount 3 falls to the else, so a refresh that keeps failing waits about 10 s over
            // three requests.
            if (tryCount < 3 && !response.isSuccessful && response.code().isRetryableStatus()) {
                retryPolicy.onAttempt()
                delay(5000L)
                tryCount++
            } else {
                retryPolicy.onStop()
                return AuthenticationResult.ErrorResult(UnknownError("Refresh token failed more than 3 times, never succeeded or failed in range or attempts and error code was never matched in isRetryable()."))
            }
        }
    }
}
