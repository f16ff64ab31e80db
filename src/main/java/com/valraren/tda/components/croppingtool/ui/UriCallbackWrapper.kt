/*
 * Turns a Uri callback into a no-argument action that always passes null.
 */
package com.valraren.tda.components.croppingtool.ui

import android.net.Uri

class UriCallbackWrapper(
    private val onUriSelected: (Uri?) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onUriSelected(null)
    }
}
