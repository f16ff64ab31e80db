/*
 * Dismisses each DialogFragment in its fragment manager's fragment list. Fragments of other types,
 * and dialogs in child managers, are left alone.
 */
package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class FragmentDialogDismisser(internal val fragmentManager: FragmentManager) : DialogDismisser {

    override fun dismissDialogs() {
        fragmentManager.fragments
            .filterIsInstance<DialogFragment>()
            .forEach { it.dismiss() }
    }
}
