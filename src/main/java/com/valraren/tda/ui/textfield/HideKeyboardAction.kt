/*
 * Wraps keyboard hiding as a KeyboardActionScope callback, so it can be passed directly as a
 * keyboard action handler.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

// Скрывает программную клавиатуру, если контроллер доступен
internal class HideKeyboardAction(private val controller: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        // With a null controller nothing happens, and the keyboard stays as it is.
        controller?.hide()
    }
}
