/*
 * No-argument callback that dismisses the edit-profile fragment when it is invoked.
 */
package com.valraren.tda.components.account.fragments

private class DismissRef(
    private val  fragment: EditProfileFragment
): () -> Unit {

    override fun invoke(): Unit = fragment.dismiss()
}
