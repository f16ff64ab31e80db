package snackbar

import androidx.fragment.app.Fragment
import app.dialogs.controller.SnackbarHelper
import java.util.ArrayDeque

/**
 * App-wide first-in first-out queue of snackbars. SnackbarHelper holds one snackbar at a time,
 * so show() displays the oldest waiting entry only when none is on screen; the others stay queued
 * for the next show() call.
 */
class SnackbarQueue private constructor() {

    private val pending = ArrayDeque<AppSnackbar>()

    fun add(snackbar: AppSnackbar) {
        pending.addLast(snackbar)
    }

    fun show() {
        if (SnackbarHelper.isShown()) return
        val next = pending.pollFirst() ?: return
        SnackbarHelper.showSnackbar(next.config)
        SnackbarHelper.show()
    }

    companion object {
        val instance: SnackbarQueue by lazy { SnackbarQueue() }
    }
}

/**
 * The shared snackbar queue; every screen adds to the same one.
 */
fun Fragment.getSnackbarQueue(): SnackbarQueue = SnackbarQueue.instance
