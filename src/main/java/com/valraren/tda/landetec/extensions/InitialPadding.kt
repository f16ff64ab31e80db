/*
 * Holds a view's four padding values, captured before insets change them.
 */
package com.valraren.tda.landetec.extensions

data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
