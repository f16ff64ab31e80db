/*
 * Accepts the saved image's uri, or null, and discards it.
 */
package com.valraren.tda.components.signature.ui

import android.net.Uri

internal object UriResultLambda : Function1<Uri?, Unit> {
    override fun invoke(p1: Uri?): Unit = Unit
}
