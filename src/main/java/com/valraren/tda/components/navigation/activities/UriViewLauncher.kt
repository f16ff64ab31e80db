/*
 * Opens the given uri by starting an ACTION_VIEW intent from the navigation activity, so the
 * system picks the handler.
 */
package com.valraren.tda.components.navigation.activities

import android.content.Intent
import android.net.Uri

internal class UriViewLauncher(private val activity: NavigationActivity) : (Uri) -> Unit {
  override operator fun invoke(uri: Uri) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
  }
}
