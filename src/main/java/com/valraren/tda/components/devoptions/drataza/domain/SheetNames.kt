/*
 * Binds each enum constant to the display title of one booking sheet.
 */
package com.valraren.tda.components.devoptions.drataza.domain

enum class SheetNames(val sheetName: String) {
    TUITDAMT("My Thomson - TUITDAMT"),
    TUIDEMT("MeineTUI - TUIDEMT")
}
