/*
 * Drives an in-page carousel: timed auto-scrolling, restoring and saving whether auto-scroll is
 * on, and opening CarouselActivity full screen with a shared-element transition when an item is
 * tapped. The host fragment forwards its lifecycle and pager events here; onViewCreated installs
 * the layout manager and touch listener, onStart registers the exit shared-element callback, and
 * onDestroyView clears it. Auto-scroll runs through one reused runnable on a main-looper handler,
 * so each restart first removes any pending post. Views listed in viewsToFade are faded out before
 * launch and hidden, then faded in, around the shared-element transition.
 */
package com.valraren.tda.landetec.ui.carousel.behaviors

import android.animation.Animator
import android.app.SharedElementCallback
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselAdapter
import app.config3.BuildFlags
import app.fade.ViewFader
import com.sydalio.android.Sydalio
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.carousel.activities.CarouselActivity
import com.valraren.tda.landetec.ui.containers.lists.layoutmanagers.CarouselLinearLayoutManager
import com.valraren.tda.landetec.ui.containers.viewpagers.CarouselRecyclerViewPager
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.utils.animation.FadeDirection
import java.lang.ref.WeakReference
import convert.NumberUtils

/**
 * Behavior which will contain animations and responses of carousel inside a single page.
 */
class CarouselInPageBehavior(
    internal val fragment: Fragment,
    private val pagerRef: WeakReference<CarouselRecyclerViewPager>,
    private val adapter: CarouselAdapter,
    val viewsToFade: ArrayList<Int>
) : CarouselBehavior {
    /**
     * Resolved only on first access, which happens on an item click, so the fragment must still be
     * attached then.
     */
    private val transitionName: String by lazy {
        Sydalio.getStringFrom(
            fragment,
            R.string.carousel_shared_element_transition
        )
    }
    /**
     * Built when the behavior is constructed, so requireContext() throws IllegalStateException if
     * the fragment is not yet attached.
     */
    internal val layoutManager = CarouselLinearLayoutManager(
        fragment.requireContext(),
        fragment.resources.configuration.layoutDirection
    )
    /**
     * Starts true and is set to false on an item click or a touch. Apart from the initial value,
     * it only becomes true again when restored from saved state in onViewCreated.
     */
    private var autoScrollEnabled = true
    /**
     * Delay between auto-scroll steps, read lazily from an integer resource and used with
     * postDelayed.
     */
    private val delayMillis: Int by lazy {
        NumberUtils.valueOf(
            fragment.resources.getInteger(R.integer.animated_view_pager_delay_millis)
        )
    }
    private var handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that removeCallbacks can find and cancel the exact runnable
     * posted by startAnimation.
     */
    private val autoScrollRunnable = CarouselTask(this, 1)

    /**
     * Registered as the activity's exit shared-element callback in onStart and cleared in
     * onDestroyView.
     */
    private val sharedElementCallback = object : SharedElementCallback() {
        override fun onSharedElementStart(
            sharedElementNames: MutableList<String>?,
            sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            super.onSharedElementStart(
                sharedElementNames,
                sharedElements,
                sharedElementSnapshots
            )

            FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior Starting shared element transition. Shared element names: $sharedElementNames")

            // Makes the extra views invisible while the shared element moves, so only the carousel
            // image appears to animate.
            fragment.activity?.apply {
                viewsToFade.forEach {
                    findViewById<View>(it)?.alpha = 0f
                }
            }
        }

        override fun onSharedElementEnd(
            sharedElementNames: MutableList<String>?,
            sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            super.onSharedElementEnd(
                sharedElementNames,
                sharedElements,
                sharedElementSnapshots
            )

            FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior Ending shared element transition. Shared element names: $sharedElementNames")

            val views = arrayListOf<View>()

            // Ids that no longer resolve to a view are skipped, so fadeAll receives only existing
            // views.
            viewsToFade.forEach {
                fragment.activity?.findViewById<View>(it)?.let { view ->
                    views.add(view)
                }
            }

            ViewFader.fadeAll(FadeDirection.IN, views, null, DecelerateInterpolator())
        }
    }

    override fun onConfirm() {

    }

    /**
     * The parameter holds a RecyclerView scroll state. Scroll speed is reset to 100f only on idle,
     * but auto-scroll is rescheduled for every state change.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            layoutManager.scrollSpeed = 100f
        }
        startAutoScroll()
    }

    override fun onItemClick() {
        // With zero or one item there is nothing to browse, so the tap is ignored and auto-scroll
        // stays enabled.
        if (adapter.itemCount <= 1) {
            return
        }
        autoScrollEnabled = false

        val activity = fragment.activity
        val intent = Intent(activity, CarouselActivity::class.java)
        // If the pager reference has been cleared, this extra is written as null.
        intent.putExtra(POSITION, getPager()?.getCurrentlyVisiblePosition())
        intent.putExtra(CAROUSEL_FULLSCREEN, true)

        // Only CarouselImageViewModel entries are passed on; any other item types in the adapter's
        // list are dropped.
        intent.putParcelableArrayListExtra(
            CAROUSEL_MODELS,
            ArrayList(adapter.currentList.filterIsInstance(CarouselImageViewModel::class.java))
        )

        FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior onCarouselItemClick() PRE ActivityOptionsCompat.makeSceneTransitionAnimation")
        // The pager's first child is used as the shared element; with no pager or no child,
        // nothing is launched.
        getPager()?.let { pagerRef ->
            pagerRef.getChildAt(0)?.let { carouselImage ->
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    fragment.requireActivity(),
                    carouselImage,
                    transitionName
                )

                FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior onCarouselItemClick() POST ActivityOptionsCompat.makeSceneTransitionAnimation")

                // With nothing to fade, the activity starts at once; otherwise the launch is
                // delayed until the fade-out animation ends.
                if (viewsToFade.isEmpty()) {
                    FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior onCarouselItemClick() viewsToFade.isEmpty() fragment.activity?.startActivity(intent, options.toBundle())")
                    fragment.activity?.startActivity(intent, options.toBundle())
                } else {
                    val views = arrayListOf<View>()
                    viewsToFade.forEach {
                        fragment.activity?.findViewById<View>(it)?.let { view ->
                            views.add(view)
                        }
                    }

                    ViewFader.fadeAll(
                        FadeDirection.OUT,
                        views,
                        object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {

                            }
                            override fun onAnimationEnd(animation: Animator) {
                                FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior onCarouselItemClick() onAnimationEnd fragment.activity?.startActivity(intent, options.toBundle())")
                                fragment.activity?.startActivity(intent, options.toBundle())
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationStart(animation: Animator) {

                            }
                        }
                    )
                }
            }
        }

    }

    /**
     * Called on every scroll callback, this resumes an enter transition that onStart postponed.
     */
    override fun onPageScrolling(position: Int, positionOffset: Float) {
        FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior onPageScrolling() fragment.activity?.startPostponedEnterTransition()")
        fragment.activity?.startPostponedEnterTransition()
    }

    override fun onResume() {
        startAutoScroll()
        // Moves the pager to BuildFlags.NOT_SET only when that value is not -1 and differs from
        // the visible position.
        if (BuildFlags.NOT_SET != -1 && BuildFlags.NOT_SET != getPager()?.getCurrentlyVisiblePosition()) {
            getPager()?.setPosition(BuildFlags.NOT_SET)
        }
    }

    override fun onCancel() {
    }

    override fun pause() {
        stopAutoScrolling()
    }

    /**
     * Bundle.getBoolean returns false when the key is absent, so a saved bundle without
     * AUTO_SCROLL turns auto-scroll off.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?, position: Int) {
        savedInstanceState?.apply {
            autoScrollEnabled = getBoolean(AUTO_SCROLL)
        }

        getPager()
            ?.setLayoutManager(layoutManager)

        // A user touch cancels the pending step and disables auto-scroll for the rest of this
        // behavior's life.
        getPager()
            ?.touchListener = {
                FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior stopAutoScrolling()")
                handler.removeCallbacks(autoScrollRunnable)

                autoScrollEnabled = false
            }
    }

    override fun onDestroyView() {
        // Clears the callback set in onStart, so the activity keeps no reference to this
        // behavior's views after the view is destroyed.
        fragment.activity?.setExitSharedElementCallback(null as SharedElementCallback?)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(AUTO_SCROLL, autoScrollEnabled)
    }

    override fun onStart() {
        fragment.activity?.apply { setExitSharedElementCallback(sharedElementCallback) }
        // Uses a new Handler and a separate CarouselTask, so stopAutoScrolling does not cancel
        // this delayed start.
        Handler(Looper.getMainLooper()).postDelayed(
            CarouselTask(this, 0),
            START_ANIMATION_DELAY_MILLIS.toLong()
        )
        // When repositioning is needed, the enter transition is postponed until onPageScrolling
        // reports that the pager has moved.
        if (BuildFlags.NOT_SET != -1 && BuildFlags.NOT_SET != getPager()?.getCurrentlyVisiblePosition()) {
            FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior onStart() fragment.activity?.postponeEnterTransition()")
            fragment.activity?.postponeEnterTransition()
            getPager()?.setPosition(BuildFlags.NOT_SET)
        }
    }

    private fun stopAutoScrolling() {
        FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior stopAutoScrolling()")
        handler.removeCallbacks(autoScrollRunnable)
    }

    fun startAutoScroll() {
        // An empty adapter list or disabled auto-scroll leaves nothing scheduled.
        if (!adapter.currentList.isNullOrEmpty() && autoScrollEnabled) {
            FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior autoScroll() startAnimation()")
            startAnimation()
        }
    }

    private fun startAnimation() {
        FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior startAnimation()")
        // Removing before posting keeps at most one auto-scroll step pending, however often this
        // is called.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, delayMillis.toLong())
    }

    /**
     * Returns null once the pager has been garbage-collected; every caller uses safe calls, so
     * that case becomes a no-op.
     */
    internal fun getPager(): CarouselRecyclerViewPager? {
        return pagerRef.get()
    }

    /**
     * Keys for the intent extras read by CarouselActivity and for the saved-state flag, plus the
     * delay in milliseconds before the first animation task.
     */
    companion object {
        private const val START_ANIMATION_DELAY_MILLIS = 300
        private const val POSITION = "POSITION"
        private const val CAROUSEL_FULLSCREEN = "CAROUSEL_FULLSCREEN"
        private const val CAROUSEL_MODELS = "CAROUSEL_MODELS"
        private const val AUTO_SCROLL = "AUTO_SCROLL"
    }
}
