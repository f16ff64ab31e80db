/*
 * Ends the loading state and shows the edit-profile content, as a no-argument callback that wraps
 * the fragment.
 */
package com.valraren.tda.components.account.fragments

private class AccountDisplayDataRef(
    private val fragment: EditProfileFragment
): () -> Unit {

    override fun invoke(): Unit = fragment.run {
        toggleLoading(false)
        setContentVisible(true)
    }
}
