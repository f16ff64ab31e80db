/*
 * Bridges a view animation to the item listener: when the animation ends, the held model is passed
 * to onModelBound, while start and repeat events are ignored.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.animation.Animation
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel

class FavoriteAnimationListener(
    private val adapter: ZendeRaItemListener,
    private val model: ZendeRaListResultsUiModel
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        //nothing
    }

    override fun onAnimationRepeat(animation: Animation) {
        //nothing
    }

    override fun onAnimationEnd(animation: Animation) {
        adapter.onModelBound(model)
    }


}
