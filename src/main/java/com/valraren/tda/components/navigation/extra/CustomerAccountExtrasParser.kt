/*
 * Turns a deep-link URI's account query parameters into CustomerAccountFragmentExtras, reading
 * each one through the reader held by the injected DeepLinkParams.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras

/**
 * Parses customer account extras
 */
class CustomerAccountExtrasParser(val generic: DeepLinkParams) {

    /**
     * Each of the five parameters is read on its own. A value that is the literal text "null", as
     * in ?uid=null, becomes a Kotlin null, as does any null the reader returns.
     */
    fun parseCustomerAccountExtras(uri: Uri?) =
        CustomerAccountFragmentExtras(
            email = generic.reader.getQueryParam(uri, "email")
                ?.takeIf { it != "null" },
            registrationToken = generic.reader.getQueryParam(uri, "regToken")
                ?.takeIf { it != "null" },
            uid = generic.reader.getQueryParam(uri, "uid")
                ?.takeIf { it != "null" },
            uidSignature = generic.reader.getQueryParam(uri, "uidSig")
                ?.takeIf { it != "null" },
            uidTimestamp = generic.reader.getQueryParam(uri, "uidTimestamp")
                ?.takeIf { it != "null" }
        )
}
