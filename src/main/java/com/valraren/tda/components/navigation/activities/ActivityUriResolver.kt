package com.valraren.tda.components.navigation.activities

import android.net.Uri

internal class ActivityUriResolver(private val activity: NavigationActivity) : (Uri) -> Boolean {
  /**
   * Returns whatever handleDeepLink returns, unchanged: true when the uri was handled.
   */
  override operator fun invoke(uri: Uri): Boolean = activity.handleDeepLink(uri)
}
