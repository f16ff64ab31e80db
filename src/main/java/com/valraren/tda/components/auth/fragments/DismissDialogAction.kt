/*
 * Wraps a RegisterFragment as a no-argument callback that dismisses the dialogs held by its parent
 * fragment manager.
 */
package com.valraren.tda.components.auth.fragments

import fragments.DialogDismisserFactory

internal class DismissDialogAction(private val fragment: RegisterFragment) : Function0<Unit> {

    /**
     * Dismisses all dialogs.
     */
    override fun invoke() {
        DialogDismisserFactory.createDialogDismisser(fragment.parentFragmentManager).dismissDialogs()
    }
}
