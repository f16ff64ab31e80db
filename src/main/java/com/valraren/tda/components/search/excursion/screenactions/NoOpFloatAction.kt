package com.valraren.tda.components.search.excursion.screenactions

/**
 * Default slider handler in FilterScreenActions; the new value is simply discarded.
 */
internal object NoOpFloatAction : (Float) -> Unit {
  override fun invoke(it: Float) {
    // This action when triggered - do nothing.
  }
}
