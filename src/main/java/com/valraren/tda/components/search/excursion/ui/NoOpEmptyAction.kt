package com.valraren.tda.components.search.excursion.ui

/**
 * Shared no-argument placeholder; invoking it has no effect and returns Unit.
 */
internal object NoOpEmptyAction : () -> Unit {
  override fun invoke() {
    // This action when triggered - do nothing.
  }
}
