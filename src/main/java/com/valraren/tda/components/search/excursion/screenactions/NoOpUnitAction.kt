package com.valraren.tda.components.search.excursion.screenactions

/**
 * Default submit handler in FilterScreenActions; pressing submit has no effect.
 */
internal object NoOpUnitAction : () -> Unit {
  override fun invoke() {
    // This action when triggered - do nothing.
  }
}
