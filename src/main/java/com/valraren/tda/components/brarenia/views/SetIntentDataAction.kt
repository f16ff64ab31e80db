/*
 * Sets the parsed URI as the intent's data and grants the receiving component read permission on
 * it.
 */
package com.valraren.tda.components.brarenia.views

import android.content.Intent
import android.net.Uri

internal class SetIntentDataAction(
    private val uriString: String
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        Uri.parse(uriString).let {
            intent.data = it
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
