package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import app.ui.binding.ProgressGroupBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setProgressVisible

/**
 * A Fragment behavior that controls the binding values of generic loading bar
 * which can then be used for common loading functionality to be added
 * into delegated object.
 */
class LoadingBehavior : FragmentBehavior<ProgressGroupBinding>() {


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val progress = view.findViewById<ContentLoadingProgressBar?>(R.id.base_progress) ?: return
        // The group is optional. Layouts without layout_loading_group still bind, and group
        // updates are skipped.
        val group: Group? = view.findViewById(R.id.layout_loading_group)
        binding = ProgressGroupBinding(view, progress, group)
    }

    fun getProgressBar(): ContentLoadingProgressBar? = binding?.progress

    fun setLoading(
        isLoading: Boolean,
        directVisibility: Boolean = false
    ) {
        // By default visibility goes through setProgressVisible. directVisibility sets VISIBLE or
        // GONE on the bar at once.
        if (!directVisibility) {
            getProgressBar()?.setProgressVisible(isLoading)
        } else {
            getProgressBar()?.visibility = when (isLoading) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        // The group is updated on both paths.
        binding?.group?.setErrorVisibility(isLoading)
    }
}
