package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.valraren.core.resources.StringProvider

/**
 * Binds only the fragment's root view, for behaviors that work on the whole screen.
 */
class RootViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Failed loads show in the layout's empty state view, with a retry action.
 */
typealias ErrorBehavior = EmptyStateBehavior2

/**
 * The layout's loading indicator.
 */
typealias ProgressBehavior = LoadingBehavior

/**
 * Shows short messages over the fragment's root view.
 */
class SnackbarBehavior(val stringProvider: StringProvider) : FragmentBehavior<RootViewBinding>() {
    private var snackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RootViewBinding(view)
    }

    fun showMessage(message: String, duration: Int = Snackbar.LENGTH_LONG) {
        val root = binding?.root ?: return
        snackbar = Snackbar.make(root, message, duration).also { it.show() }
    }

    fun showMessage(messageRes: Int) = showMessage(stringProvider.getString(messageRes))

    fun dismiss() {
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onDestroyView() {
        dismiss()
        super.onDestroyView()
    }
}
