/*
 * Maps any integer to the same fixed string, ignoring the argument.
 */
package com.valraren.tda.components.search.excursion.ui

internal object TranslationKeyProvider : (Int) -> String {
  override fun invoke(it: Int): String {
    return "translation"
  }
}
