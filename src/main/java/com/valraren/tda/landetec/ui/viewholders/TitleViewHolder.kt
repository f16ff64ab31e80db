/*
 * Binds a caption with an optional image. onBind casts the model and sets the caption's padding,
 * gravity and text appearance. It fills the caption through FontHtmlConverter, from either a
 * literal title or a string resource. It can also enable links, and it loads the image when a URL
 * is present. The layout's default gravity and a dp-to-pixel converter are captured once per
 * holder, and bindPosition gives the caption and the image indexed content descriptions.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.widget.TextViewCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.enableLinks
import com.valraren.tda.landetec.extensions.setClickableUrls
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setSpannedOrHide
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import com.valraren.utils.RecyclerViewUtils
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.AspectImageBinding

class TitleViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding: AspectImageBinding = AspectImageBinding.bind(itemView)
    /**
     * Read once at construction, before any bind changes it, so that a false isTitleCenter can
     * restore the layout's gravity.
     */
    private val defaultCaptionGravity: Int = binding.captionText.gravity
    private val dimensionConverter = DimensionConverter(itemView)

    override fun onBind(model: Any, listener: Listener) {
        val uiModel = model as TitleViewModel
        refreshPosition()

        // Model padding is given in dp per side and converted to pixels. Without it, the caption
        // gets only a 16dp top padding, which replaces any padding left by a previous bind.
        uiModel.padding?.let {
            binding.captionText.setPadding(
                dimensionConverter(it.start),
                dimensionConverter(it.top),
                dimensionConverter(it.end),
                dimensionConverter(it.bottom)
            ) } ?: binding.captionText.setPadding(0, dimensionConverter(16), 0, 0)

        // true centres the title; false restores the layout's own gravity.
        uiModel.isTitleCenter?.let {
            binding.captionText.gravity =
                if (it) Gravity.CENTER else defaultCaptionGravity
        }

        // A fontStyleId of -1 falls back to BoldSubTitle. The appearance is applied before the
        // text is set.
        val fontStyle = uiModel.fontStyleId.takeIf { it != -1 } ?: R.style.BoldSubTitle
        TextViewCompat.setTextAppearance(binding.captionText, fontStyle)

        with(binding) {
            when {
                // A titleId of -1 selects the literal title, which goes through setSpannedOrHide.
                // Any other id is resolved with getResString and assigned directly.
                uiModel.titleId == -1 -> captionText.setSpannedOrHide(
                    FontHtmlConverter.convert(
                        uiModel.title,
                        itemView.context
                    )
                )
                else -> captionText.text = FontHtmlConverter
                    .convert(getResString(uiModel.titleId), itemView.context)
            }

            if (uiModel.enableLinks) {
                captionText.setClickableUrls(null)
                captionText.enableLinks()
            }
            // TextUtils.isEmpty treats null and empty URLs alike, so either one skips the image
            // request.
            val hasImage = !TextUtils.isEmpty(uiModel.imageUrl)
            image.setErrorVisibility(hasImage)
            if (hasImage) {
                val imageRequest = ImageRequestBuilder(image.context)
                imageRequest.setUrl(uiModel.imageUrl)
                imageRequest.imageView = image
                imageRequest.placeHolderId = R.drawable.grey_placeholder
                imageRequest.errorPlaceHolderId =
                    R.drawable.ic_camera_strike_through_with_scale_075
                imageRequest.load()
            }
        }
    }

    /**
     * Converts a dp value to pixels using the resources of the holder's view. As a function
     * object, onBind can call it like a function for each padding side.
     */
    class DimensionConverter(private val view: View) : (Int) -> Int {
        override fun invoke(dp: Int): Int {
            return RecyclerViewUtils.dipToPixels(dp, view.context.resources)
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            captionText.setContentDescriptionIndexed(
                stringId = R.string.comp_list_item_title,
                position = position
            )
            image.setContentDescriptionIndexed(
                stringId = R.string.comp_list_item_image,
                position = position
            )
        }
    }
}
