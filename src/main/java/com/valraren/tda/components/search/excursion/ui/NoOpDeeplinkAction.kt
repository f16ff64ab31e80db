package com.valraren.tda.components.search.excursion.ui

/**
 * Placeholder with launchDeeplink's shape; the given link string is ignored entirely.
 */
internal object NoOpDeeplinkAction : (String) -> Unit {
  override fun invoke(it: String) {
    // This action when triggered - do nothing.
  }
}
