/*
 * Obtains the Firebase Cloud Messaging token. fetchToken waits on the token task and routes its
 * result to one of two callbacks. refreshToken only logs that result, while tokenSingle wraps a
 * deferred Single.
 */
package com.valraren.network.firebase.notification

import com.google.firebase.messaging.FirebaseMessaging
import com.valraren.utils.LoggerProvider
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable

object NotificationTokenManager : TokenProvider {
    val firebaseMessagingLazy = lazy { FirebaseMessaging.getInstance() }
    val loggerLazy = lazy { LoggerProvider.getLogger() }

    fun fetchToken(
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        firebaseMessagingLazy.value.token.addOnCompleteListener {
            if (it.isSuccessful) {
                onSuccess(it.result)
            } else {
                // A failure without an exception or message is still reported, as an empty string.
                onFailure(it.exception?.message ?: "")
            }
        }
    }

    override fun refreshToken() {
        // The token is logged at debug level and a failure message at info level.
        fetchToken(
            onSuccess = {
                loggerLazy.value.logDebug(
                    NotificationTokenManager::class.java.name,
                    it
                )
            },
            onFailure = {
                loggerLazy.value.logInfo(
                    NotificationTokenManager::class.java.name,
                    it
                )
            }
        )
    }

    override fun tokenSingle(): Single<String> {
        @Suppress("UNCHECKED_CAST")
        return Single.defer(
            NotificationTokenCallable.INSTANCE as Callable<SingleSource<String>>
        )
    }
}
