package com.valraren.tda.landetec.ui.bottomsheetoptions

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Shows options in a bottom sheet. Options list is provided in arguments of calling method as serializable.
 * Selected option is returned from BottomSheetOptionsFragment in Intent with "resp_option" key.
 * Callback class must implement onActivityResult to receive this result.
 * */
fun Fragment.showBottomSheetOptions(options: List<BottomSheetOption>, model: Parcelable? = null) {
    // The sheet goes into childFragmentManager so that its parentFragment is this fragment, which
    // is where the chosen option is delivered through onActivityResult.
    val fragment = BottomSheetOptionsFragment.Factory.newInstance(model, options, REQUEST_CODE)
    fragment.show(childFragmentManager, TAG)
}

private const val TAG = "BottomSheetOpts"

private const val REQUEST_CODE = 2002

internal const val RESP_KEY_OPTION = "resp_option"

/**
 * Returns selected option from Intent received in onActivityResult.
 */
fun Intent?.getSelectedOption(): BottomSheetOption? = this?.getSerializableExtra(RESP_KEY_OPTION) as? BottomSheetOption
