/*
 * Contract for objects that act on one incoming deep-link URI.
 */
package excursions.navigation

import android.net.Uri

interface DeepLinkHandler {
    fun handleUri(uri: Uri)
}
