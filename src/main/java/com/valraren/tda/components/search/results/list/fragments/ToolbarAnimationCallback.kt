/*
 * When the watched animation ends, finds the fragment's toolbar behavior and rewires its
 * navigation button. A click on it then resets the form to the edit-search state through
 * ToolbarClickListener code 3, and its content description is replaced. If no behavior matches,
 * nothing changes.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior

class ToolbarAnimationCallback(private val fragment: ZendeRaResultsFragment) :
    Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        // Looks up the behavior whose exact class is ToolbarBehavior
        val toolbarBehavior: ToolbarBehavior? = fragment.behaviors.behaviors.firstOrNull {
            // An exact class match, so a subclass of ToolbarBehavior is not picked.
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        val toolbar = toolbarBehavior?.getToolbar()

        toolbar?.apply {
            setNavigationOnClickListener(ToolbarClickListener(fragment, 3))
            setNavigationContentDescription(
                fragment.stringProvider.getString(R.string.search_results_cross_button_header)
            )
        }
    }
}
