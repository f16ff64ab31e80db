/*
 * Minimal contract that requires each implementing card model to expose a read-only title.
 */
package com.valraren.tda.ui.models

interface UiCardModel {
    val title: String
}
