package com.valraren.tda.components.search.excursion.screenactions

/**
 * Default radio button handler in FilterScreenActions; the given string is ignored.
 */
internal object NoOpStringAction : (String) -> Unit {
  override fun invoke(it: String) {
    // This action when triggered - do nothing.
  }
}
