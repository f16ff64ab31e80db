/*
 * Plays the favorite animation on a result card's shortlist checkbox when invoked. It loads the
 * animation using the checkbox's context and attaches a FavoriteAnimationListener before starting,
 * so onModelBound gets the model only once the animation ends.
 */
package com.valraren.tda.components.search.results.list.adapters

import android.view.animation.AnimationUtils
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import app.ui.binding3.HolidayResultBinding

class ShortlistAnimationAction(
    private val binding: HolidayResultBinding,
    private val adapter: ZendeRaItemListener,
    private val model: ZendeRaListResultsUiModel
) : Function0<Unit> {

    override fun invoke() {
        val animation =
            AnimationUtils.loadAnimation(binding.shortlist.context, R.anim.favorite_animation)
        animation.setAnimationListener(
            FavoriteAnimationListener(
                adapter, model
            )
        )
        binding.shortlist.startAnimation(animation)
    }
}
