/*
 * Groups one HTTP status (409 Conflict) and the error codes 106 and 107 into arrays.
 */
package com.valraren.network.models.response.checkin.submit

import java.net.HttpURLConnection

val validErrorStatus = arrayOf(
    HttpURLConnection.HTTP_CONFLICT,
)

val validErrorCode = arrayOf(
    ERROR_CODE_106,
    ERROR_CODE_107,
)

const val ERROR_CODE_106 = 106

const val ERROR_CODE_107 = 107
