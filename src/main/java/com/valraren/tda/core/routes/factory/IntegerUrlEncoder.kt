/*
 * Encodes an Int as UTF-8 URL text; any non-Int argument fails the cast.
 */
package com.valraren.tda.core.routes.factory

import java.net.URLEncoder

internal object IntegerUrlEncoder : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return URLEncoder.encode((value as Int).toString(), "UTF-8")
    }
}
