package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Lets a dialog screen be closed with the back key while its view has focus: the dialog
 * fragment that holds the view is dismissed. A view outside a dialog fragment is left alone.
 */
class DismissBehavior : FragmentBehavior<RootViewBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RootViewBinding(view)
        view.isFocusableInTouchMode = true
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
            } else {
                false
            }
        }
    }

    /**
     * Dismisses the dialog fragment that holds the bound view; false when there is none.
     */
    fun dismiss(): Boolean {
        val root = binding?.root ?: return false
        val dialogFragment = runCatching { FragmentManager.findFragment<androidx.fragment.app.Fragment>(root) }
            .getOrNull() as? DialogFragment ?: return false
        dialogFragment.dismiss()
        return true
    }

    override fun onDestroyView() {
        binding?.root?.setOnKeyListener(null)
        super.onDestroyView()
    }
}
