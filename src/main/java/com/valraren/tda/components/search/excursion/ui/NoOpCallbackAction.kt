package com.valraren.tda.components.search.excursion.ui

/**
 * Same behaviour as NoOpEmptyAction, yet a distinct object, so they are unequal.
 */
internal object NoOpCallbackAction : () -> Unit {
  override fun invoke() {
    // This action when triggered - do nothing.
  }
}
