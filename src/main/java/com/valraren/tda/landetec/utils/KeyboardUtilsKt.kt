/*
 * View extensions for the soft keyboard. The manager lookup yields null when the system service is
 * not an InputMethodManager, and hide and show then do nothing.
 */
package com.valraren.tda.landetec.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.getInputMethodManager(): InputMethodManager? {
    return this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}

fun View.hideKeyboard() {
    getInputMethodManager()?.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    getInputMethodManager()?.showSoftInput(this, 0)
}
