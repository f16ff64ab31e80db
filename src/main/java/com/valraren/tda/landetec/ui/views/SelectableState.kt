/*
 * Three selection states; only READONLY counts as not editable.
 */
package com.valraren.tda.landetec.ui.views

enum class SelectableState {
    READONLY, EDIT, SELECTED;

    val isInEditState get() = this != READONLY

}
