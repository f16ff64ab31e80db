/*
 * When invoked, passes the wrapped span's URL to the callback; a null callback does nothing.
 */
package com.valraren.tda.landetec.extensions

import android.text.style.URLSpan

internal class UrlSpanCallback(
    private val callback: ((String?) -> Unit)?,
    private val span: URLSpan
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(span.url)
    }
}
