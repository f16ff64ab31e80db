package ratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.valraren.tda.components.search.filters.utils.customratingbar.RatingChangedListener
import com.valraren.tda.components.search.filters.utils.customratingbar.ScaleRatingBar
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A row of [RatingStarView]s, each labelled with its number, that the user sets by tapping or
 * dragging. The rating moves in steps of [stepSize] between 0 and [numStars]; subclasses decide
 * how the stars are filled by overriding [setRating].
 */
public open class BaseRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The stars in display order; each one's tag is its 1-based index.
     */
    public val stars: MutableList<RatingStarView> = mutableListOf()

    private var emptyDrawable: Drawable? = null
    private var filledDrawable: Drawable? = null
    private var ratingListener: RatingChangedListener? = null

    public var stepSize: Float = 1f
        private set

    public var rating: Float = 0f
        private set

    /**
     * Setting the count rebuilds the stars and keeps the current rating within the new range.
     */
    public var numStars: Int = DEFAULT_NUM_STARS
        set(value) {
            if (value <= 0 || value == field && stars.size == value) return
            field = value
            initStars()
            setRating(min(rating, value.toFloat()))
        }

    init {
        orientation = HORIZONTAL
        initStars()
    }

    public fun setStepSize(stepSize: Float) {
        // A step of zero or below would never move the rating, so it is ignored.
        if (stepSize > 0f) {
            this.stepSize = stepSize
        }
    }

    /**
     * Stores the rating, clamped to 0..numStars, and fills every star up to it.
     */
    public open fun setRating(rating: Float) {
        this.rating = rating.coerceIn(0f, numStars.toFloat())
        fillStars(this.rating)
    }

    public fun setEmptyDrawable(drawable: Drawable?) {
        // A null image (a failed load) keeps the drawable the stars already show.
        drawable ?: return
        emptyDrawable = drawable
        stars.forEach { it.setEmptyDrawable(drawable) }
    }

    public fun setFilledDrawable(drawable: Drawable?) {
        drawable ?: return
        filledDrawable = drawable
        stars.forEach { it.setFilledDrawable(drawable) }
    }

    public fun setOnRatingChangeListener(listener: RatingChangedListener?) {
        ratingListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                ratingFromPosition(event.x)?.let { fillStars(it) }
            }
            MotionEvent.ACTION_UP -> {
                ratingFromPosition(event.x)?.let { newRating ->
                    // The listener hears only ratings that differ from the current one.
                    if (newRating != rating) {
                        setRating(newRating)
                        ratingListener?.onRatingChanged(this as? ScaleRatingBar, newRating)
                    } else {
                        fillStars(rating)
                    }
                } ?: fillStars(rating)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> fillStars(rating)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * The star under x gives the rating: its index, less the part of the star not yet reached,
     * rounded up to the step size. Null when x is left of the first star.
     */
    private fun ratingFromPosition(x: Float): Float? {
        stars.forEach { star ->
            if (x >= star.left && x <= star.right) {
                val index = star.tag as Int
                val fraction = (x - star.left) / max(star.width, 1)
                val steps = ceil((index - 1 + fraction) / stepSize)
                return (steps * stepSize).coerceIn(stepSize, numStars.toFloat())
            }
        }
        return when {
            stars.isEmpty() || x < stars.first().left -> null
            else -> numStars.toFloat()
        }
    }

    private fun fillStars(value: Float) {
        stars.forEach { star ->
            val index = star.tag as Int
            when {
                index <= value -> star.setPartialFilled(1f)
                index - 1 < value -> star.setPartialFilled(value - (index - 1))
                else -> star.resetLevels()
            }
        }
    }

    private fun initStars() {
        removeAllViews()
        stars.clear()
        for (index in 1..numStars) {
            val label = TextView(context).apply { text = index.toString() }
            val star = RatingStarView(context, 0, 1f, label).apply { tag = index }
            emptyDrawable?.let { star.setEmptyDrawable(it) }
            filledDrawable?.let { star.setFilledDrawable(it) }
            stars.add(star)
            addView(star)
        }
    }

    public companion object {
        private const val DEFAULT_NUM_STARS = 5
    }
}
