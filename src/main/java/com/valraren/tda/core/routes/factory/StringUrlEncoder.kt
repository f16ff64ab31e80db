/*
 * URL-encodes a String in UTF-8 for joinStrings; a non-String argument fails the cast.
 */
package com.valraren.tda.core.routes.factory

import java.net.URLEncoder

internal object StringUrlEncoder : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return URLEncoder.encode(value as String, "UTF-8")
    }
}
