package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.ui.binding.EmptyStateBinding
import com.google.android.material.snackbar.Snackbar
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.EmptyStateView

/**
 * Binds only the fragment's root view, for behaviors that work on the whole screen.
 */
class RootViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Shows a failed load in the layout's empty state view (R.id.empty_state_view) with a retry
 * action. Layouts without that view leave the behavior unbound.
 */
class ErrorBehavior(val stringProvider: StringProvider) : FragmentBehavior<EmptyStateBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emptyState = view.findViewById<EmptyStateView?>(R.id.empty_state_view) ?: return
        binding = EmptyStateBinding(view, emptyState)
    }

    fun showError(error: NetworkError, retryAction: () -> Unit) {
        binding?.emptyState?.showNetworkError(error, retryAction)
    }

    fun hideError() {
        binding?.emptyState?.visibility = View.GONE
    }
}

/**
 * Shows and hides the layout's progress bar (R.id.progress_bar, else R.id.base_progress).
 */
class ProgressBehavior : FragmentBehavior<RootViewBinding>() {
    private var progressBar: ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RootViewBinding(view)
        progressBar = view.findViewById(R.id.progress_bar) ?: view.findViewById(R.id.base_progress)
    }

    fun setProgressVisible(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        progressBar = null
        super.onDestroyView()
    }
}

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
