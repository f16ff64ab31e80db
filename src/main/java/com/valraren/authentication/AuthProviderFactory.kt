/*
 * Builds a Gigya-backed AuthProvider by wrapping the SDK instance (typed to GigyaAccount) and its
 * container in a GigyaAuthClient, then pairing that with a default dispatcher provider.
 */
package com.valraren.authentication

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.valraren.authentication.gigya.GigyaAuthClient
import com.valraren.authentication.gigya.GigyaAuthProvider

import app.dispatch5.DefaultDispatcherProvider

object AuthProviderFactory {
    /**
     * Nothing is built until the lambda is invoked, and each invocation creates a new client and
     * provider.
     */
    val authProviderFactory: () -> AuthProvider = {

        val gigya = Gigya.getInstance(GigyaAccount::class.java)
        val container = Gigya.getContainer()

        val gigyaAuthClient = GigyaAuthClient(gigya, container)

        val dispatcherProvider = DefaultDispatcherProvider()

        GigyaAuthProvider(gigyaAuthClient, dispatcherProvider)
    }

}
