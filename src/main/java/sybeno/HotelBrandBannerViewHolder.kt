/*
 * Binds a hotel brand banner model to a row whose root is a ConstraintLayout holding title,
 * subtitle and separator views. The constructor looks up the three child views in turn and builds
 * a ConstraintTwoTextBinding only when all of them exist; otherwise it throws, naming the first id
 * it could not find. onBind sets both texts, colors the texts and the divider with the model's
 * foreground color and the root with its background color, while bindPosition gives each text a
 * content description indexed by position.
 */
package sybeno

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ConstraintTwoTextBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.uimodels.HotelBrandBannerUiModel

class HotelBrandBannerViewHolder(view: View) : BaseViewHolder<HotelBrandBannerUiModel>(view) {
    val binding: ConstraintTwoTextBinding

    init {
        // The id of the view being looked up, reported if that view is missing
        var missingId = R.id.brand_banner_subtitle
        // Stays null unless all three lookups succeed, which makes the elvis check below throw.
        var found: ConstraintTwoTextBinding? = null
        val brandBannerSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.brand_banner_subtitle)
        if (brandBannerSubtitle != null) {
            // missingId moves forward before each lookup, so a failure reports the id just
            // searched for. For example, if the subtitle exists but the title does not, the
            // message names brand_banner_title.
            missingId = R.id.brand_banner_title
            val brandBannerTitle = ViewBindings.findChildViewById<TextView>(view, R.id.brand_banner_title)
            if (brandBannerTitle != null) {
                missingId = R.id.separator
                val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                if (separator != null) {
                    // The cast needs the holder's root view to be a ConstraintLayout; any other
                    // view type throws ClassCastException here.
                    found = ConstraintTwoTextBinding(
                        view as ConstraintLayout,
                        brandBannerTitle,
                        brandBannerSubtitle,
                        separator
                    )
                }
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(model: HotelBrandBannerUiModel, listener: Listener) {
        refreshPosition()
        binding.titleText.setText(model.title)
        binding.titleText.setTextColor(model.foregroundColor)
        binding.subtitleText.setText(model.subtitle)
        binding.subtitleText.setTextColor(model.foregroundColor)
        binding.rootView.setBackgroundColor(model.backgroundColor)
        binding.divider.setBackgroundColor(model.foregroundColor)
    }

    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionIndexed(
            R.string.hotel_brand_banner_title,
            position
        )
        binding.subtitleText.setContentDescriptionIndexed(
            R.string.hotel_brand_banner_subtitle,
            position
        )
    }
}
