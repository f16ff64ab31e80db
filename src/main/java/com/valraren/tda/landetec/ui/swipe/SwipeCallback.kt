package com.valraren.tda.landetec.ui.swipe

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * A custom callback for handling swipe interactions in a RecyclerView.
 * This class encapsulates behavior for drawing swipe actions, listening for user gestures,
 * and defining swipe thresholds and velocities.
 *
 * @param recyclerView The RecyclerView instance that the callback is attached to.
 * @param buttonWidth The fixed width allocated for each swipe action button.
 * @param swipeEnabledCheck A predicate to determine if swipe actions are enabled for a specific ViewHolder.
 *
 * Key Features:
 * - Handles rendering of swipe-action backgrounds and interactions.
 * - Supports predefined swipe thresholds and velocity constraints.
 * - Allows subclasses to dynamically configure swipe actions per RecyclerView item.
 */
@Suppress("UnsafeOptInUsageError")
abstract class SwipeCallback(
    private val recyclerView: RecyclerView,
    private val buttonWidth: Int,
    private val swipeEnabledCheck: SwipeEnabledPredicate
) : ItemTouchHelper.SimpleCallback(
    SwipeDefaults.SWIPE_DIR_NONE,
    SwipeDefaults.SWIPE_DIR_LEFT
) {

    private val contextLazy = lazy { recyclerView.context }
    private var actions: MutableList<SwipeAction> = mutableListOf()
    private val actionsByPosition = mutableMapOf<Int, MutableList<SwipeAction>>()
    /**
     * -1 equals RecyclerView.NO_POSITION and means no item is open.
     */
    private var openPosition: Int = -1

    /**
     * Starts at 0.5; each onSwiped replaces it with actions.size * 0.5 * buttonWidth as a fraction
     * of the RecyclerView width, or 0.5 when there are no actions.
     */
    private var swipeThresholdFraction = SwipeDefaults.SWIPE_THRESHOLD
    internal var swipeEnabled = true
    /**
     * Positions whose elevation must be reset to 0, each queued at most once.
     */
    private val pendingElevation = UniqueIndexList()

    private val gestureDetector: GestureDetector
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { _: View?, e: MotionEvent ->
        // taps on the action buttons are detected by the gesture detector
        gestureDetector.onTouchEvent(e)
        // Returning false lets the RecyclerView and ItemTouchHelper still receive every touch.
        false
    }

    init {
        gestureDetector = GestureDetector(
            contextLazy.value, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    for (action in actions) {
                        // Only the actions of the last swiped item are checked; bounds stays null
                        // until that action has been drawn.
                        val hit = action.bounds?.contains(event.x, event.y) ?: false
                        if (hit) {
                            // The position reported is the bindingAdapterPosition recorded when
                            // the button was last drawn.
                            action.clickListener.onActionClicked(action.position)
                        }
                        if (hit) return true
                    }
                    return true
                }
            }
        )

        // Replaces any OnTouchListener already set on the RecyclerView.
        recyclerView.setOnTouchListener(touchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    fun closeOpenItem() {
        // NO_POSITION is -1, so this runs only when a real item is open.
        if (openPosition > RecyclerView.NO_POSITION) {
            pendingElevation.add(openPosition)
            openPosition = RecyclerView.NO_POSITION
            updateElevations()
        }
    }

    @Synchronized
    private fun updateElevations() {
        // With nothing queued, only the open item is raised.
        if (pendingElevation.isEmpty() && openPosition > RecyclerView.NO_POSITION) {
            recyclerView.findViewHolderForAdapterPosition(openPosition)?.itemView?.elevation = 2f
            return
        }
        while (!pendingElevation.isEmpty()) {
            val pos = pendingElevation.poll()
            if (pos > RecyclerView.NO_POSITION) {
                // Reset now and again from the message queue, so a view drawn in between also ends
                // at 0.
                recyclerView.post {
                    recyclerView.findViewHolderForAdapterPosition(pos)?.itemView?.elevation = 0f
                }
                recyclerView.findViewHolderForAdapterPosition(pos)?.itemView?.elevation = 0f
            }
        }
    }

    /**
     * draws swipe viewHolder data
     */
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.absoluteAdapterPosition
        val itemView = viewHolder.itemView
        var mDX = dX

        // the item has no adapter position
        if (position < 0) {
            // A negative position clears the open item; nothing is drawn and super is not called,
            // so the item is not moved this frame.
            openPosition = position
            return
        }

        // draw background and icon
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && mDX < 0) {

            // retrieve actions for this viewHolder
            val actions: MutableList<SwipeAction> = mutableListOf()
            // Actions are built once per position and reused until onSwiped clears the cache.
            if (!actionsByPosition.containsKey(position)) {
                populateActions(viewHolder, actions)
                actionsByPosition[position] = actions
            } else {
                actions.addAll(actionsByPosition[position] ?: mutableListOf())
            }

            // A drag across the full item width maps to the total button width. Example: width
            // 1080, one action, buttonWidth 240, dX -540 gives -120.
            mDX = mDX * actions.size * buttonWidth / itemView.width
            val iconAdapterPosition = viewHolder.bindingAdapterPosition
            // Buttons share the revealed width equally and are laid out from the right edge
            // leftwards.
            val widthPerItem = -1 * mDX / actions.size
            var accumulator = itemView.right.toFloat()

            for (action in actions) {
                val left = accumulator - widthPerItem
                val buttonRect = RectF(
                    left,
                    itemView.top.toFloat(),
                    accumulator,
                    itemView.bottom.toFloat()
                )
                val paint = Paint()
                paint.color = action.color

                canvas.drawRect(buttonRect, paint)
                val heightOffset = (itemView.bottom - itemView.top)
                val iconBitmap = action.icon
                val iconWidth = iconBitmap.width
                val iconHeight = iconBitmap.height

                // The icon position depends only on the item, not on the button. Example: right
                // 1080 and icon width 48 put it at 984..1032, centred vertically.
                val iconRight = (itemView.right - iconWidth).toFloat()
                val iconTop = (heightOffset - iconHeight) / 2f + itemView.top
                val iconBottom = iconHeight + iconTop
                val iconLeft = iconRight - iconWidth
                val iconRect = RectF(iconLeft, iconTop, iconRight, iconBottom)

                canvas.drawBitmap(iconBitmap, null, iconRect, paint)
                // Stored so onSingleTapConfirmed can hit-test taps against this button.
                action.bounds = buttonRect
                action.position = iconAdapterPosition
                accumulator = left
            }
        }

        // The scaled offset is passed on, so the item moves only as far as the buttons reveal.
        super.onChildDraw(canvas, recyclerView, viewHolder, mDX, dY, actionState, isCurrentlyActive)
    }

    abstract fun populateActions(
        viewHolder: RecyclerView.ViewHolder,
        actions: MutableList<SwipeAction>
    )

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (swipeEnabledCheck.canSwipe(viewHolder)) {
          return super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            SwipeDefaults.SWIPE_DIR_NONE
        }
    }

    /**
     * Reordering by drag is not supported.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // set Swipe Action params for a viewHolder
        val position = viewHolder.absoluteAdapterPosition
        // The previously open item is queued so its elevation returns to 0.
        if (openPosition != position && openPosition > -1) {
            // the open position has changed, so the previously opened item is reset
            pendingElevation.add(openPosition)
        }
        openPosition = position
        if (actionsByPosition.containsKey(openPosition)) {
            val actionList =  actionsByPosition[openPosition]
            // The swiped item's cached actions become the tappable set; if it was never drawn with
            // actions, the set is emptied.
            actions = if (actionList != null) {
                actionList
            } else {
                mutableListOf()
            }
        } else {
            actions.clear()
        }
        // Cleared so every position rebuilds its actions on the next draw.
        actionsByPosition.clear()
        // ItemTouchHelper multiplies this value by the RecyclerView width. Example: one action,
        // buttonWidth 240 and width 1080 give 120 / 1080.
        swipeThresholdFraction = if (actions.isEmpty()) {
            SwipeDefaults.SWIPE_THRESHOLD
        } else {
            actions.size * SwipeDefaults.SWIPE_THRESHOLD * buttonWidth / recyclerView.width
        }
        updateElevations()
    }

    /**
     * min fraction that the user has to move to consider the event as a valid swipe action
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThresholdFraction
    }

    /**
     * return the minimum escape velocity
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float ): Float {
        // A tenth of the default, so slower flings still count as swipes.
        return defaultValue * 0.1f
    }

    /**
     * Scales the default swipe velocity threshold.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float ): Float {
        // Caps the fling velocity used for swipe detection at five times the default.
        return defaultValue * 5.0f
    }

    /**
     * return true if the item View is swipeable
     * - default is true
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    /**
     * Unique Index List to handle adding Ordered Int Positions for
     * [RecyclerView.ViewHolder] to perform index operations.
     */
    class UniqueIndexList : LinkedList<Int>() {
        override fun contains(element: Int): Boolean {
            return super.contains(element)
        }

        /**
         * Duplicates are rejected, so each position is reset once per pass.
         */
        override fun add(element: Int): Boolean {
            return if (contains(element)) {
                false
            } else {
                super.add(element)
            }
        }

        override fun remove(element: Int): Boolean {
            return super.remove(element.toInt())
        }

        override fun indexOf(element: Int): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: Int): Int {
            return super.lastIndexOf(element)
        }
    }

    /**
     * Checks if swipe functionality is enabled for a RecyclerView Item [RecyclerView.ViewHolder]
     */
    fun interface SwipeEnabledPredicate {
        fun canSwipe(viewHolder: RecyclerView.ViewHolder): Boolean
    }

    /**
     * Listener for clicks on a swipe action.
     */
    interface ActionClickListener {
        fun onActionClicked(position: Int)
    }

    class SwipeAction(
        @ColorInt val color: Int,
        val icon: Bitmap,
        val clickListener: ActionClickListener
    ) {
        /**
         * Stays 0 until the action has been drawn.
         */
        var position = 0
        var bounds: RectF? = null
    }

    private class SwipeDefaults {
        companion object {
            const val SWIPE_DIR_NONE = 0
            /**
             * Matches ItemTouchHelper.START, which resolves to left in left-to-right layouts.
             */
            const val SWIPE_DIR_LEFT = 16
            const val SWIPE_THRESHOLD = 0.5f
        }
    }
}
