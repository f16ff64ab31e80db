/*
 * Shows a weather card with a title, subtitle, temperature range and an icon loaded from a URL.
 * The binding is resolved once, at construction, from five required child views, and the first one
 * missing stops construction with an exception that names it. bindPosition sets indexed content
 * descriptions on the card itself as well as on its four children. bind makes the content visible,
 * fills the three texts, and starts an icon load only when the model has a non-empty URL.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.WeatherCardUIModel
import databinding.WeatherCardBinding
import app.image.loader.ImageRequestBuilder

class WeatherCardViewHolder(view: View) :
    BaseCardViewHolder<WeatherCardUIModel>(view) {

    /**
     * Views are looked up in this order: content, icon, subtitle, temperatureRange, then title.
     * The id variable always holds the id of the view that was last tried.
     */
    val binding: WeatherCardBinding = run {
        val card = view as CardView
        // tracks the view id that is looked up, for the error message
        var id = R.id.content
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
        if (content != null) {
            id = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            if (icon != null) {
                id = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                if (subtitle != null) {
                    id = R.id.temperature_range
                    val temperatureRange = ViewBindings.findChildViewById<TextView>(view, R.id.temperature_range)
                    if (temperatureRange != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            // The card view fills two constructor slots, and binding.card is the
                            // same CardView that receives the card-level description below.
                            return@run WeatherCardBinding(card, card, content, icon, subtitle, temperatureRange, title)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        // The card gets its own description here, in addition to the descriptions set on its child
        // views.
        binding.card.setContentDescriptionIndexed(R.string.home_cards_weather_card, position)
        binding.title.setContentDescriptionIndexed(R.string.home_cards_weather_title, position)
        binding.subtitle.setContentDescriptionIndexed(R.string.home_cards_weather_subtitle, position)
        binding.temperatureRange.setContentDescriptionIndexed(R.string.home_cards_weather_copy, position)
        binding.icon.setContentDescriptionIndexed(R.string.home_cards_weather_icon, position)
    }

    override fun bind(model: WeatherCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        // The content is made visible on every bind, whatever the model fields hold.
        binding.content.show()
        binding.title.setStringOrHide(model.title)
        binding.subtitle.setStringOrHide(model.subTitle)
        binding.temperatureRange.setStringOrHide(model.temperatureRange)
        // A null or empty iconUrl skips loading; the icon is cleared first so a reused holder
        // does not keep its earlier image.
        binding.icon.setImageDrawable(null)
        model.iconUrl?.let { iconUrl ->
            if (iconUrl.isNotEmpty()) {
                // A new request is built on every bind, and its URL and target view are set before
                // load() is called. A URL made only of whitespace, such as " ", still passes the
                // isNotEmpty check and is requested.
                val request = ImageRequestBuilder.create(itemView.context)
                request.setUrl(iconUrl)
                request.imageView = binding.icon
                request.load()
            }
        }
    }
}
