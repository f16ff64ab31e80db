/*
 * Each time this no-argument action runs, it asks a dismisser built by DialogDismisserFactory for
 * the fragment's parent fragment manager to dismiss its dialogs.
 */
package com.valraren.tda.components.retrievebooking.fragment

import fragments.DialogDismisserFactory
import fragments.FragmentDialogDismisser

internal class ParentFragmentManagerAction(
    private val fragment: RetrieveBookingFragment
) : Function0<Unit> {
    override fun invoke() {
        (DialogDismisserFactory.createDialogDismisser(fragment.parentFragmentManager) as FragmentDialogDismisser).dismissDialogs()
    }
}
