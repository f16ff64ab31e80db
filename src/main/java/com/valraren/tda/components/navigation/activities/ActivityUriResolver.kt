package com.valraren.tda.components.navigation.activities

import android.net.Uri

internal class ActivityUriResolver(private val activity: NavigationActivity) : (Uri) -> Any? {
  /**
   * Returns whatever handleUri returns, unchanged.
   */
  override operator fun invoke(uri: Uri): Any? = activity.handleUri(uri)
}
