package com.valraren.tda.landetec.extensions

import android.widget.CheckBox
import com.valraren.tda.R

/**
 * Apply debounce click to the animation of the given [action]. Also calls the [action] after
 * finished the animation.
 */
fun CheckBox.debounceFavoriteAnimation(action: () -> Unit) {
    this.setDebouncedClickListener(R.integer.shortlist_action_debounce) {
        // Only a fully opaque checkbox animates; at any other alpha the click does nothing and
        // action is never called.
        if (this.alpha == 1f) {
            val anim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.favorite_animation)
            // action runs when the animation ends, not on the click itself.
            anim.setAnimationListener(AnimationEndListener(action))
            startAnimation(anim)
        }
    }
}
