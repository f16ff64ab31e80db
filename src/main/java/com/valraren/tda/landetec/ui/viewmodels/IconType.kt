/*
 * Lists the four icon kinds: cross, checkmark, bullet and tick.
 */
package com.valraren.tda.landetec.ui.viewmodels

enum class IconType {
    CROSS, CHECKMARK, BULLET, TICK
}
