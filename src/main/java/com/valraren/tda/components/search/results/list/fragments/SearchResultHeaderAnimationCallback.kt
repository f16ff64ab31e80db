/*
 * When an Animatable2Compat animation ends, sets a toolbar navigation icon whose clicks go to a
 * ToolbarClickListener built with the fragment and 4, described by the search results header
 * string.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior

class SearchResultHeaderAnimationCallback(
    private val fragment: ZendeRaResultsFragment,
) : Animatable2Compat.AnimationCallback() {

    /**
     * Only a behaviour whose class is exactly ToolbarBehavior is used, not a subclass.
     */
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        (fragment.behaviorDelegate.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.let { behavior ->
            behavior.getToolbar()?.let {
                behavior.setNavigationIcon(
                    listener = ToolbarClickListener(fragment, 4),
                    contentDescription = fragment.stringProvider.getString(R.string.search_results_header)
                )
            }
        }
    }
}
