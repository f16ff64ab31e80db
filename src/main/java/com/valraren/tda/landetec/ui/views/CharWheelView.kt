package com.valraren.tda.landetec.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One digit wheel of the countdown: it holds an ordered set of characters and shows the one at
 * the selected index, rolling to it with a short slide when the index changes.
 */
class CharWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var chars: CharArray = CharArray(0)
    private var currentIndex = -1
    private var animator: ValueAnimator? = null

    /** The index of the last character, or -1 before setChars. */
    val charsLastIndex: Int
        get() = chars.lastIndex

    fun setChars(newChars: CharArray) {
        chars = newChars.copyOf()
        currentIndex = -1
        text = null
    }

    /**
     * Shows the character at [index]; an index outside the set is ignored. A change while the
     * view is visible rolls the new character in from above.
     */
    fun setChar(index: Int) {
        if (index !in chars.indices || index == currentIndex) return
        val rolling = currentIndex >= 0 && isShown
        currentIndex = index
        text = chars[index].toString()
        if (rolling) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(-height / 2f, 0f).apply {
                duration = ROLL_MILLIS
                addUpdateListener { translationY = it.animatedValue as Float }
                start()
            }
        }
    }

    /**
     * Rolls on to the next character, wrapping from the last back to the first. With characters
     * running from high to low, as the countdown sets them, each tick shows one less.
     */
    fun tick() {
        if (chars.isEmpty()) return
        setChar(if (currentIndex !in 0 until chars.lastIndex) 0 else currentIndex + 1)
    }

    /** Ends any roll in progress and leaves the current character in place. */
    fun stop() {
        animator?.cancel()
        animator = null
        translationY = 0f
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ROLL_MILLIS = 250L
    }
}
