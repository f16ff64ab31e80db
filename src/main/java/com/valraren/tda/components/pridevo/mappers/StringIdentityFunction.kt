/*
 * A function object that returns its string argument unchanged, for any (String) -> String
 * parameter.
 */
package com.valraren.tda.components.pridevo.mappers

object StringIdentityFunction : (String) -> String {
    override fun invoke(s: String): String {
        return s
    }
}
