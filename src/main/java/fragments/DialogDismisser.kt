package fragments

/**
 * Closes the dialogs a screen has open, e.g. before it navigates away.
 */
interface DialogDismisser {
    fun dismissDialogs()
}
