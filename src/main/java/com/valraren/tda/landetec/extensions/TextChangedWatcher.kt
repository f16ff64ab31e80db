/*
 * TextWatcher that hands the full text, as a String, to the callback after each edit and ignores
 * the other two events.
 */
package com.valraren.tda.landetec.extensions

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(val textCallback: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable) { textCallback.invoke(s.toString()) }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
