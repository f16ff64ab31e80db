/*
 * Only afterTextChanged does any work; the other two TextWatcher methods are empty because the
 * interface requires them.
 */
package com.valraren.tda.landetec.ui.views

import android.text.Editable
import android.text.TextWatcher

/**
 * Forwards text changes of the view to its [TitleWithMultiTextBoxView.onTextChanged] callback.
 */
class TitleTextWatcher(private val view: TitleWithMultiTextBoxView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Nothing happens when no callback is set, and a null Editable reaches the callback as the
        // text "null".
        view.onTextChanged?.invoke(s.toString())
    }
}
