/*
 * Contract for a class that acts on one incoming deep link URI.
 */
package app.deeplink

import android.net.Uri

interface DeepLinkHandler {
    fun handle(uri: Uri)
}
