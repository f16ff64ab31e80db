package com.valraren.tda.landetec.ui.swipe

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.drawables.DrawableTags
import com.valraren.utils.LoggerProvider

/**
 * Factory class responsible for instantiating and configuring instances of {@link SwipeCallback}.
 *
 * SwipeActionFactory abstracts the creation logic of {@link SwipeCallback} to allow easier
 * configuration and reuse of swipe actions specified for {@link RecyclerView} items.
 */
object SwipeActionFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: SwipeActionFactory
        get() = this


    /**
     * Default predicate for determining whether swipe actions are enabled on a {@link RecyclerView.ViewHolder}.
     * By default, all items can be swiped.
     */
    val defaultSwipeListener = object : SwipeCallback.SwipeEnabledPredicate {
        // Every item can be swiped.
        override fun canSwipe(viewHolder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }

    /**
     * Creates a configured instance of {@link SwipeCallback}.
     *
     * This method generates a basic swipe action (e.g., delete action) by creating a
     * colored action card with an icon provided through a drawable resource.
     *
     * @param context The current android Context
     * @param recyclerView The RecyclerView to which the swipe action is attached.
     * @param actionClickListener Listener triggered when the swipe action button is clicked.
     * @param swipeListener Callback for controlling whether the swipe action is enabled for a particular ViewHolder.
     * @return A configured instance of SwipeCallback.
     */
    fun createSwipeCallback(
        context: Context,
        recyclerView: RecyclerView,
        actionClickListener: SwipeCallback.ActionClickListener,
        swipeListener: SwipeCallback.SwipeEnabledPredicate
    ): SwipeCallback {
        val color = ContextCompat.getColor(context, R.color.tui_red)
        val swipeIcon = ContextCompat.getDrawable(context, R.drawable.ic_trash_can)
        // White so the icon stands out on the tui_red button.
        swipeIcon?.setTint(Color.WHITE)

        fun drawableToBitmap(drawable: Drawable): Bitmap? {
            // A BitmapDrawable's own bitmap is returned directly, without redrawing.
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // Drawables without an intrinsic size report -1; clamping keeps createBitmap's
                // size positive, e.g. -1 becomes 2 px.
                val width = drawable.intrinsicWidth.coerceAtLeast(2)
                val height = drawable.intrinsicHeight.coerceAtLeast(2)
                var bitmap: Bitmap? = null
                try {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                } catch (e: Exception) {
                    LoggerProvider.getLogger().log(DrawableTags.TAG, "Failed to create bitmap from drawable : $e")
                    bitmap = null
                }
                bitmap
            }
        }

        // Convert drawable to bitmap
        val swipeIconBitmap = drawableToBitmap(swipeIcon!!)
        // Width of one action button in pixels; SwipeCallback scales the drag distance and
        // threshold by it.
        val buttonWidth: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_80)

        val callback: SwipeCallback = IconSwipeCallback(recyclerView, buttonWidth, swipeListener, color, swipeIconBitmap, actionClickListener)
        return callback
    }

    /**
     * Specialized implementation of {@link SwipeCallback} that uses a single icon-based swipe action.
     *
     * @property color Background color of the swipe action button.
     * @property iconBitmap Icon displayed in the swipe action.
     * @property clickListener Listener triggered when the swipe action is clicked.
     */
    class IconSwipeCallback(
        recyclerView: RecyclerView,
        buttonWidth: Int,
        swipeListener: SwipeCallback.SwipeEnabledPredicate,
        private val color: Int,
        private val iconBitmap: Bitmap?,
        private val clickListener: SwipeCallback.ActionClickListener
    ) : SwipeCallback(
        recyclerView,
        buttonWidth,
        swipeListener
    ) {

        /**
         * Populates the list of swipe actions to include a single action with an icon and color.
         *
         * @param viewHolder The {@link RecyclerView.ViewHolder} being swiped.
         * @param actions The list of swipe actions to populate.
         */
        override fun populateActions(
            viewHolder: RecyclerView.ViewHolder,
            actions: MutableList<SwipeCallback.SwipeAction>) {
            // Precondition: the icon bitmap must be non-null, or this throws. Called once per item
            // position until the next onSwiped clears the cache.
            actions.add(SwipeCallback.SwipeAction(color, iconBitmap!!, clickListener))
        }
    }
}
