package com.valraren.tda.components.cydatia.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.valraren.tda.R

/**
 * One tile of the trip dashboard: an icon over its label, with a dot that marks new messages.
 * It is the root view of trip_dashboard_tile_viewholder, which TileViewHolder casts to this class.
 */
class CydaTiaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The tile's icon; TileViewHolder hides it when the tile has none. */
    val cydaTiaItemIcon = ImageView(context)

    private val label = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }

    private val newMessageBadge = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.brand_primary))
        }
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val badgeSize = (BADGE_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(newMessageBadge, LayoutParams(badgeSize, badgeSize).apply { gravity = Gravity.END })
        addView(cydaTiaItemIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: String) {
        label.text = text
    }

    /** Shows the icon, which a previous bind may have hidden. */
    fun setIcon(@DrawableRes iconResId: Int) {
        cydaTiaItemIcon.setImageResource(iconResId)
        cydaTiaItemIcon.visibility = VISIBLE
    }

    fun setNewMessageBadgeVisibility(isVisible: Boolean) {
        newMessageBadge.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setTextContentDescription(description: String) {
        label.contentDescription = description
    }

    fun setIconContentDescription(description: String) {
        cydaTiaItemIcon.contentDescription = description
    }

    private companion object {
        const val BADGE_SIZE_DP = 8
    }
}
