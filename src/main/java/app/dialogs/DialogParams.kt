/*
 * Bundles the texts for a two-button dialog, with an optional styled message beside the plain one.
 */
package app.dialogs

import android.text.Spanned

data class DialogParams(
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String,
    val spannedMessage: Spanned? = null,
)
