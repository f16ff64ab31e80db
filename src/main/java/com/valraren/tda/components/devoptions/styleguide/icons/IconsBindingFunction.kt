/*
 * Binds the icons screen by hand for the fragment's viewBinding delegate. It finds the
 * RecyclerView by id, throws with the id's resource name if it is absent, and wraps it with the
 * root, which must be a ConstraintLayout, in a RecyclerBinding.
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.RecyclerBinding
import com.valraren.tda.R

internal object IconsBindingFunction : (View) -> RecyclerBinding {

    override fun invoke(view: View): RecyclerBinding {
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.style_guide_icons_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.style_guide_icons_recycler_view)
            )
        return RecyclerBinding(view as ConstraintLayout, recyclerView)
    }
}
