/*
 * Draws two widget kinds in one compact layout: a CydaTiaWidgetCompactUiModel as it is, and a
 * CydaTiaWidgetLongContentUiModel after copying its fields into a compact model. The constructor
 * binds image, subtitle and title, failing on the first one missing. onBind fills the text, loads
 * the icon and sets a click only for true compact items, handing the tap to the onBind listener
 * when it is a CydaTiaInteractionListener.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCompactUiModel
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetLongContentUiModel
import app.ui.binding3.CydaTiaWidgetCompactBinding
import app.image.loader.ImageRequestBuilder

class CydaTiaWidgetCompactViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: CydaTiaWidgetCompactBinding

    init {
        // Looks up the bound views and reports the first missing id.
        var missingId = R.id.compact_image
        var boundViews: CydaTiaWidgetCompactBinding? = null
        val compactImage = ViewBindings.findChildViewById<ImageView>(view, R.id.compact_image)
        if (compactImage != null) {
            missingId = R.id.compact_subtitle
            val compactSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.compact_subtitle)
            if (compactSubtitle != null) {
                missingId = R.id.compact_title
                val compactTitle = ViewBindings.findChildViewById<TextView>(view, R.id.compact_title)
                if (compactTitle != null) {
                    boundViews = CydaTiaWidgetCompactBinding(
                        view as ConstraintLayout,
                        compactImage,
                        compactSubtitle,
                        compactTitle
                    )
                }
            }
        }
        // missingId holds the last id looked up, so a missing subtitle is reported as
        // R.id.compact_subtitle.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        // A long-content widget has the compact widget's fields and is drawn the same way.
        val model = (item as? CydaTiaWidgetLongContentUiModel)?.run {
            // Fields are passed by position, so this order must match the compact model's
            // constructor.
            CydaTiaWidgetCompactUiModel(widgetId, sectionId, title, subTitle, icon, iconUrl)
        } ?: item as CydaTiaWidgetCompactUiModel
        refreshPosition()
        Sydalio.setText2(binding.compactTitle, model.title)
        // A null subtitle is shown as empty text.
        Sydalio.setText2(binding.compactSubtitle, model.subTitle.orEmpty())
        binding.intializeImage(
            imageUrl = model.icon ?: model.iconUrl
        )
        // The compact widget is the destination's weather: a tap opens the weather screen. A
        // long-content widget (the countdown) opens nothing.
        itemView.setOnClickListener(if (item is CydaTiaWidgetCompactUiModel) View.OnClickListener {
            val context = itemView.context
            (listener as? CydaTiaInteractionListener)?.onTileTargetClicked(
                context.getString(R.string.app_config_scheme) + "://" + context.getString(R.string.module_config_trips_weather)
            )
        } else null)
    }

    override fun bindPosition(position: Int) {
        // Each view gets a fixed description, so position is unused.
        setContentDescriptionRes(binding.compactTitle, R.string.trip_widget_compact_title)
        setContentDescriptionRes(binding.compactSubtitle, R.string.trip_widget_compact_subtitle)
        setContentDescriptionRes(binding.compactImage, R.string.trip_widget_compact_image)
    }

    /**
     * Written as an extension on the binding, so compactImage is this holder's image view; the
     * error drawable differs from the carousel item's.
     */
    private fun CydaTiaWidgetCompactBinding.intializeImage(
        imageUrl: String?
    ) {
        val imageRequest = ImageRequestBuilder(itemView.context)
        imageRequest.url(imageUrl)
        imageRequest.transition = DrawableTransitionOptions.withCrossFade()
        imageRequest.target = compactImage
        imageRequest.errorImageRes = R.drawable.ic_camera_strike_through
        imageRequest.load()
    }
}
