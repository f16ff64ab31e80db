/*
 * Opens the holder's avatar image full screen as a one-item carousel. It uses a shared-element
 * transition from the avatar view, then runs the optional onFinished callback. Being a () -> Unit,
 * it can be passed wherever a plain click action is expected. It needs the holder's parent
 * fragment and avatar image to exist; without either it throws. If the fragment has no activity,
 * nothing opens but onFinished still runs.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.carousel.activities.CarouselAvatarActivity
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel

class OpenAvatarAction(
    private val holder: CollapsingAvatarToolbar,
    private val imageUrl: String,
    private val onFinished: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val list = listOf(CarouselImageViewModel(imageUrl = imageUrl))
        // Throws IllegalArgumentException with this message when the holder has no parent
        // fragment.
        val fragment = requireNotNull(holder.parentFragment) { "a fragment instance must be provided" }
        fragment.activity?.let { activity ->
            val intent = Intent(activity, CarouselAvatarActivity::class.java).apply {
                // Position 0 is the only valid index, because the list holds one image.
                putExtra(POSITION, 0)
                putExtra(FULLSCREEN, true)
                putParcelableArrayListExtra(MODELS, ArrayList(list))
            }
            // The transition name must match the one set on the shared view in the target activity
            // for the animation to link the two.
            val transition =
                Sydalio.getStringFrom(
                    activity,
                    R.string.carousel_shared_element_transition
                )
            val sceneTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                requireNotNull(holder.getAvatarImage()),
                transition
            )
            activity.startActivity(intent, sceneTransition.toBundle())
        }
        // Runs after the start request, and also when there was no activity to start from.
        onFinished?.invoke()
    }

    /**
     * Keys are the same strings CarouselHeaderBehavior uses for its carousel arguments.
     */
    private companion object {
        const val POSITION = "POSITION"
        const val FULLSCREEN = "CAROUSEL_FULLSCREEN"
        const val MODELS = "CAROUSEL_MODELS"
    }
}
