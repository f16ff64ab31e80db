/*
 * Ignores the given text, for callbacks whose input should be dropped.
 */
package com.valraren.tda.ui.dropdown

internal object EmptyStringCallback : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
