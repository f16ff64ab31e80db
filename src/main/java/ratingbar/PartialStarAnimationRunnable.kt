/*
 * Performs one update of a single star when posted. It fills the star partly when its index equals
 * ratingValue and fully otherwise. It then loads and starts a scale-up and a scale-down animation
 * when the index equals partialRating.
 */
package ratingbar

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.valraren.tda.R
import com.valraren.tda.components.search.filters.utils.customratingbar.ScaleRatingBar

public class PartialStarAnimationRunnable(
    public val starIndex: Int,
    public val ratingValue: Double,
    public val partialView: RatingStarView,
    public val partialRating: Float,
    public val ratingBar: ScaleRatingBar,
) : Runnable {
    override fun run() {
        // Equality is exact, so index 3 with ratingValue 3.0 gets a partial fill, while 3.5 fills
        // the star fully.
        if (starIndex.toDouble() == ratingValue) {
            partialView.setPartialFilled(partialRating)
        } else {
            // Show the star as completely filled
            partialView.filledImage?.setImageLevel(10000)
            // Level 0 hides the empty layer entirely, so only the full filled layer shows.
            partialView.emptyImage?.setImageLevel(0)
        }
        if (starIndex.toFloat() == partialRating) {
            val animation: Animation = AnimationUtils.loadAnimation(ratingBar.context, R.anim.scale_up)
            val animationOut: Animation = AnimationUtils.loadAnimation(ratingBar.context, R.anim.scale_down)
            partialView.startAnimation(animation)
            partialView.startAnimation(animationOut)
        }
    }
}
