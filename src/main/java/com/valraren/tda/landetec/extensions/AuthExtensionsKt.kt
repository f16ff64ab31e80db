package com.valraren.tda.landetec.extensions

import app.network.error.isCode620Forbidden
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException

/**
 * return [AuthError] from [AuthException] error
 */
fun Throwable.authErrorOf(): AuthError? = (this as? AuthException)?.authError

/**
 * Whether this error counts as a cancellation: either [isCode620Forbidden] holds
 * or [errorCode] is CANCELLED.
 */
fun Throwable.isCancellation(errorCode: String?): Boolean =
    (isCode620Forbidden() || (!isCode620Forbidden() && errorCode == "CANCELLED"))
