/*
 * Drives a collapsing app bar with a title, a heart checkbox and a share icon. onViewCreated must
 * run first, since every getter reads the nullable binding and onDestroyView clears it. Two
 * independent ways fade the toolbar items in: bindAlphaOnScroll follows the app bar offset, while
 * bindRecyclerScroll follows the nested scroll position of the first RecyclerView child. The heart
 * and share clicks only fire once their view is fully opaque, so they depend on one of those fades
 * reaching alpha 1. The theme methods refuse to overwrite a content scrim already set to a
 * different solid colour.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CollapsingToolbarBinding
import com.sydalio.android.Sydalio
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.AppBarOffsetListener
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import convert.orZero

@StabilityInferred(parameters = 0)
open class CollapsingToolbarBehavior : BaseToolbarBehavior<CollapsingToolbarBinding>() {

    /**
     * Lazy, so the dimension is read from the root's resources on first use after binding exists;
     * with no binding it falls back to 0 and caches it.
     */
    private val elevation: Int by lazy {
        binding?.root?.resources?.getDimensionPixelSize(R.dimen.elevation_4).orZero()
    }

    // Keeps the gradient behind the toolbar until the app bar is fully collapsed
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {

        // -1 marks "not yet measured"; the range is read once on the first offset callback and
        // reused afterwards.
        private var scrollRange = -1
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            binding?.root?.context?.let { context ->
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                getToolbar()?.background = ContextCompat.getDrawable(
                    context,
                    if ((1 + (verticalOffset / scrollRange.toFloat())) <= 0) R.drawable.transparent_drawable else R.drawable.gradient_header
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views missing from the layout become null entries, which the getters then treat as
        // absent.
        binding = CollapsingToolbarBinding(
            view,
            view.findViewById<AppBarLayout>(R.id.app_bar_layout),
            view.findViewById<TextView>(R.id.toolbar_title),
            view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar),
            view.findViewById<NestedScrollView>(R.id.scrollable_content),
            view.findViewById<CheckBox>(R.id.toolbar_heart),
            view.findViewById<AppCompatImageView>(R.id.toolbar_share),
            view.findViewById<Toolbar>(R.id.toolbar)
        )
    }

    override fun onDestroyView() {
        // Listeners are detached before the binding is cleared, because the getters resolve the
        // views through the binding.
        getScrollView()?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        getAppBarLayout()?.removeOnOffsetChangedListener(offsetListener)
        binding = null
    }

    fun getAppBarLayout() = binding?.appBar
    fun getCollapsingToolbar() = binding?.collapsingToolbar

    fun setDragEnabled(enabled: Boolean) {
        val layoutParams = getAppBarLayout()?.layoutParams
        // The app bar must sit in a CoordinatorLayout and use AppBarLayout.Behavior; the callback
        // only controls whether the user can drag the bar itself.
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        behavior?.let {
            (it as AppBarLayout.Behavior).setDragCallback(
                object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return enabled
                    }
                }
            )
        }
    }

    fun applyLightTheme(context: Context) {
        val contentScrimColor = ContextCompat.getColor(context, R.color.white)
        val color = ContextCompat.getColor(context, R.color.transparent)
        val scrim = getCollapsingToolbar()?.contentScrim
        // Proceeds only when there is no solid scrim yet or it is already white, so a toolbar set
        // to another solid colour, such as the brand one, keeps that colour.
        if (scrim is ColorDrawable && scrim.color != contentScrimColor) {
            return
        }
        getCollapsingToolbar()?.run {
            setBackgroundColor(color)
            setContentScrimColor(contentScrimColor)
        }
        getAppBarLayout()?.setBackgroundColor(contentScrimColor)
        getToolbar()?.setBackgroundColor(contentScrimColor)
    }

    fun applyBrandTheme(context: Context) {
        val contentScrimColor = ContextCompat.getColor(context, R.color.brand_primary)
        val scrim = getCollapsingToolbar()?.contentScrim
        // Same guard as applyLightTheme: a solid scrim in any colour other than brand primary is
        // left as it is.
        if (scrim is ColorDrawable && scrim.color != contentScrimColor) {
            return
        }
        getToolbar()?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        getCollapsingToolbar()?.setContentScrimColor(contentScrimColor)
    }

    // Fades the toolbar items in over the last quarter of the collapse
    fun bindAlphaOnScroll() {
        getAppBarLayout()?.addOnOffsetChangedListener(AppBarOffsetListener { maxValue, newValue ->
            val dirtyThreshold = maxValue * (1 - (1f / 4))
            val fadeThreshold = maxValue / 4f
            val threshold = ((newValue * -1) - dirtyThreshold)
            val fadeAlpha = if (threshold > 0) (threshold / fadeThreshold) else 0f
            getTitleView()?.alpha = fadeAlpha
            getHeartCheckBox()?.alpha = fadeAlpha
            getShareImageView()?.alpha = fadeAlpha
            // Elevation appears only at full opacity, so the bar looks flat while it is still
            // collapsing.
            val appBarElevation = if (fadeAlpha >= 1f) elevation else 0
            getAppBarLayout()?.let { bar -> ViewCompat.setElevation(bar, appBarElevation.toFloat()) }
        })
    }

    fun bindRecyclerScroll(recyclerView: RecyclerView) {
        // Items start hidden and only show as the first list child scrolls out of view.
        getTitleView()?.alpha = 0f
        getHeartCheckBox()?.alpha = 0f
        getShareImageView()?.alpha = 0f
        getScrollView()?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val context = recyclerView.context
                // Skips the update if the RecyclerView has no laid-out child when the scroll view scrolls.
                val contentView =
                    recyclerView.getChildAt(0) ?: return
                if (context == null) {
                    return
                }
                val contentHeight = contentView.height
                val offset = maxOf(
                    contentHeight - maxOf(getScrollView()?.scrollY.orZero() - getScrollView()?.paddingTop.orZero() - contentView.y.toInt(), 0),
                    0
                ).toFloat()
                val offsetAsPercent = offset / contentHeight
                getTitleView()?.alpha = 1f - offsetAsPercent
                getHeartCheckBox()?.alpha = 1f - offsetAsPercent
                getShareImageView()?.alpha = 1f - offsetAsPercent
            }
        })
    }

    private fun getScrollView() = binding?.scrollView
    private fun getHeartCheckBox() = binding?.checkBox

    /** The shortlist (heart) toggle in the toolbar. */
    fun shortlistButton() = getHeartCheckBox()
    private fun getShareImageView() = binding?.navIcon
    private fun getTitleView() = binding?.title

    fun hideAppBar() {
        getAppBarLayout()?.show()
    }

    fun hideToolbarTransparent(context: Context) {
        getToolbar()?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        getAppBarLayout()?.show()
    }

    fun setCollapsingTitle(title: String) {
        getTitleView()?.run { Sydalio.setText2(this, title) }
    }

    fun setHeartVisible(
        visible: Boolean,
        callback: () -> Unit
    ) {
        getHeartCheckBox()?.setErrorVisibility(visible)
        getHeartCheckBox()?.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // The exact check for 1f means taps on a heart that is still fading in are ignored;
            // without an alpha binding the heart keeps its layout alpha.
            if (getHeartCheckBox()?.alpha == 1f) {
                callback()
            }
        }
    }

    fun setShareVisible(
        visible: Boolean,
        callback: () -> Unit
    ) {
        getShareImageView()?.setErrorVisibility(visible)
        getShareImageView()?.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // Same opacity gate as the heart: share fires only once the icon is fully faded in.
            if (getShareImageView()?.alpha == 1f) {
                callback()
            }
        }
    }

    fun addOffsetListener() {
        // Call after onViewCreated; onDestroyView removes this same listener instance.
        getAppBarLayout()?.addOnOffsetChangedListener(offsetListener)
    }

    fun setExpanded(expanded: Boolean) {
        // Animates the change rather than jumping.
        getAppBarLayout()?.setExpanded(expanded, true)
    }
}

/**
 * The collapsing toolbar under the name detail screens look it up by.
 */
typealias ToolbarBehavior2 = CollapsingToolbarBehavior
