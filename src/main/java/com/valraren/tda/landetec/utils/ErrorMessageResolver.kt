package com.valraren.tda.landetec.utils

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R

/**
 * Class Service to resolve the error messages using our string helper
 */
class ErrorMessageResolver(val stringProvider: StringProvider) {

    /**
     * An empty key falls back to the unknown-error title; any other value is looked up by name.
     */
    fun getErrorText(errorResorce: String): String {
        return if (errorResorce.isEmpty()) {
            stringProvider.getString(R.string.core_error_unknown_title)
        } else {
            stringProvider.getString(errorResorce)
        }
    }

    /**
     * For HTTP 503: the server's own message when it sent one, else the generic error text.
     */
    fun getServiceUnavailableMessage(serverMessage: String): String =
        serverMessage.ifBlank { stringProvider.getString(R.string.core_error_unknown_body) }
}
