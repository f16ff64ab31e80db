/*
 * Returns a new FragmentDialogDismisser for the given fragment manager on each call.
 */
package fragments

import androidx.fragment.app.FragmentManager
import annotations.ApiAnnotation

object DialogDismisserFactory {

    @ApiAnnotation
    fun createDialogDismisser(fragmentManager: FragmentManager): DialogDismisser {
        return FragmentDialogDismisser(fragmentManager)
    }
}
