/*
 * Click action that reports the bound contact's type and value to the listener's onContactAction
 * when invoked.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel

internal class ContactClickCallback(
    private val listener: BaseViewHolder.Listener,
    private val contact: ContactUiModel
) : () -> Unit
{
    override fun invoke() {
        listener.onContactAction(contact.contactType, contact.contactValue)
    }
}
