/*
 * Contract for refreshing a notification token and reading it as a Single.
 */
package com.valraren.network.firebase.notification

import io.reactivex.Single

interface TokenProvider {
    fun refreshToken()
    fun tokenSingle(): Single<String>
}
