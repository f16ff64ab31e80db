/*
 * Manages the overlay on a full-screen image pager: the exit button, the caption, the position
 * label and the system bars. One chromeVisible flag drives updateSystemUi, updatePosition and
 * ellipsizeCaption. The flag is restored in onViewCreated, saved in onSaveInstanceState, and
 * flipped by a single tap on the pager. Page scrolling feeds onPageScrolling, which fades the
 * labels around the halfway point. The exit button and the back key both go through hideChrome,
 * which finishes the activity.
 */
package com.valraren.tda.landetec.ui.carousel.behaviors

import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity
import app.carousel.CarouselAdapter
import app.fade.ViewFader
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.expandTouchArea
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.containers.viewpagers.CarouselRecyclerViewPager
import com.valraren.utils.setViewsVisibility
import convert.orZero
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class CarouselChromeBehavior(
    private val activity: FragmentActivity?,
    private val pagerRef: WeakReference<CarouselRecyclerViewPager>,
    private val adapter: CarouselAdapter,
    private val captionTextView: TextView,
    private val positionTextView: TextView,
    private val exitButton: ImageView,
    private val progressBar: ContentLoadingProgressBar,
) : CarouselBehavior {

    /**
     * Whether the overlay is shown. It is true on a fresh start and otherwise comes from the saved
     * bundle.
     */
    private var chromeVisible = true

    /**
     * Dimension resources converted to whole pixels; orZero gives 0 when there is no activity.
     */
    private val dimen8 =
        activity?.applicationContext?.resources?.getDimension(R.dimen.dimen_8)?.toInt().orZero()

    private val dimen20 =
        activity?.applicationContext?.resources?.getDimension(R.dimen.dimen_20)?.toInt().orZero()

    private val dimen12 =
        activity?.applicationContext?.resources?.getDimension(R.dimen.dimen_12)?.toInt().orZero()

    override fun pause() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onItemClick() {
    }

    /**
     * A confirm and a cancel both start the postponed enter transition, so the screen animates in
     * whichever one arrives.
     */
    override fun onConfirm() {
        activity?.startPostponedEnterTransition()
    }

    override fun onCancel() {
        activity?.startPostponedEnterTransition()
    }

    /**
     * Hides the labels at once, without fading, then finishes with the return transition. The
     * background fade is set to 500 ms first so that it applies to this exit.
     */
    fun hideChrome() {
        exitButton.visibility = View.GONE

        captionTextView.visibility = View.GONE

        positionTextView.visibility = View.GONE

        activity?.window?.setTransitionBackgroundFadeDuration(MILLIS_TO_ANIMATE)
        activity?.supportFinishAfterTransition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(CHROME_VISIBILITY,
                            chromeVisible)
    }

    fun updateSystemUi() {
        // The caption fades only when it has text, so an empty caption keeps its current
        // visibility.
        if (chromeVisible) {
            ellipsizeCaption()
            ViewFader.fadeInDefault(exitButton)
            ViewFader.fadeInDefault(positionTextView)
            if (captionTextView.text.isNotEmpty()) {
                ViewFader.fadeInDefault(captionTextView)
            }
        } else {
            ViewFader.fadeOut(exitButton)
            ViewFader.fadeOut(positionTextView)
            if (captionTextView.text.isNotEmpty()) {
                ViewFader.fadeOut(captionTextView)
            }
        }

        // system bars are hidden (immersive) while the chrome is hidden
        val currentFlags = activity?.window?.decorView?.systemUiVisibility ?: return
        // Hiding adds the immersive flags to the current ones. Showing replaces every flag with
        // LAYOUT_STABLE alone, which clears the hide and fullscreen bits.
        activity?.window?.decorView?.systemUiVisibility = when (chromeVisible) {
            false -> currentFlags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            true -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Updates the caption and the position label for the given item.
     */
    fun updatePosition(
        androidSpecificHereBecauseWeAreBorrowingCode: Int,
    ) {
        // getOrNull turns an out-of-range index into null, so the caption is emptied and hidden
        // instead of an exception being thrown.
        val carouselImageViewModel =
            adapter.currentList.getOrNull(androidSpecificHereBecauseWeAreBorrowingCode)

        captionTextView.apply {
            visibility =
                if (chromeVisible && carouselImageViewModel?.caption
                            .isNullOrEmpty().not()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            text = carouselImageViewModel?.caption.orEmpty()
        }

        positionTextView.apply {
            // The position is shown one-based: index 2 in a 5-item list passes 3 and 5.
            text = resources.getString(R.string.carousel_position,
                                       androidSpecificHereBecauseWeAreBorrowingCode + 1,
                                       adapter.itemCount)

            val params = layoutParams as ViewGroup.MarginLayoutParams
            // This margin reads the caption visibility set just above, so it must run after the
            // caption update.
            params.bottomMargin =
                if (captionTextView.visibility == View.VISIBLE) {
                    dimen8
                } else {
                    dimen20
                }
        }
    }

    /**
     * -1 means no offset has been recorded yet. The first scroll callback stores its offset here,
     * and the direction is measured against it.
     */
    private var lastPositionOffset = -1f
    override fun onPageScrolling(
        position: Int,
        positionOffset: Float,
    ) {
        if (lastPositionOffset == -1f) {
            lastPositionOffset = positionOffset
        }

        if (!chromeVisible) {
            return
        }

        val leastAlpha = 0.1f

        // Alpha drops to 0 at halfway and climbs back to 1. An offset of 0.25 gives 0.5, 0.5 gives
        // 0 because the first range includes 0.5, and 0.75 gives 0.5.
        val alpha = when (positionOffset) {
            0f -> 1f

            in 0f..0.5f -> {
                (1f - (2 * positionOffset))
            }

            in 0.5f..1f -> {
                (2 * positionOffset - 1f)
            }

            else -> {
                1f
            }
        }

        // find if we are going in right direction or backwards
        val xCordsDirection = Math.signum(positionOffset - lastPositionOffset)
        // signum gives -1, 0 or 1. Past halfway this is added to position, so position 3 at offset
        // 0.7 moving forward shows page 4.
        val scrollDirection = xCordsDirection.toInt()

        updatePosition(
            when (positionOffset) {
                0f -> {
                    position
                }

                in 0f..0.5f -> {
                    position
                }

                in 0.5f..1f -> {
                    position + scrollDirection
                }

                else -> {
                    position
                }
            },
        )

        captionTextView.alpha = alpha
        positionTextView.alpha = alpha

        // Near the midpoint, with offsets from 0.45 to 0.55, the caption is measured again while
        // nearly invisible.
        if (alpha <= leastAlpha) {
            ellipsizeCaption()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        updatePosition(state)
    }

    override fun onViewCreated(
        view: View?,
        savedInstanceState: Bundle?,
        startPosition: Int,
    ) {
        // With no bundle the overlay starts visible.
        chromeVisible = savedInstanceState?.getBoolean(CHROME_VISIBILITY) ?: true

        setViewsVisibility(View.VISIBLE, exitButton, positionTextView, progressBar)

        val exitButtonParent = exitButton.parent as View
        // Posting waits until the parent has been laid out, so the touch area is enlarged from the
        // parent's real size.
        exitButtonParent.post {
            exitButtonParent.expandTouchArea(dimen12)
        }

        exitButton.setOnClickListener {
            hideChrome()
        }

        // The pager holds the detector, so taps anywhere on the pager reach it. A confirmed single
        // tap, one that is not part of a double tap, toggles the overlay.
        pagerRef.get()?.gestureDetector = GestureDetector(activity?.applicationContext,
                                                          object :
                                                              GestureDetector.SimpleOnGestureListener() {
                                                              override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                                                  chromeVisible = !chromeVisible
                                                                  updateSystemUi()
                                                                  return super.onSingleTapConfirmed(
                                                                      e)
                                                              }
                                                          })

        updatePosition(startPosition)

        updateSystemUi()

        // ellipsize has to be done as a last step
        ellipsizeCaption()

        exitButton.apply {
            setContentDescriptionRes(R.string.carousel_exit_button)
        }

        captionTextView.apply {
            setContentDescriptionRes(R.string.carousel_item_caption)
        }

        positionTextView.apply {
            setContentDescriptionRes(R.string.carousel_item_position)
        }

        // The root must be focusable in touch mode and focused to receive key events. Back is
        // handled only on key up and consumed; other keys return false and pass on.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    hideChrome()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Removes the line limits so every line is laid out. On the next layout while the overlay is
     * visible, it counts the lines whose baseline fits in the height minus the vertical padding.
     * It then caps maxLines to that count with an end ellipsis. The listener removes itself only
     * after such a pass, so while the overlay is hidden it keeps waiting.
     */
    fun ellipsizeCaption() {
        captionTextView.apply {
            maxLines = Integer.MAX_VALUE
            ellipsize = null

            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (chromeVisible && layout != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        var count = 0
                        if (lineCount >= 0) {
                            try {
                                while (layout.getLineBounds(count,
                                                            null) <= height - paddingBottom - paddingTop &&
                                    count != lineCount
                                ) {
                                    ++count
                                }
                            } catch (ex: ArrayIndexOutOfBoundsException) {
                                ex.printStackTrace()
                            }
                        }
                        maxLines = count
                        ellipsize = TextUtils.TruncateAt.END
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        // Clears the adapter only if the pager has not yet been collected.
        pagerRef.get()?.adapter = null
    }

    private companion object {
        const val CHROME_VISIBILITY = "CHROME_VISIBILITY"
        const val MILLIS_TO_ANIMATE = 500L
    }
}
