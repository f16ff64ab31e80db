/*
 * Shared default spacing, built by applying the dp extension to 8.
 */
package com.valraren.tda.landetec.ui.views

import convert.dp

object SpacingConstants {
    val defaultSpacing = 8.dp
}
