/*
 * Copies the given text to the clipboard through the fragment's utils; a null value does nothing.
 */
package com.valraren.tda.components.account.fragments

internal class TextCopyHandler(private val fragment: EmergencyContactEditFragment) : (String?) -> Unit {

    override fun invoke(text: String?) {
        if (text != null) {
            fragment.utils.copyToClipboard(text)
        }
    }
}
