/*
 * Card-style banner with a title, a description, an image and a trapezium shape, coloured and
 * filled from a TrapeziumBannerViewConfig. The constructor inflates and binds the four children
 * and sets fixed content descriptions. bind applies the config's color and image resources and
 * then calls show(), so each call repaints every field from the new config.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.TrapeziumBannerBinding
import app.viewconfig.TrapeziumBannerViewConfig
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show

@StabilityInferred(parameters = 0)
class TrapeziumBannerView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private val binding: TrapeziumBannerBinding

    init {
        // With attachToRoot true, inflate returns this view, so the lookups run on this card and
        // the cast below holds.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.trapezium_banner_view, this, true)
        val bannerDescriptionView: TextView? =
            ViewBindings.findChildViewById(layout, R.id.banner_description)
        val bannerImageView: ImageView? =
            ViewBindings.findChildViewById(layout, R.id.banner_image)
        val bannerTitleView: TextView? =
            ViewBindings.findChildViewById(layout, R.id.banner_title)
        val bannerTrapeziumView: ImageView? =
            ViewBindings.findChildViewById(layout, R.id.banner_trapezium)
        // Construction fails at once if any child is missing, and the when reports the first
        // missing ID in the order description, image, title, trapezium.
        if (bannerDescriptionView == null || bannerImageView == null || bannerTitleView == null || bannerTrapeziumView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    layout.resources.getResourceName(
                        when {
                            bannerDescriptionView == null -> R.id.banner_description
                            bannerImageView == null -> R.id.banner_image
                            bannerTitleView == null -> R.id.banner_title
                            else -> R.id.banner_trapezium
                        }
                    )
                )
            )
        }
        binding = TrapeziumBannerBinding(
            layout as CardView,
            bannerDescriptionView,
            bannerImageView,
            bannerTitleView,
            bannerTrapeziumView
        )

        // The content descriptions are fixed strings set once here, so they do not follow the text
        // that bind sets.
        bannerTitleView.setContentDescriptionRes(R.string.trapezium_banner_title)
        bannerDescriptionView.setContentDescriptionRes(R.string.trapezium_banner_description)
        bannerImageView.setContentDescriptionRes(R.string.trapezium_banner_image)
    }

    /**
     * Every color in the config is a resource ID resolved against this view's context, not a color
     * value.
     */
    fun bind(bannerConfig: TrapeziumBannerViewConfig) {
        // The title and description share one background color, and the trapezium is tinted from
        // the same resource so its shape matches them.
        val backgroundColor = ContextCompat.getColor(context, bannerConfig.backgroundColor)
        binding.bannerTitle.setBackgroundColor(backgroundColor)
        binding.bannerDescription.setBackgroundColor(backgroundColor)
        binding.bannerTrapezium.imageTintList =
            ContextCompat.getColorStateList(context, bannerConfig.backgroundColor)
        binding.bannerTitle.setTextColor(
            ContextCompat.getColor(
                context,
                bannerConfig.titleColor
            )
        )
        binding.bannerDescription.setTextColor(
            ContextCompat.getColor(
                context,
                bannerConfig.descriptionColor
            )
        )
        // The title always goes through Sydalio.setText2, while the description goes through
        // setStringOrHide.
        Sydalio.setText2(binding.bannerTitle, bannerConfig.titleText)
        binding.bannerDescription.setStringOrHide(bannerConfig.descriptionText)
        binding.bannerImage.setImageResource(bannerConfig.image)
        // This is called last, after every field has been set from the config.
        show()
    }
}
