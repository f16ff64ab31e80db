package com.valraren.tda.landetec.ui.containers

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Implementation of a [androidx.recyclerview.widget.RecyclerView] that centres the content
 * automatically to the screen width if the screen size is larger than the maximum allowed
 * content width.
 *
 * @constructor Instantiate a [TuiRecyclerView].
 *
 * @param context the activity or application [Context]
 * @param attributeSet [AttributeSet], used for retrieving the "contentWidth" attribute from the layout.
 */
class TuiRecyclerView(
    context: Context,
    attributeSet: AttributeSet
) : RecyclerView(context, attributeSet) {

    @VisibleForTesting
    internal val superStateKey: String = "SAVED_SUPER_STATE"

    private var screenWidth: Int = -1
    private var contentWidth: Int = -1

    init {
        val styleable = context.obtainStyledAttributes(attributeSet, R.styleable.TuiRecyclerView)
        // -1 when the attribute is absent, which turns centring off. Index 0 is the first
        // attribute of the styleable.
        contentWidth = styleable.getDimensionPixelSize(0, -1)
        styleable.recycle()
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        // The screen width is read once here and never updated afterwards.
        val systemService: Any? = context.getSystemService("window")
        (systemService as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    /**
     * Invalidates and redraws the view.
     * A new layout is requested so the side padding is applied.
     *
     * @param value the new width.
     */
    fun setContentWidth(value: Int) {
        contentWidth = value
        invalidate()
        requestLayout()
    }

    /**
     * Computes the side padding required in order to centre the content
     * on the screen. Note that if the content width specified is larger
     * than the screen width the padding will always be zero. (We don't want
     * negative padding, it won't give you extra content!)
     *
     * @return the side padding to apply to the content. Returns zero
     *         if the content width >= the screen width.
     */
    private fun computeSidePadding(): Int {
        // Only a negative width means unset; 0 is applied and pads each side by half the screen.
        if (contentWidth >= 0) {
            // Screen 1080, content 720 gives 180 per side; screen 1081 gives 180.5, rounded to
            // 181; content 1200 gives 0.
            val sidePadding = (max(screenWidth - contentWidth, 0) / 2F).roundToInt()
            return sidePadding
        } else {
            return 0
        }
    }

    fun attachAdapter(
        adapterProducer: () -> BaseRecyclerAdapter<BaseViewModel>,

        newLayoutManager: LayoutManager,
        onPostBind: ((TuiRecyclerView, BaseRecyclerAdapter<BaseViewModel>) -> Unit)?
    ) {
        val newAdapter = adapterProducer()
        // adapterProducer is called every time, but an existing layout manager or adapter is kept;
        // onPostBind still gets the newly produced adapter.
        if (layoutManager === null) layoutManager = newLayoutManager
        if (adapter === null) adapter = newAdapter
        onPostBind?.invoke(this, newAdapter)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A basic implementation of saving and restoring the state of our RecyclerView
        val superState =
            state?.run { if (this is Bundle) getParcelable<Parcelable>(superStateKey) else state }
        super.onRestoreInstanceState(superState)
    }

    /**
     * The side padding is added on every read, so layout and clipping use the centred bounds.
     */
    override fun getPaddingLeft(): Int {
        val paddingLeft = super.getPaddingLeft()
        return paddingLeft + computeSidePadding()
    }

    override fun getPaddingRight(): Int {
        val paddingRight = super.getPaddingRight()
        return paddingRight + computeSidePadding()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // A basic implementation of saving and restoring the state of our RecyclerView
        val outState = Bundle()
        // Wrapped under superStateKey; onRestoreInstanceState unwraps it with the same key.
        outState.putParcelable(superStateKey, super.onSaveInstanceState())
        return outState
    }

    private companion object
}
