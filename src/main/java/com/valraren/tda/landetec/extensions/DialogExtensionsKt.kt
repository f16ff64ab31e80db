/*
 * Fragment dialog helpers: one sets the animation style of a DialogFragment's window, the other
 * shows a location prompt whose two buttons open settings or dismiss it.
 */
package com.valraren.tda.landetec.extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.landetec.ui.dialogs.builder.DialogBuilder
import com.valraren.utils.getDeviceInfo
import dialog.DialogModel2

fun DialogFragment.setWindowAnimations(@StyleRes windowAnimations: Int) {
    // When the dialog or its window is null, the call does nothing.
    dialog?.window?.let {
        val params = it.attributes
        params?.windowAnimations = windowAnimations
    }
}

fun Fragment.showLocationPermissionDialog(
    dialogBuilder: DialogBuilder,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int
) {
    // Passes the activity and its package name to getDeviceInfo().openUrl; requireActivity throws
    // IllegalStateException if the fragment is detached when the button is tapped.
    val settingsListener: (Any, Int) -> Unit = { _, _ ->
        getDeviceInfo().openUrl(requireActivity(), requireActivity().packageName)
    }
    val dismissListener: (Any, Int) -> Unit = { _, _ ->
        dialogBuilder.dismiss()
    }
    val dialogModel = DialogModel2.create(
        titleRes,
        messageRes,
        R.string.location_modal_settings,
        R.string.location_modal_maybe_later,
        settingsListener,
        dismissListener
    )
    // The cast throws ClassCastException for any builder that is not an AlertDialogPresenter.
    val presenter = dialogBuilder as AlertDialogPresenter
    presenter.setModel(dialogModel)
    presenter.show()
}
