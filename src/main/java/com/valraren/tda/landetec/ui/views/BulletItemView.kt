/*
 * Custom view for one bulleted line of text. The constructor inflates a row layout and binds its
 * icon and label, and setBullet then picks the icon drawable from an IconType and fills the label.
 * A null type hides the icon, and only the BULLET type resizes the icon, to a small dot with a top
 * offset.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ImageTextLinearBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.IconType
import convert.NumberUtils

@StabilityInferred(parameters = 0)
class BulletItemView constructor(context: Context) : ConstraintLayout(context) {

    private val binding: ImageTextLinearBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching so its root can be cast and wrapped in the
        // binding; it is then added by hand.
        val layout = inflater.inflate(R.layout.bullet_item_layout, this, false)
        addView(layout)
        val bulletIconView: ImageView? = ViewBindings.findChildViewById(layout, R.id.bullet_icon)
        val bulletTextLabel: TextView? = ViewBindings.findChildViewById(layout, R.id.bullet_text_view)
        // Construction fails at once if the layout lacks either child, and the message names the
        // icon ID first when both are missing.
        if (bulletIconView == null || bulletTextLabel == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    layout.resources.getResourceName(
                        if (bulletIconView == null) R.id.bullet_icon else R.id.bullet_text_view
                    )
                )
            )
        }
        // The cast throws if the layout's root is not a LinearLayout.
        binding = ImageTextLinearBinding(
            layout as LinearLayout,
            bulletIconView,
            bulletTextLabel
        )

    }

    /**
     * Every branch sets the label the same way, and the branches differ only in what they do to
     * the icon. Changes to the icon's size or visibility stay on the view for later calls, since
     * the other branches set only its background.
     */
    fun setBullet(bullet: String, bulletType: IconType?) {
        when (bulletType) {
            IconType.CROSS -> {
                binding.iconView.apply {
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bullet_cross)
                }
                binding.labelText.setStringOrHide(bullet)
            }

            IconType.CHECKMARK, IconType.TICK -> {
                binding.iconView.apply {
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bullet_tick)
                }
                binding.labelText.setStringOrHide(bullet)
            }

            IconType.BULLET -> {
                binding.iconView.apply {
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bullet)
                    // This makes a 6dp by 6dp dot, pushed down 8dp from the top of the row.
                    val param =
                        LinearLayout.LayoutParams(NumberUtils.dpToPx(6), NumberUtils.dpToPx(6))
                    param.setMargins(0, NumberUtils.dpToPx(8), 0, 0)
                    layoutParams = param
                }
                binding.labelText.setStringOrHide(bullet)
            }

            null -> {
                binding.iconView.hide()
                binding.labelText.setStringOrHide(bullet)
            }
        }
    }
}
