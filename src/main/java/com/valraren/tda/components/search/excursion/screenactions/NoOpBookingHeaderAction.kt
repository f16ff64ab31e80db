package com.valraren.tda.components.search.excursion.screenactions

/**
 * Default navigation icon handler in FilterScreenActions; invoking it has no effect.
 */
internal object NoOpBookingHeaderAction : () -> Unit {
  override fun invoke() {
    // This action when triggered - do nothing.
  }
}
