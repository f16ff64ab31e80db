/*
 * Maps a string to true when it has at least one character.
 */
package com.valraren.tda.activities

import androidx.arch.core.util.Function

class NonEmptyStringFunction : Function<String, Boolean> {

    override fun apply(aString: String): Boolean = aString.isNotEmpty()

}
